/*
 * Function object returning the wire transaction held in a signed transaction's tx property.
 */
package net.sylarel.testing.flow.internal

import net.sylarel.v5.ledger.transactions.SignedTransaction
import net.sylarel.v5.ledger.transactions.WireTransaction

internal object SignedTransactionTx : (SignedTransaction) -> WireTransaction by SignedTransaction::tx
