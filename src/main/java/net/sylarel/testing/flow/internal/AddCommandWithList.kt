/*
 * Invokes the two-argument addCommand overload, with matchers for both the command data and the
 * list, so any pair of values matches.
 */
package net.sylarel.testing.flow.internal

import com.nhaarman.mockito_kotlin.any
import net.sylarel.v5.ledger.contracts.CommandData
import net.sylarel.v5.ledger.transactions.TransactionBuilder
import org.mockito.ArgumentMatchers.anyList

internal object AddCommandWithList : Function1<TransactionBuilder, TransactionBuilder> {
    override fun invoke(transactionBuilder: TransactionBuilder): TransactionBuilder {
        // Once one argument is a matcher, Mockito needs every argument to be one, so the list gets
        // anyList too.
        return transactionBuilder.addCommand(
            any<CommandData>(),
            anyList()
        )
    }
}
