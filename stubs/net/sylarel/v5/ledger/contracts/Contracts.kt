// Stand-in for the platform API (net.sylarel.v5), which no registry serves: only the members this library calls.
package net.sylarel.v5.ledger.contracts

import java.security.PublicKey
import java.time.Instant
import net.sylarel.v5.application.identity.Party
import net.sylarel.v5.crypto.SecureHash
import net.sylarel.v5.ledger.transactions.LedgerTransaction

interface ContractState

interface CommandData

/** Checks a transaction; throws when it rejects it. */
interface Contract {
    fun verify(tx: LedgerTransaction)
}

interface Attachment {
    val id: SecureHash
    val signerKeys: List<PublicKey>
}

open class CPKConstraint

data class Command<T : CommandData>(val value: T, val signers: List<PublicKey>)

data class TimeWindow(val fromTime: Instant?, val untilTime: Instant?)

/**
 * A state with the name of the contract class that verifies it. Without a name, that is the class
 * that encloses the state's class.
 */
data class TransactionState<T : ContractState>(
    val data: T,
    val contract: String,
    val notary: Party,
    val encumbrance: Int? = null,
    val constraint: CPKConstraint = CPKConstraint()
) {
    constructor(data: T, notary: Party) : this(data, data.javaClass.enclosingClass.name, notary)
}

data class StateRef(val txhash: SecureHash, val index: Int)

data class StateAndRef<T : ContractState>(val state: TransactionState<T>, val ref: StateRef)

data class ReferencedStateAndRef<T : ContractState>(val stateAndRef: StateAndRef<T>)

abstract class TransactionVerificationException(message: String, cause: Throwable?) : Exception(message, cause) {
    /** [contract] threw [cause] while verifying a transaction. */
    class ContractRejection(contract: String, cause: Throwable) :
        TransactionVerificationException("Contract verification failed: $contract", cause)
}
