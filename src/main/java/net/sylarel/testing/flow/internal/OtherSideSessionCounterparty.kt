/*
 * Adapts a flow session's counterparty property into a reusable function object.
 */
package net.sylarel.testing.flow.internal

import net.sylarel.v5.application.flows.FlowSession
import net.sylarel.v5.application.identity.Party

internal object OtherSideSessionCounterparty : (FlowSession) -> Party by FlowSession::counterparty
