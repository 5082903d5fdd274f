/*
 * Returns a flow session's destination, so a stub built from this object fixes where that session
 * points.
 */
package net.sylarel.testing.flow.internal

import net.sylarel.v5.application.flows.Destination
import net.sylarel.v5.application.flows.FlowSession

internal object OtherSideSessionDestination : (FlowSession) -> Destination {
    override fun invoke(session: FlowSession): Destination = session.destination
}
