/*
 * Invokes the single-argument addOutputState overload with a Mockito any matcher, so it matches
 * adding any ContractState.
 */
package net.sylarel.testing.flow.internal

import com.nhaarman.mockito_kotlin.any
import net.sylarel.v5.ledger.contracts.ContractState
import net.sylarel.v5.ledger.transactions.TransactionBuilder

internal object AddOutputState : Function1<TransactionBuilder, TransactionBuilder> {
    override fun invoke(transactionBuilder: TransactionBuilder): TransactionBuilder {
        // The Kotlin any returns a non-null placeholder, so the builder's non-null parameter does
        // not fail its null check.
        return transactionBuilder.addOutputState(any<ContractState>())
    }
}
