// Stand-in for the platform API (net.sylarel.v5), which no registry serves: only the members this library calls.
package net.sylarel.v5.application.services

import java.security.PublicKey
import net.sylarel.v5.application.identity.AbstractParty
import net.sylarel.v5.application.identity.AnonymousParty
import net.sylarel.v5.application.identity.Party

interface IdentityService {
    fun anonymousPartyFromKey(publicKey: PublicKey): AnonymousParty
    fun partyFromAnonymous(party: AbstractParty): Party?
}
