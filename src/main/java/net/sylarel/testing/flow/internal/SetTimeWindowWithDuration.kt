/*
 * Invokes the setTimeWindow overload that takes an Instant and a Duration, with a matcher for
 * each, so any start and length match.
 */
package net.sylarel.testing.flow.internal

import com.nhaarman.mockito_kotlin.any
import java.time.Duration
import java.time.Instant
import net.sylarel.v5.ledger.transactions.TransactionBuilder

internal object SetTimeWindowWithDuration : Function1<TransactionBuilder, TransactionBuilder> {
    override fun invoke(transactionBuilder: TransactionBuilder): TransactionBuilder {
        return transactionBuilder.setTimeWindow(any<Instant>(), any<Duration>())
    }
}
