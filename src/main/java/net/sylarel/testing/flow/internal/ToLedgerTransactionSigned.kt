/*
 * Stubs the two-argument `toLedgerTransaction` for any signed transaction and either flag value
 * when invoked on a mapping service mock inside a stubbing call.
 */
package net.sylarel.testing.flow.internal

import com.nhaarman.mockito_kotlin.createinstance.createInstance

import net.sylarel.v5.ledger.services.TransactionMappingService
import net.sylarel.v5.ledger.transactions.LedgerTransaction
import net.sylarel.v5.ledger.transactions.SignedTransaction

import org.mockito.Mockito

/**
 * Stubbing call matching `toLedgerTransaction` for any signed transaction and any boolean flag.
 */
internal object ToLedgerTransactionSigned : (TransactionMappingService) -> LedgerTransaction {
    /**
     * `anyBoolean` returns a primitive placeholder, so only the object matcher needs
     * `createInstance` to avoid passing null; both arguments must use matchers.
     */
    override fun invoke(service: TransactionMappingService): LedgerTransaction =
        service.toLedgerTransaction(
            Mockito.any(SignedTransaction::class.java) ?: createInstance(SignedTransaction::class),
            Mockito.anyBoolean()
        )
}
