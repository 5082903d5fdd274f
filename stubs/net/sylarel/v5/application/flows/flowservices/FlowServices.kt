// Stand-in for the platform API (net.sylarel.v5), which no registry serves: only the members this library calls.
package net.sylarel.v5.application.flows.flowservices

import net.sylarel.v5.application.identity.Party

interface FlowIdentity {
    val ourIdentity: Party
}
