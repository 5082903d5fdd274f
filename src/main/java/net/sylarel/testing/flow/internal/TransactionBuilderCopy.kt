/*
 * Function object delegating to a transaction builder's copy method.
 */
package net.sylarel.testing.flow.internal

import net.sylarel.v5.ledger.transactions.TransactionBuilder

internal object TransactionBuilderCopy : (TransactionBuilder) -> TransactionBuilder by TransactionBuilder::copy
