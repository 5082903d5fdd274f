/*
 * Adapts a mock ledger transaction builder to a test DSL. Every input, reference, output,
 * attachment, command and time window call is forwarded to one builder owned by this instance.
 * verifies() or fails() then builds a ledger transaction from whatever has been added and runs its
 * verification. Convenience overloads wrap their arguments in a TransactionState and funnel into
 * one overload per kind, which reads the new entry back from the builder. The transaction property
 * shows the transaction stored by the last verifies() call, or a freshly built one before any such
 * call, so call order decides which contents it reflects.
 */
package net.sylarel.testing.ledger.dsl.transactions.internal

import java.security.PublicKey
import net.sylarel.testing.ledger.dsl.transactions.MockLedgerTransactionBuilder
import net.sylarel.testing.ledger.dsl.transactions.TransactionDSL
import net.sylarel.v5.application.identity.Party
import net.sylarel.v5.base.util.uncheckedCast
import net.sylarel.v5.crypto.SecureHash
import net.sylarel.v5.ledger.contracts.Attachment
import net.sylarel.v5.ledger.contracts.CPKConstraint
import net.sylarel.v5.ledger.contracts.CommandData
import net.sylarel.v5.ledger.contracts.ContractState
import net.sylarel.v5.ledger.contracts.StateAndRef
import net.sylarel.v5.ledger.contracts.TimeWindow
import net.sylarel.v5.ledger.contracts.TransactionState
import net.sylarel.v5.ledger.contracts.TransactionVerificationException.ContractRejection
import net.sylarel.v5.ledger.transactions.LedgerTransaction

/**
 * [TransactionDSL] implementation which adapts a [MockLedgerTransactionBuilder] to fit into a test DSL.
 */
class TransactionDSLImpl(notary: Party?) : TransactionDSL, TransactionDSLInternal {

    /**
     * The only mutable state of the DSL; the notary, which may be null, is just passed on to the
     * builder.
     */
    private val ledgerTransactionBuilder = MockLedgerTransactionBuilder(notary)

    // Falls back to a freshly built transaction until verifies() has stored one.
    private var _transaction: LedgerTransaction? = null
        get() = field ?: ledgerTransactionBuilder.build()

    /**
     * Before verifies() has run, each read builds anew from the builder's current contents.
     * Afterwards, the transaction stored by the latest verifies() is returned, and later additions
     * are not reflected until verifies() runs again.
     */
    override val transaction: LedgerTransaction
        get() = _transaction!!

    override fun verifies() {
        try {
            // Stored before verify() runs, so the built transaction stays visible through
            // transaction even when verification throws; each call replaces the previous one.
            _transaction = ledgerTransactionBuilder.build()

            // Rebuild the transaction in every call to verify().
            // A ContractRejection is unwrapped below so that fails() compares against the
            // exception raised by the contract itself. Without a cause, the rejection itself
            // propagates.
            transaction.verify()
        } catch (e: ContractRejection) {
            // Catch the rejection exception and throw its cause, if it has one.
            throw e.cause ?: e
        }
    }

    /**
     * Passes only when verifies() throws the given type, or a subtype, with exactly this message.
     */
    override fun fails(exceptionClass: Class<out Exception>, message: String) {
        failsWithMessage(exceptionClass, message)
    }

    /**
     * Checks the exception type only; the null message skips the message comparison.
     */
    override fun fails(exceptionClass: Class<out Exception>) {
        failsWithMessage(exceptionClass, null)
    }

    private fun failsWithMessage(exceptionClass: Class<out Exception>, message: String?) {
        // Records whether verifies() threw at all, so the case where nothing is thrown can be
        // reported after the try block.
        var thrown = false
        try {
            // Only Exception subclasses are caught; an Error thrown while building or verifying
            // propagates unchanged instead of being reported as a mismatch.
            verifies()
        } catch (e: Exception) {
            thrown = true
            // isAssignableFrom accepts subclasses: when IllegalArgumentException is expected, a
            // thrown NumberFormatException passes. Because verifies() unwraps ContractRejection,
            // the comparison is against the contract's own exception whenever the rejection has a
            // cause.
            if (!exceptionClass.isAssignableFrom(e.javaClass)) {
                throw AssertionError("Expecting exception of type ${exceptionClass.name} to be thrown but was ${e.javaClass.name}")
            } else if (message != null && e.message != message) {
                throw AssertionError("Exception exception with message \"${message}\" but was \"${e.message}\"")
            }
        }
        if (!thrown) {
            throw AssertionError("Expecting exception of type ${exceptionClass.name} to be thrown but nothing was thrown")
        }
    }

    /**
     * Each convenience overload builds a TransactionState and delegates to the overload taking
     * one, so shared input logic lives there.
     */
    override fun <T : ContractState> input(
        state: T,
        contract: String,
        notary: Party,
        encumbrance: Int?,
        constraint: CPKConstraint
    ): StateAndRef<T> {
        return input(TransactionState(state, contract, notary, encumbrance, constraint))
    }

    override fun <T : ContractState> input(state: T, contract: String, notary: Party, encumbrance: Int): StateAndRef<T> {
        return input(TransactionState(state, contract, notary, encumbrance))
    }

    override fun <T : ContractState> input(state: T, contract: String, notary: Party): StateAndRef<T> {
        return input(TransactionState(state, contract, notary))
    }

    override fun <T : ContractState> input(state: T, notary: Party): StateAndRef<T> {
        return input(TransactionState(state, notary))
    }

    override fun <T : ContractState> input(state: TransactionState<out T>): StateAndRef<T> {
        // The size is read before adding, so it is the position the new entry takes when the
        // builder appends. For example, with two inputs already present, index is 2 and inputs[2]
        // is returned. The cast is unchecked, so T is not checked at runtime.
        val index = ledgerTransactionBuilder.inputs.size
        return uncheckedCast(
            ledgerTransactionBuilder
                .input(state)
                .inputs[index]
        )
    }

    /**
     * Same as the overloads above, but txId is forwarded to the builder along with the state.
     */
    override fun <T : ContractState> input(
        state: T,
        contract: String,
        notary: Party,
        encumbrance: Int?,
        constraint: CPKConstraint,
        txId: SecureHash
    ): StateAndRef<T> {
        return input(TransactionState(state, contract, notary, encumbrance, constraint), txId)
    }

    override fun <T : ContractState> input(
        state: T,
        contract: String,
        notary: Party,
        encumbrance: Int,
        txId: SecureHash
    ): StateAndRef<T> {
        return input(TransactionState(state, contract, notary, encumbrance), txId)
    }

    override fun <T : ContractState> input(state: T, contract: String, notary: Party, txId: SecureHash): StateAndRef<T> {
        return input(TransactionState(state, contract, notary), txId)
    }

    override fun <T : ContractState> input(state: T, notary: Party, txId: SecureHash): StateAndRef<T> {
        return input(TransactionState(state, notary), txId)
    }

    override fun <T : ContractState> input(state: TransactionState<out T>, txId: SecureHash): StateAndRef<T> {
        val index = ledgerTransactionBuilder.inputs.size
        return uncheckedCast(
            ledgerTransactionBuilder
                .input(state, txId)
                .inputs[index]
        )
    }

    override fun <T : ContractState> input(stateAndRef: StateAndRef<out T>): StateAndRef<T> {
        // An existing StateAndRef is added as given; the result is whatever the builder stored at
        // the new position.
        val index = ledgerTransactionBuilder.inputs.size
        return uncheckedCast(
            ledgerTransactionBuilder
                .input(stateAndRef)
                .inputs[index]
        )
    }

    /**
     * Reference overloads mirror the input ones but add to and read from the builder's references
     * list, which is counted separately from inputs.
     */
    override fun <T : ContractState> reference(
        state: T,
        contract: String,
        notary: Party,
        encumbrance: Int?,
        constraint: CPKConstraint
    ): StateAndRef<T> {
        return reference(TransactionState(state, contract, notary, encumbrance, constraint))
    }

    override fun <T : ContractState> reference(
        state: T,
        contract: String,
        notary: Party,
        encumbrance: Int
    ): StateAndRef<T> {
        return reference(TransactionState(state, contract, notary, encumbrance))
    }

    override fun <T : ContractState> reference(state: T, contract: String, notary: Party): StateAndRef<T> {
        return reference(TransactionState(state, contract, notary))
    }

    override fun <T : ContractState> reference(state: T, notary: Party): StateAndRef<T> {
        return reference(TransactionState(state, notary))
    }

    override fun <T : ContractState> reference(state: TransactionState<out T>): StateAndRef<T> {
        // The index is taken from references before adding; with one reference present, the new
        // one is read from references[1].
        val index = ledgerTransactionBuilder.references.size
        return uncheckedCast(
            ledgerTransactionBuilder
                .reference(state)
                .references[index]
        )
    }

    override fun <T : ContractState> reference(
        state: T,
        contract: String,
        notary: Party,
        encumbrance: Int?,
        constraint: CPKConstraint,
        txId: SecureHash
    ): StateAndRef<T> {
        return reference(TransactionState(state, contract, notary, encumbrance, constraint), txId)
    }

    override fun <T : ContractState> reference(
        state: T,
        contract: String,
        notary: Party,
        encumbrance: Int,
        txId: SecureHash
    ): StateAndRef<T> {
        return reference(TransactionState(state, contract, notary, encumbrance), txId)
    }

    override fun <T : ContractState> reference(state: T, contract: String, notary: Party, txId: SecureHash): StateAndRef<T> {
        return reference(TransactionState(state, contract, notary), txId)
    }

    override fun <T : ContractState> reference(state: T, notary: Party, txId: SecureHash): StateAndRef<T> {
        return reference(TransactionState(state, notary), txId)
    }

    override fun <T : ContractState> reference(state: TransactionState<out T>, txId: SecureHash): StateAndRef<T> {
        val index = ledgerTransactionBuilder.references.size
        return uncheckedCast(
            ledgerTransactionBuilder
                .reference(state, txId)
                .references[index]
        )
    }

    override fun <T : ContractState> reference(stateAndRef: StateAndRef<out T>): StateAndRef<T> {
        val index = ledgerTransactionBuilder.references.size
        return uncheckedCast(
            ledgerTransactionBuilder
                .reference(stateAndRef)
                .references[index]
        )
    }

    /**
     * Output overloads also wrap and delegate but return nothing, so the caller gets no handle to
     * the output.
     */
    override fun output(
        state: ContractState,
        contract: String,
        notary: Party,
        encumbrance: Int?,
        constraint: CPKConstraint
    ) {
        output(TransactionState(state, contract, notary, encumbrance, constraint))
    }

    override fun output(state: ContractState, contract: String, notary: Party, encumbrance: Int) {
        output(TransactionState(state, contract, notary, encumbrance))
    }

    override fun output(state: ContractState, contract: String, notary: Party) {
        output(TransactionState(state, contract, notary))
    }

    override fun output(state: ContractState, notary: Party) {
        output(TransactionState(state, notary))
    }

    override fun output(state: TransactionState<out ContractState>) {
        ledgerTransactionBuilder.output(state)
    }

    /**
     * Attachment, command and time window calls are forwarded unchanged and only take effect in
     * the next transaction the builder builds.
     */
    override fun attachment(attachment: Attachment) {
        ledgerTransactionBuilder.attachment(attachment)
    }

    override fun attachment(name: String, signers: List<PublicKey>) {
        ledgerTransactionBuilder.attachment(name, signers)
    }

    override fun attachment(name: String) {
        ledgerTransactionBuilder.attachment(name)
    }

    override fun command(commandData: CommandData, signers: List<PublicKey>) {
        ledgerTransactionBuilder.command(commandData, signers)
    }

    override fun timeWindow(timeWindow: TimeWindow) {
        ledgerTransactionBuilder.timeWindow(timeWindow)
    }
}
