/*
 * Stubs `sign` for any transaction builder when invoked on a transaction service mock inside a
 * Mockito stubbing call.
 */
package net.sylarel.testing.flow.internal

import com.nhaarman.mockito_kotlin.createinstance.createInstance

import net.sylarel.v5.ledger.services.TransactionService
import net.sylarel.v5.ledger.transactions.SignedTransaction
import net.sylarel.v5.ledger.transactions.TransactionBuilder

import org.mockito.Mockito

/**
 * Stubbing call matching `sign` for any transaction builder.
 */
internal object SignTransactionBuilder : (TransactionService) -> SignedTransaction {
    /**
     * `Mockito.any` records an any-builder matcher and returns null, so `createInstance` supplies
     * a non-null builder; the real argument at test time is never checked here.
     */
    override fun invoke(service: TransactionService): SignedTransaction =
        service.sign(
            Mockito.any(TransactionBuilder::class.java) ?: createInstance(TransactionBuilder::class)
        )
}
