/*
 * Invokes the addOutputState overload that takes a state and a CPKConstraint, with an any matcher
 * for each.
 */
package net.sylarel.testing.flow.internal

import com.nhaarman.mockito_kotlin.any
import net.sylarel.v5.ledger.contracts.CPKConstraint
import net.sylarel.v5.ledger.contracts.ContractState
import net.sylarel.v5.ledger.transactions.TransactionBuilder

internal object AddOutputStateWithConstraint : Function1<TransactionBuilder, TransactionBuilder> {
    override fun invoke(transactionBuilder: TransactionBuilder): TransactionBuilder {
        // Mockito needs every argument to be a matcher once one is, so the constraint cannot be a
        // plain value here.
        return transactionBuilder.addOutputState(
            any<ContractState>(),
            any<CPKConstraint>()
        )
    }
}
