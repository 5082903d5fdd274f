// Stand-in for the platform API (net.sylarel.v5), which no registry serves: only the members this library calls.
package net.sylarel.v5.application.identity

import java.security.PublicKey
import net.sylarel.v5.application.flows.Destination

interface AbstractParty {
    val owningKey: PublicKey
}

interface AnonymousParty : AbstractParty

interface Party : AbstractParty, Destination {
    val name: CordaX500Name
}

interface CordaX500Name {
    val organisation: String
}
