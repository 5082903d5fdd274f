/*
 * Returns a signed transaction's network parameters hash, possibly null, as a function object.
 */
package net.sylarel.testing.flow.internal

import net.sylarel.v5.crypto.SecureHash
import net.sylarel.v5.ledger.transactions.SignedTransaction

internal object SignedTransactionNetworkParametersHash : (SignedTransaction) -> SecureHash? by SignedTransaction::networkParametersHash
