/*
 * Invokes setNotary on the given builder with an any matcher for the Party, so it matches setting
 * any notary.
 */
package net.sylarel.testing.flow.internal

import com.nhaarman.mockito_kotlin.any
import net.sylarel.v5.application.identity.Party
import net.sylarel.v5.ledger.transactions.TransactionBuilder

internal object SetNotary : Function1<TransactionBuilder, TransactionBuilder> {
    override fun invoke(transactionBuilder: TransactionBuilder): TransactionBuilder {
        return transactionBuilder.setNotary(any<Party>())
    }
}
