/*
 * Function object returning the identifying secure hash of a signed transaction.
 */
package net.sylarel.testing.flow.internal

import net.sylarel.v5.crypto.SecureHash
import net.sylarel.v5.ledger.transactions.SignedTransaction

internal object SignedTransactionId : (SignedTransaction) -> SecureHash by SignedTransaction::id
