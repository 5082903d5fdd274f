/*
 * Forwards to the builder's sign call and returns its SignedTransaction; unlike the setter objects
 * it passes no matchers, because sign takes no arguments.
 */
package net.sylarel.testing.flow.internal

import net.sylarel.v5.ledger.transactions.SignedTransaction
import net.sylarel.v5.ledger.transactions.TransactionBuilder

internal object Sign : Function1<TransactionBuilder, SignedTransaction> {
    override fun invoke(transactionBuilder: TransactionBuilder): SignedTransaction {
        return transactionBuilder.sign()
    }
}
