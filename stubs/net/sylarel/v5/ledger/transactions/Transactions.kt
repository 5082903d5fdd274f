// Stand-in for the platform API (net.sylarel.v5), which no registry serves: only the members this library calls.
package net.sylarel.v5.ledger.transactions

import java.security.PublicKey
import java.time.Duration
import java.time.Instant
import net.sylarel.v5.application.crypto.DigitalSignatureAndMeta
import net.sylarel.v5.application.identity.Party
import net.sylarel.v5.crypto.SecureHash
import net.sylarel.v5.ledger.contracts.Attachment
import net.sylarel.v5.ledger.contracts.CPKConstraint
import net.sylarel.v5.ledger.contracts.Command
import net.sylarel.v5.ledger.contracts.CommandData
import net.sylarel.v5.ledger.contracts.Contract
import net.sylarel.v5.ledger.contracts.ContractState
import net.sylarel.v5.ledger.contracts.ReferencedStateAndRef
import net.sylarel.v5.ledger.contracts.StateAndRef
import net.sylarel.v5.ledger.contracts.TimeWindow
import net.sylarel.v5.ledger.contracts.TransactionState
import net.sylarel.v5.ledger.contracts.TransactionVerificationException.ContractRejection

interface PrivacySalt

interface WireTransaction

interface SignedTransaction {
    val id: SecureHash
    val networkParametersHash: SecureHash?
    val tx: WireTransaction
    val sigs: List<DigitalSignatureAndMeta>
    operator fun plus(sigList: Collection<DigitalSignatureAndMeta>): SignedTransaction
}

interface TransactionBuilder {
    fun addCommand(command: Command<*>): TransactionBuilder
    fun addCommand(data: CommandData, keys: List<PublicKey>): TransactionBuilder
    fun addInputState(stateAndRef: StateAndRef<*>): TransactionBuilder
    fun addReferenceState(referencedStateAndRef: ReferencedStateAndRef<*>): TransactionBuilder
    fun addOutputState(state: ContractState): TransactionBuilder
    fun addOutputState(state: ContractState, constraint: CPKConstraint): TransactionBuilder
    fun addOutputState(state: ContractState, contract: String): TransactionBuilder
    fun addOutputState(state: ContractState, contract: String, constraint: CPKConstraint): TransactionBuilder
    fun addOutputState(state: ContractState, notary: Party): TransactionBuilder
    fun addOutputState(state: ContractState, contract: String, notary: Party): TransactionBuilder
    fun addOutputState(state: ContractState, contract: String, notary: Party, encumbrance: Int): TransactionBuilder
    fun setNotary(notary: Party): TransactionBuilder
    fun setPrivacySalt(privacySalt: PrivacySalt): TransactionBuilder
    fun setTimeWindow(timeWindow: TimeWindow): TransactionBuilder
    fun setTimeWindow(time: Instant, timeTolerance: Duration): TransactionBuilder
    fun withItems(vararg items: Any): TransactionBuilder
    fun copy(): TransactionBuilder
    fun sign(): SignedTransaction
    fun toWireTransaction(): WireTransaction
}

interface TransactionBuilderFactory {
    fun create(): TransactionBuilder
}

/** A resolved transaction: its states, attachments, commands, time window and notary. */
class LedgerTransaction(
    val inputs: List<StateAndRef<*>>,
    val references: List<StateAndRef<*>>,
    val outputs: List<TransactionState<*>>,
    val attachments: List<Attachment>,
    val commands: List<Command<*>>,
    val timeWindow: TimeWindow?,
    val notary: Party?
) {
    /**
     * Runs each contract named by the input and output states, once each; what a contract throws
     * comes out wrapped in a [ContractRejection].
     */
    fun verify() {
        (inputs.map { it.state.contract } + outputs.map { it.contract }).distinct().forEach { name ->
            val contract = Class.forName(name).getDeclaredConstructor().newInstance() as Contract
            try {
                contract.verify(this)
            } catch (e: Exception) {
                throw ContractRejection(name, e)
            }
        }
    }
}
