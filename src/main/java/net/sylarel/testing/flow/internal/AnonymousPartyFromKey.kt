/*
 * Stubs `anonymousPartyFromKey` for any public key when invoked on an identity service mock inside
 * a Mockito stubbing call.
 */
package net.sylarel.testing.flow.internal

import com.nhaarman.mockito_kotlin.createinstance.createInstance

import java.security.PublicKey

import net.sylarel.v5.application.identity.AnonymousParty
import net.sylarel.v5.application.services.IdentityService

import org.mockito.Mockito

/**
 * Stubbing call matching `anonymousPartyFromKey` for any public key.
 */
internal object AnonymousPartyFromKey : (IdentityService) -> AnonymousParty {
    /**
     * `Mockito.any` registers the matcher but returns null, so `createInstance` supplies a
     * non-null key for Kotlin's parameter check.
     */
    override fun invoke(service: IdentityService): AnonymousParty =
        service.anonymousPartyFromKey(
            Mockito.any(PublicKey::class.java) ?: createInstance(PublicKey::class)
        )
}
