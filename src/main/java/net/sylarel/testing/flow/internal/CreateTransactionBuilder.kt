/*
 * Calls the factory's no-argument `create`, so a stub built from this object answers every
 * `create` call on that factory mock.
 */
package net.sylarel.testing.flow.internal

import net.sylarel.v5.ledger.transactions.TransactionBuilder
import net.sylarel.v5.ledger.transactions.TransactionBuilderFactory

internal object CreateTransactionBuilder : (TransactionBuilderFactory) -> TransactionBuilder {
    override fun invoke(factory: TransactionBuilderFactory): TransactionBuilder = factory.create()
}
