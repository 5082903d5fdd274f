/*
 * Declares a contract that accepts an IOU issue only with an Issue command and positive output
 * amounts, a flow that builds, signs and cross-checks such an issue, and a main that runs both
 * through the testing library. main first verifies one transaction and rejects another with
 * TransactionDSLImpl. It then builds the flow with FlowMockHelperImpl, which fills the flow's
 * unset service fields with wired mocks before call runs.
 */
package net.sylarel.testing.example

import net.sylarel.testing.flow.FlowMockHelperImpl
import net.sylarel.testing.ledger.dsl.transactions.internal.TransactionDSLImpl
import net.sylarel.v5.application.flows.Flow
import net.sylarel.v5.application.flows.FlowSession
import net.sylarel.v5.application.flows.flowservices.FlowIdentity
import net.sylarel.v5.ledger.contracts.CommandData
import net.sylarel.v5.ledger.contracts.Contract
import net.sylarel.v5.ledger.contracts.ContractState
import net.sylarel.v5.ledger.services.NotaryLookupService
import net.sylarel.v5.ledger.services.TransactionService
import net.sylarel.v5.ledger.transactions.LedgerTransaction
import net.sylarel.v5.ledger.transactions.SignedTransaction
import net.sylarel.v5.ledger.transactions.TransactionBuilderFactory

/** Accepts the issue of IOUs whose amounts are positive. */
class IOUContract : Contract {
    /**
     * The state is nested in IOUContract on purpose: output(state, notary) names the enclosing
     * class as the contract, as TransactionDSLImplTest checks for its own nested Counter.
     */
    class IOUState(val amount: Int) : ContractState

    object Issue : CommandData

    override fun verify(tx: LedgerTransaction) {
        // Commands are matched by equality with the Issue object, so a transaction with no
        // commands fails here with "An Issue command is required".
        require(tx.commands.any { it.value == Issue }) { "An Issue command is required" }
        // all is true for no outputs, and an output of another state type throws
        // ClassCastException rather than this message; IOUState(10) passes, IOUState(0) fails.
        require(tx.outputs.all { (it.data as IOUState).amount > 0 }) { "The amount must be positive" }
    }
}

/** Issues an IOU, signs it and checks that the other side sends back the same transaction. */
class IssueIOUFlow(private val session: FlowSession, private val amount: Int) : Flow<SignedTransaction> {
    /**
     * These lateinit fields are unset after construction, so createFlow sees them as null by
     * reflection and injects its default mocks, while the constructor's session is kept.
     */
    lateinit var flowIdentity: FlowIdentity
    lateinit var notaryLookupService: NotaryLookupService
    lateinit var transactionBuilderFactory: TransactionBuilderFactory
    lateinit var transactionService: TransactionService

    override fun call(): SignedTransaction {
        val signed = transactionService.sign(
            transactionBuilderFactory.create()
                .setNotary(notaryLookupService.notaryIdentities.first())
                .addOutputState(IOUContract.IOUState(amount), IOUContract::class.java.name)
                .addCommand(IOUContract.Issue, listOf(flowIdentity.ourIdentity.owningKey))
        )
        // The identity lambda accepts the received transaction without checking it.
        val theirs = session.receive(SignedTransaction::class.java).unwrap { it }
        // Under the helper both ids come from signedTransactionMock, because sign returns it and
        // receive wraps it, so the check passes.
        check(theirs.id == signed.id) { "The other side sent another transaction" }
        return signed
    }
}

fun main() {
    val helper = FlowMockHelperImpl<IssueIOUFlow>()

    // Each block uses a new TransactionDSLImpl, so the rejected zero output never joins the
    // accepted transaction.
    TransactionDSLImpl(helper.notary).apply {
        output(IOUContract.IOUState(10), helper.notary)
        command(IOUContract.Issue, listOf(helper.ourPublicKey))
        verifies()
    }
    println("verifies: an IOU of 10 is accepted")

    TransactionDSLImpl(helper.notary).apply {
        output(IOUContract.IOUState(0), helper.notary)
        command(IOUContract.Issue, listOf(helper.ourPublicKey))
        // fails throws an AssertionError unless verification throws this type, or a subtype, with
        // exactly this message.
        fails(IllegalArgumentException::class.java, "The amount must be positive")
    }
    println("fails: an IOU of 0 is rejected: The amount must be positive")

    // The initializer runs with the helper as receiver, so otherSideSession is the helper's
    // session mock.
    val signed = helper.createFlow { IssueIOUFlow(otherSideSession, 10) }.call()
    // The organisations and both forms of the id are values stubbed in FlowMockHelperImpl; the
    // template prints the id through its stubbed toString.
    println("flow: ${helper.ourName.organisation} issued an IOU to ${helper.otherSideName.organisation}, signed as transaction ${signed.id} (hex ${signed.id.toHexString()})")
}
