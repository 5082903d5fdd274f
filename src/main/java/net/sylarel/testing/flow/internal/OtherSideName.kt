/*
 * Reads a party's X.500 name, for stubbing the name of the other side's party.
 */
package net.sylarel.testing.flow.internal

import net.sylarel.v5.application.identity.CordaX500Name
import net.sylarel.v5.application.identity.Party

internal object OtherSideName : (Party) -> CordaX500Name {
    override fun invoke(party: Party): CordaX500Name = party.name
}
