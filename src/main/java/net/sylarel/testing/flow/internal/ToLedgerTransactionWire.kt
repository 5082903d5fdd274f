/*
 * Stubs the one-argument `toLedgerTransaction` that takes a wire transaction, an overload separate
 * from the signed-transaction one stubbed elsewhere.
 */
package net.sylarel.testing.flow.internal

import com.nhaarman.mockito_kotlin.createinstance.createInstance

import net.sylarel.v5.ledger.services.TransactionMappingService
import net.sylarel.v5.ledger.transactions.LedgerTransaction
import net.sylarel.v5.ledger.transactions.WireTransaction

import org.mockito.Mockito

/**
 * Stubbing call matching `toLedgerTransaction` for any wire transaction.
 */
internal object ToLedgerTransactionWire : (TransactionMappingService) -> LedgerTransaction {
    /**
     * `Mockito.any` returns null after recording its matcher, so `createInstance` supplies a
     * non-null wire transaction and the stub matches any argument.
     */
    override fun invoke(service: TransactionMappingService): LedgerTransaction =
        service.toLedgerTransaction(
            Mockito.any(WireTransaction::class.java) ?: createInstance(WireTransaction::class)
        )
}
