/*
 * Reads a party's owning key, for stubbing the other side's key.
 */
package net.sylarel.testing.flow.internal

import java.security.PublicKey

import net.sylarel.v5.application.identity.Party

internal object OtherSideOwningKey : (Party) -> PublicKey {
    override fun invoke(party: Party): PublicKey = party.owningKey
}
