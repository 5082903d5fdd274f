package net.sylarel.testing.flow.internal

import com.nhaarman.mockito_kotlin.any
import net.sylarel.v5.ledger.transactions.TransactionBuilder

private object WithItems : Function1<TransactionBuilder, TransactionBuilder> {
    override fun invoke(transactionBuilder: TransactionBuilder): TransactionBuilder {
        // Matching on Any means the runtime type of the item does not matter.
        return transactionBuilder.withItems(any<Any>())
    }
}
