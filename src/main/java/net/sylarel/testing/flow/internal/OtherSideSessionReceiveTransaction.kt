/*
 * Calls receive on a session for a signed transaction, wrapping the class in an equality matcher
 * for Mockito stubbing or verification.
 */
package net.sylarel.testing.flow.internal

import com.nhaarman.mockito_kotlin.eq

import net.sylarel.v5.application.flows.FlowSession
import net.sylarel.v5.application.flows.UntrustworthyData
import net.sylarel.v5.ledger.transactions.SignedTransaction

internal object OtherSideSessionReceiveTransaction : (FlowSession) -> UntrustworthyData<SignedTransaction> by {
    session -> session.receive(eq(SignedTransaction::class.java))
}
