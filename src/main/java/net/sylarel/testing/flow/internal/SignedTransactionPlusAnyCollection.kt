/*
 * Invokes plus on a signed transaction with an any-collection matcher, for Mockito stubbing or
 * verification.
 */
package net.sylarel.testing.flow.internal

import net.sylarel.v5.ledger.transactions.SignedTransaction

import org.mockito.Mockito

internal object SignedTransactionPlusAnyCollection : (SignedTransaction) -> SignedTransaction by {
    stx -> stx.plus(Mockito.anyCollection())
}
