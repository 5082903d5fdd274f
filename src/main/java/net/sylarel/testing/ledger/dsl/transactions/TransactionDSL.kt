/*
 * Declares a test DSL with adders for inputs, references, outputs, attachments, commands and a
 * time window, plus verifies and fails to run the contracts of the collected transaction.
 * Overloads step down from a full state description (contract name, notary, encumbrance,
 * constraint) to only a state and a notary. In that short form TransactionDSLImplTest shows that
 * the contract becomes the class enclosing the state's class. Input and reference adders return
 * the StateAndRef they recorded, and each has a txId variant that pins the referenced transaction.
 * fails raises AssertionError when nothing, or the wrong exception, is thrown.
 */
package net.sylarel.testing.ledger.dsl.transactions

import java.security.PublicKey
import net.sylarel.v5.application.identity.Party
import net.sylarel.v5.crypto.SecureHash
import net.sylarel.v5.ledger.contracts.Attachment
import net.sylarel.v5.ledger.contracts.CPKConstraint
import net.sylarel.v5.ledger.contracts.CommandData
import net.sylarel.v5.ledger.contracts.ContractState
import net.sylarel.v5.ledger.contracts.StateAndRef
import net.sylarel.v5.ledger.contracts.TimeWindow
import net.sylarel.v5.ledger.contracts.TransactionState

/**
 * A test DSL that builds a ledger transaction and checks that its contracts accept or reject it.
 * Inputs and references without a txId get a fresh transaction id.
 */
interface TransactionDSL {

    /**
     * Verifies the transaction; throws what a rejecting contract threw.
     */
    fun verifies()

    /**
     * Asserts that verification throws [exceptionClass] (or a subclass) with [message].
     */
    fun fails(exceptionClass: Class<out Exception>, message: String)

    /**
     * Asserts that verification throws [exceptionClass] (or a subclass).
     */
    fun fails(exceptionClass: Class<out Exception>)

    /**
     * Full form: encumbrance may be null for no encumbrance, and the constraint is given
     * explicitly.
     */
    fun <T : ContractState> input(
        state: T,
        contract: String,
        notary: Party,
        encumbrance: Int?,
        constraint: CPKConstraint
    ): StateAndRef<T>

    /**
     * encumbrance is a non-null Int here, which separates this overload from the txId form of the
     * four-argument call.
     */
    fun <T : ContractState> input(state: T, contract: String, notary: Party, encumbrance: Int): StateAndRef<T>

    fun <T : ContractState> input(state: T, contract: String, notary: Party): StateAndRef<T>

    /**
     * Shortest form: TransactionDSLImplTest shows that the contract is then the name of the class
     * enclosing the state's class.
     */
    fun <T : ContractState> input(state: T, notary: Party): StateAndRef<T>

    /**
     * Takes a complete TransactionState as given and still picks a fresh transaction id.
     */
    fun <T : ContractState> input(state: TransactionState<out T>): StateAndRef<T>

    /**
     * Same as the full form, but the state is output 0 of transaction txId rather than of a random
     * one.
     */
    fun <T : ContractState> input(
        state: T,
        contract: String,
        notary: Party,
        encumbrance: Int?,
        constraint: CPKConstraint,
        txId: SecureHash
    ): StateAndRef<T>

    /**
     * The txId variant of the encumbrance form.
     */
    fun <T : ContractState> input(state: T, contract: String, notary: Party, encumbrance: Int, txId: SecureHash): StateAndRef<T>

    /**
     * The txId variant of the form without encumbrance or constraint.
     */
    fun <T : ContractState> input(state: T, contract: String, notary: Party, txId: SecureHash): StateAndRef<T>

    /**
     * The txId variant of the state-and-notary form, with the contract again taken from the
     * enclosing class.
     */
    fun <T : ContractState> input(state: T, notary: Party, txId: SecureHash): StateAndRef<T>

    /**
     * The txId variant of the TransactionState form.
     */
    fun <T : ContractState> input(state: TransactionState<out T>, txId: SecureHash): StateAndRef<T>

    /**
     * Uses the given reference unchanged; TransactionDSLImplTest shows that the returned object is
     * the same instance found in the transaction's inputs.
     */
    fun <T : ContractState> input(stateAndRef: StateAndRef<out T>): StateAndRef<T>

    /**
     * The reference adders mirror the input adders overload for overload, but fill the
     * transaction's references instead.
     */
    fun <T : ContractState> reference(
        state: T,
        contract: String,
        notary: Party,
        encumbrance: Int?,
        constraint: CPKConstraint
    ): StateAndRef<T>

    fun <T : ContractState> reference(state: T, contract: String, notary: Party, encumbrance: Int): StateAndRef<T>

    fun <T : ContractState> reference(state: T, contract: String, notary: Party): StateAndRef<T>

    fun <T : ContractState> reference(state: T, notary: Party): StateAndRef<T>

    /**
     * Takes a complete TransactionState and gives it a fresh transaction id.
     */
    fun <T : ContractState> reference(state: TransactionState<out T>): StateAndRef<T>

    fun <T : ContractState> reference(
        state: T,
        contract: String,
        notary: Party,
        encumbrance: Int?,
        constraint: CPKConstraint,
        txId: SecureHash
    ): StateAndRef<T>

    fun <T : ContractState> reference(state: T, contract: String, notary: Party, encumbrance: Int, txId: SecureHash): StateAndRef<T>

    fun <T : ContractState> reference(state: T, contract: String, notary: Party, txId: SecureHash): StateAndRef<T>

    fun <T : ContractState> reference(state: T, notary: Party, txId: SecureHash): StateAndRef<T>

    /**
     * Pins the reference to output 0 of transaction txId.
     */
    fun <T : ContractState> reference(state: TransactionState<out T>, txId: SecureHash): StateAndRef<T>

    /**
     * Adds the given reference unchanged and returns it.
     */
    fun <T : ContractState> reference(stateAndRef: StateAndRef<out T>): StateAndRef<T>

    /**
     * Output adders return nothing, since an output has no StateRef until its transaction exists.
     */
    fun output(state: ContractState, contract: String, notary: Party, encumbrance: Int?, constraint: CPKConstraint)

    fun output(state: ContractState, contract: String, notary: Party, encumbrance: Int)

    fun output(state: ContractState, contract: String, notary: Party)

    /**
     * The contract is then the class enclosing the state's class, as TransactionDSLImplTest
     * checks.
     */
    fun output(state: ContractState, notary: Party)

    fun output(state: TransactionState<out ContractState>)

    fun attachment(attachment: Attachment)

    /**
     * Adds an attachment whose id is derived from [name] and which is signed by [signers].
     */
    fun attachment(name: String, signers: List<PublicKey>)

    /**
     * TransactionDSLImplTest shows that this gives the same id as the signed form for the same
     * name.
     */
    fun attachment(name: String)

    /**
     * Signers are kept as given and compared by equality with Command(commandData, signers).
     */
    fun command(commandData: CommandData, signers: List<PublicKey>)

    /**
     * TransactionDSLImplTest reads the window back unchanged from the transaction.
     */
    fun timeWindow(timeWindow: TimeWindow)
}
