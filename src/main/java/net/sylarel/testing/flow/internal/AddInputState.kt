/*
 * Invokes addInputState on the given builder with an any matcher, so the call stands for adding
 * any StateAndRef, whatever its state type.
 */
package net.sylarel.testing.flow.internal

import com.nhaarman.mockito_kotlin.any
import net.sylarel.v5.ledger.contracts.StateAndRef
import net.sylarel.v5.ledger.transactions.TransactionBuilder

internal object AddInputState : Function1<TransactionBuilder, TransactionBuilder> {
    override fun invoke(transactionBuilder: TransactionBuilder): TransactionBuilder {
        return transactionBuilder.addInputState(any<StateAndRef<*>>())
    }
}
