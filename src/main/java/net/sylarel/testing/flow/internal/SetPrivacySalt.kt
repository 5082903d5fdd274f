/*
 * Invokes setPrivacySalt with an any matcher in place of the salt and returns whatever the given
 * builder returns for that call.
 */
package net.sylarel.testing.flow.internal

import com.nhaarman.mockito_kotlin.any
import net.sylarel.v5.ledger.transactions.PrivacySalt
import net.sylarel.v5.ledger.transactions.TransactionBuilder

internal object SetPrivacySalt : Function1<TransactionBuilder, TransactionBuilder> {
    override fun invoke(transactionBuilder: TransactionBuilder): TransactionBuilder {
        return transactionBuilder.setPrivacySalt(any<PrivacySalt>())
    }
}
