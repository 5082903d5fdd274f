package net.sylarel.testing.flow.internal

import com.nhaarman.mockito_kotlin.doReturn
import com.nhaarman.mockito_kotlin.mock

import java.security.PublicKey

import net.sylarel.v5.application.identity.AnonymousParty

import org.mockito.invocation.InvocationOnMock

/**
 * Answers with a mocked anonymous party whose owning key is the first argument of the invocation.
 */
internal object PartyFromKeyAnswer : (InvocationOnMock) -> AnonymousParty? {
    /**
     * Throws if the invocation has no arguments or its first argument is not a PublicKey.
     */
    override fun invoke(invocation: InvocationOnMock): AnonymousParty? {
        val key = invocation.arguments.first() as PublicKey
        // Builds a new mock on every call, so equal keys still yield distinct party instances.
        return mock<AnonymousParty> {
            on(AnonymousPartyOwningKey) doReturn key
        }
    }
}
