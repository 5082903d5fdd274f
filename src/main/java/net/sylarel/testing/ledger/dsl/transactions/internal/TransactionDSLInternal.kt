package net.sylarel.testing.ledger.dsl.transactions.internal

import net.sylarel.v5.ledger.transactions.LedgerTransaction

/**
 * Functionality of the transaction DSL intended for internal use only.
 */
interface TransactionDSLInternal {
    /**
     * Returns the [LedgerTransaction] built via this DSL
     */
    val transaction: LedgerTransaction
}
