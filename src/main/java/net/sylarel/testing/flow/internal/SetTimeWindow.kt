/*
 * Invokes the setTimeWindow overload that takes a ready TimeWindow, with an any matcher, rather
 * than the instant-and-duration form.
 */
package net.sylarel.testing.flow.internal

import com.nhaarman.mockito_kotlin.any
import net.sylarel.v5.ledger.contracts.TimeWindow
import net.sylarel.v5.ledger.transactions.TransactionBuilder

internal object SetTimeWindow : Function1<TransactionBuilder, TransactionBuilder> {
    override fun invoke(transactionBuilder: TransactionBuilder): TransactionBuilder {
        return transactionBuilder.setTimeWindow(any<TimeWindow>())
    }
}
