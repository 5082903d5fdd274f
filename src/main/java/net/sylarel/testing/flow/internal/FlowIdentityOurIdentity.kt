/*
 * Returns the flow identity's `ourIdentity`, so a stub built from this object fixes which party
 * the flow runs as.
 */
package net.sylarel.testing.flow.internal

import net.sylarel.v5.application.flows.flowservices.FlowIdentity
import net.sylarel.v5.application.identity.Party

internal object FlowIdentityOurIdentity : (FlowIdentity) -> Party {
    override fun invoke(flowIdentity: FlowIdentity): Party = flowIdentity.ourIdentity
}
