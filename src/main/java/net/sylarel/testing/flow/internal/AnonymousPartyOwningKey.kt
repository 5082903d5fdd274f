/*
 * Reads an anonymous party's owning key; `PartyFromKeyAnswer` passes this object to `on` to stub
 * that property.
 */
package net.sylarel.testing.flow.internal

import java.security.PublicKey

import net.sylarel.v5.application.identity.AnonymousParty

internal object AnonymousPartyOwningKey : (AnonymousParty) -> PublicKey {
    override fun invoke(party: AnonymousParty): PublicKey = party.owningKey
}
