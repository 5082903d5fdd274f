/*
 * Stubs `partyFromAnonymous` for any abstract party when invoked on an identity service mock
 * inside a Mockito stubbing call.
 */
package net.sylarel.testing.flow.internal

import com.nhaarman.mockito_kotlin.createinstance.createInstance

import net.sylarel.v5.application.identity.AbstractParty
import net.sylarel.v5.application.identity.Party
import net.sylarel.v5.application.services.IdentityService

import org.mockito.Mockito

/**
 * Stubbing call matching `partyFromAnonymous` for any party.
 */
internal object PartyFromAnonymous : (IdentityService) -> Party? {
    /**
     * `Mockito.any` returns null after recording its matcher, so `createInstance` gives Kotlin a
     * non-null argument; the stub then matches every party.
     */
    override fun invoke(service: IdentityService): Party? =
        service.partyFromAnonymous(
            Mockito.any(AbstractParty::class.java) ?: createInstance(AbstractParty::class)
        )
}
