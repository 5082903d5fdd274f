/*
 * Gathers the parts of a ledger transaction in mutable lists and a nullable time window, then
 * copies them into a LedgerTransaction together with the notary given at construction. Adders
 * return the builder through apply, so calls chain in any order. Inputs and references without a
 * txId point to output 0 of a random SHA-256 id. A named attachment's id is the SHA-256 of its
 * name, so the same name always gives the same id.
 */
package net.sylarel.testing.ledger.dsl.transactions

import java.security.MessageDigest
import java.security.PublicKey
import java.util.UUID
import net.sylarel.v5.application.identity.Party
import net.sylarel.v5.crypto.SecureHash
import net.sylarel.v5.ledger.contracts.Attachment
import net.sylarel.v5.ledger.contracts.Command
import net.sylarel.v5.ledger.contracts.CommandData
import net.sylarel.v5.ledger.contracts.StateAndRef
import net.sylarel.v5.ledger.contracts.StateRef
import net.sylarel.v5.ledger.contracts.TimeWindow
import net.sylarel.v5.ledger.contracts.TransactionState
import net.sylarel.v5.ledger.transactions.LedgerTransaction

/**
 * Collects the parts of a [LedgerTransaction] without a node. Every adder returns this builder.
 */
class MockLedgerTransactionBuilder(private val notary: Party?) {

    /**
     * Unlike the other parts, inputs and references are public lists that callers can read or
     * change directly.
     */
    val inputs = mutableListOf<StateAndRef<*>>()

    val references = mutableListOf<StateAndRef<*>>()

    private val outputs = mutableListOf<TransactionState<*>>()

    private val attachments = mutableListOf<Attachment>()

    private val commands = mutableListOf<Command<*>>()

    /**
     * Stays null unless timeWindow is called; a later call replaces the earlier window.
     */
    private var timeWindow: TimeWindow? = null

    /**
     * A state added without a txId is taken to be output 0 of a fresh transaction.
     */
    fun input(state: TransactionState<*>, txId: SecureHash = newTxId()) = input(StateAndRef(state, StateRef(txId, 0)))

    fun input(stateAndRef: StateAndRef<*>) = apply { inputs += stateAndRef }

    /**
     * Each call without a txId draws a new random id, so two references never share a transaction;
     * the index is always 0.
     */
    fun reference(state: TransactionState<*>, txId: SecureHash = newTxId()) = reference(StateAndRef(state, StateRef(txId, 0)))

    fun reference(stateAndRef: StateAndRef<*>) = apply { references += stateAndRef }

    fun output(state: TransactionState<*>) = apply { outputs += state }

    fun attachment(attachment: Attachment) = apply { attachments += attachment }

    /**
     * The anonymous Attachment's id depends only on the name; the signers are kept as given.
     */
    fun attachment(name: String, signers: List<PublicKey>) = attachment(object : Attachment {
        override val id = sha256(name)
        override val signerKeys = signers
    })

    /**
     * Gives the same id as the signed form for the same name, with no signer keys.
     */
    fun attachment(name: String) = attachment(name, emptyList())

    fun command(commandData: CommandData, signers: List<PublicKey>) = apply { commands += Command(commandData, signers) }

    fun timeWindow(timeWindow: TimeWindow) = apply { this.timeWindow = timeWindow }

    /**
     * toList copies each list, so parts added after build do not change a transaction already
     * built, and build may be called more than once.
     */
    fun build() = LedgerTransaction(
        inputs.toList(), references.toList(), outputs.toList(), attachments.toList(), commands.toList(), timeWindow, notary
    )

    /**
     * Hashing a random UUID string gives a new id on each call.
     */
    private fun newTxId() = sha256(UUID.randomUUID().toString())

    /**
     * toByteArray encodes the text as UTF-8 before the digest is taken.
     */
    private fun sha256(text: String) = SecureHash(MessageDigest.getInstance("SHA-256").digest(text.toByteArray()))
}
