/*
 * Invokes the three-argument addOutputState overload with matchers for state, name and constraint,
 * so one call covers any values for all three.
 */
package net.sylarel.testing.flow.internal

import com.nhaarman.mockito_kotlin.any
import net.sylarel.v5.ledger.contracts.CPKConstraint
import net.sylarel.v5.ledger.contracts.ContractState
import net.sylarel.v5.ledger.transactions.TransactionBuilder

internal object AddOutputStateWithNameAndConstraint : Function1<TransactionBuilder, TransactionBuilder> {
    override fun invoke(transactionBuilder: TransactionBuilder): TransactionBuilder {
        // Mockito takes the recorded matchers in the order they are created, so they must follow
        // the parameter order.
        return transactionBuilder.addOutputState(
            any<ContractState>(),
            any<String>(),
            any<CPKConstraint>()
        )
    }
}
