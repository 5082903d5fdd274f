// Stand-in for the platform API (net.sylarel.v5), which no registry serves: only the members this library calls.
package net.sylarel.v5.ledger.services

import net.sylarel.v5.application.identity.Party
import net.sylarel.v5.ledger.transactions.LedgerTransaction
import net.sylarel.v5.ledger.transactions.SignedTransaction
import net.sylarel.v5.ledger.transactions.TransactionBuilder
import net.sylarel.v5.ledger.transactions.WireTransaction

interface NotaryLookupService {
    val notaryIdentities: List<Party>
}

interface TransactionMappingService {
    fun toLedgerTransaction(transaction: SignedTransaction, checkSufficientSignatures: Boolean): LedgerTransaction
    fun toLedgerTransaction(transaction: WireTransaction): LedgerTransaction
}

interface TransactionService {
    fun sign(builder: TransactionBuilder): SignedTransaction
}
