/*
 * Invokes addReferenceState with an any matcher for the ReferencedStateAndRef, so the call matches
 * referencing any state, whatever its generic type.
 */
package net.sylarel.testing.flow.internal

import com.nhaarman.mockito_kotlin.any
import net.sylarel.v5.ledger.contracts.ReferencedStateAndRef
import net.sylarel.v5.ledger.transactions.TransactionBuilder

internal object AddReferenceState : Function1<TransactionBuilder, TransactionBuilder> {
    override fun invoke(transactionBuilder: TransactionBuilder): TransactionBuilder {
        return transactionBuilder.addReferenceState(any<ReferencedStateAndRef<*>>())
    }
}
