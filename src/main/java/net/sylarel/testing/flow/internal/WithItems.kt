package net.sylarel.testing.flow.internal

import net.sylarel.v5.ledger.transactions.TransactionBuilder
import org.mockito.ArgumentMatchers

internal object WithItems : Function1<TransactionBuilder, TransactionBuilder> {
    override fun invoke(transactionBuilder: TransactionBuilder): TransactionBuilder {
        // Matching the vararg array as a whole means neither the number of items nor their runtime
        // types matter. Stubbing wants one argument per matcher, hence the one placeholder item.
        return transactionBuilder.withItems(*ArgumentMatchers.any(Array<Any>::class.java) ?: arrayOf(Any()))
    }
}
