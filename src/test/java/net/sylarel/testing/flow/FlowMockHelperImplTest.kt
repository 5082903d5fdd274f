/*
 * Tests FlowMockHelperImpl with MoveFlow, whose services are all lateinit interface fields, so
 * createFlow must inject every one of them. The first test runs the flow and verifies the calls
 * recorded on the shared session and builder mocks. The second replaces the default
 * TransactionService before the flow is created. The third checks that signatures accumulate on
 * the signed transaction mock and what the default IdentityService returns.
 */
package net.sylarel.testing.flow

import com.nhaarman.mockito_kotlin.mock
import com.nhaarman.mockito_kotlin.verify
import java.security.PublicKey
import net.sylarel.v5.application.flows.Flow
import net.sylarel.v5.application.flows.FlowSession
import net.sylarel.v5.application.flows.flowservices.FlowIdentity
import net.sylarel.v5.application.node.MemberInfo
import net.sylarel.v5.application.services.IdentityService
import net.sylarel.v5.ledger.contracts.CommandData
import net.sylarel.v5.ledger.contracts.ContractState
import net.sylarel.v5.ledger.services.NotaryLookupService
import net.sylarel.v5.ledger.services.TransactionService
import net.sylarel.v5.ledger.transactions.SignedTransaction
import net.sylarel.v5.ledger.transactions.TransactionBuilder
import net.sylarel.v5.ledger.transactions.TransactionBuilderFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test

class FlowMockHelperImplTest {

    /**
     * Token serves both as the output state and as an extra item passed to withItems.
     */
    object Token : ContractState

    object Move : CommandData

    /** Receives the other side's transaction, adds its wire form and a token to a new one and signs that. */
    class MoveFlow(private val session: FlowSession) : Flow<SignedTransaction> {
        lateinit var flowIdentity: FlowIdentity
        lateinit var identityService: IdentityService
        lateinit var notaryLookupService: NotaryLookupService
        lateinit var transactionBuilderFactory: TransactionBuilderFactory
        lateinit var transactionService: TransactionService
        /**
         * MemberInfo has no default mock, so this field exercises createFlow's plain-mock
         * fallback.
         */
        lateinit var memberInfo: MemberInfo

        override fun call(): SignedTransaction {
            // The default session returns signedTransactionMock here.
            val received = session.receive(SignedTransaction::class.java).unwrap { it }
            // single() throws unless exactly one notary is listed; the helper's default lists only
            // notary.
            val builder = transactionBuilderFactory.create()
                .setNotary(notaryLookupService.notaryIdentities.single())
                .addOutputState(Token, Token::class.java.name)
                .addCommand(Move, listOf(flowIdentity.ourIdentity.owningKey))
                .withItems(received.tx, Token)
            return transactionService.sign(builder)
        }
    }

    /**
     * JUnit builds a new test instance for each test method, so every test gets its own helper and
     * an override does not leak into another test.
     */
    private val helper = FlowMockHelperImpl<MoveFlow>()

    @Test
    fun `createFlow injects the wired defaults and keeps what the constructor set`() {
        val flow = helper.createFlow { MoveFlow(otherSideSession) }

        // call returns signedTransactionMock because the default TransactionService.sign returns
        // it whatever builder it receives.
        assertSame(helper.signedTransactionMock, flow.call())
        assertSame(flow, helper.flow)
        // Not null only because createFlow fell back to Mockito.mock for a type with no default.
        assertNotNull(flow.memberInfo)
        verify(helper.otherSideSession).receive(SignedTransaction::class.java)
        // The notary reaches the builder through the default NotaryLookupService.
        verify(helper.transactionBuilderMock).setNotary(helper.notary)
        // The signer key arrives through FlowIdentity, ourIdentity and its owning key.
        verify(helper.transactionBuilderMock).addCommand(Move, listOf(helper.ourPublicKey))
        verify(helper.transactionBuilderMock).withItems(helper.wireTransactionMock, Token)
    }

    @Test
    fun `an overridden injectable mock replaces the default`() {
        val signed = mock<SignedTransaction>()
        // The override must be set before createFlow, which reads overrides only while injecting.
        helper.overrideDefaultInjectableMock(TransactionService::class.java, object : TransactionService {
            override fun sign(builder: TransactionBuilder) = signed
        })

        assertSame(signed, helper.createFlow { MoveFlow(otherSideSession) }.call())
    }

    @Test
    fun `signatures accumulate and anonymous parties carry the key they were asked for`() {
        val stx = helper.signedTransactionMock
        // plus returns the same mock, so chained additions keep acting on one transaction.
        assertSame(stx, stx + listOf(helper.ourTransactionSignature))
        stx + listOf(helper.otherSideTransactionSignature)
        // Both signatures appear, in the order they were added, on the one mock.
        assertEquals(listOf(helper.ourTransactionSignature, helper.otherSideTransactionSignature), stx.sigs)

        val key = mock<PublicKey>()
        val identityService = helper.createFlow { MoveFlow(otherSideSession) }.identityService
        // The default answer wraps whatever key it was given, here a fresh mock.
        assertSame(key, identityService.anonymousPartyFromKey(key).owningKey)
        // Any argument, here a fresh mock, resolves to otherSide.
        assertSame(helper.otherSide, identityService.partyFromAnonymous(mock()))
    }
}
