/*
 * Forwards to toWireTransaction on the given builder and returns its WireTransaction, giving this
 * argument-free call the same function shape as the others.
 */
package net.sylarel.testing.flow.internal

import net.sylarel.v5.ledger.transactions.TransactionBuilder
import net.sylarel.v5.ledger.transactions.WireTransaction

internal object ToWireTransaction : Function1<TransactionBuilder, WireTransaction> {
    override fun invoke(transactionBuilder: TransactionBuilder): WireTransaction {
        return transactionBuilder.toWireTransaction()
    }
}
