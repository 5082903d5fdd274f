/*
 * Invokes the single-argument addCommand on the given builder with a Mockito any matcher in place
 * of the command, and returns whatever the builder returns.
 */
package net.sylarel.testing.flow.internal

import com.nhaarman.mockito_kotlin.any
import net.sylarel.v5.ledger.contracts.Command
import net.sylarel.v5.ledger.transactions.TransactionBuilder

internal object AddCommand : Function1<TransactionBuilder, TransactionBuilder> {
    override fun invoke(transactionBuilder: TransactionBuilder): TransactionBuilder {
        // A matcher only counts while Mockito is stubbing or verifying a call; created anywhere
        // else, it is left unused and Mockito reports the misuse.
        return transactionBuilder.addCommand(any<Command<*>>())
    }
}
