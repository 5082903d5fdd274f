/*
 * Invokes addOutputState with a state and a name as any matchers; the String type argument selects
 * this overload rather than the constraint one.
 */
package net.sylarel.testing.flow.internal

import com.nhaarman.mockito_kotlin.any
import net.sylarel.v5.ledger.contracts.ContractState
import net.sylarel.v5.ledger.transactions.TransactionBuilder

internal object AddOutputStateWithName : Function1<TransactionBuilder, TransactionBuilder> {
    override fun invoke(transactionBuilder: TransactionBuilder): TransactionBuilder {
        return transactionBuilder.addOutputState(
            any<ContractState>(),
            any<String>()
        )
    }
}
