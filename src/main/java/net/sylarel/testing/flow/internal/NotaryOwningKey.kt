/*
 * Reads a notary party's owning key, for stubbing that property on a notary mock.
 */
package net.sylarel.testing.flow.internal

import java.security.PublicKey

import net.sylarel.v5.application.identity.Party

internal object NotaryOwningKey : (Party) -> PublicKey {
    override fun invoke(notary: Party): PublicKey = notary.owningKey
}
