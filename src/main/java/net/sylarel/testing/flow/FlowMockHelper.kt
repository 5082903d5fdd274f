/*
 * Declares the contract for a test helper that builds a flow of type T. It also exposes fixed
 * values around that flow: the identity, key and name of our side, the other side and the notary,
 * plus network-parameter, transaction and attachment objects.
 */
package net.sylarel.testing.flow

import java.security.PublicKey

import net.sylarel.v5.application.crypto.DigitalSignatureAndMeta
import net.sylarel.v5.application.flows.Flow
import net.sylarel.v5.application.flows.FlowSession
import net.sylarel.v5.application.identity.CordaX500Name
import net.sylarel.v5.application.identity.Party
import net.sylarel.v5.application.node.MemberInfo
import net.sylarel.v5.application.node.NetworkParameters
import net.sylarel.v5.crypto.SecureHash
import net.sylarel.v5.ledger.contracts.Attachment
import net.sylarel.v5.ledger.transactions.LedgerTransaction
import net.sylarel.v5.ledger.transactions.SignedTransaction
import net.sylarel.v5.ledger.transactions.TransactionBuilder
import net.sylarel.v5.ledger.transactions.WireTransaction

/**
 * The star projection in Flow<*> lets T be a flow with any result type.
 */
interface FlowMockHelper<T : Flow<*>> {

    /**
     * Typed as T, so callers reach the concrete flow class's members without a cast.
     */
    val flow: T

    /**
     * The initializer runs with this helper as its receiver, so it can read ourIdentity,
     * otherSideSession and the other members while constructing the flow it returns.
     */
    fun createFlow(flowInitializer: FlowMockHelper<T>.() -> T): T

    /**
     * Override a default mocked injectable [implementation] that is attempted to be injected for [interfaceClass].
     */
    fun <U, V : U> overrideDefaultInjectableMock(interfaceClass: Class<U>, implementation: V)

    val ourIdentity: Party

    val ourPublicKey: PublicKey

    val ourName: CordaX500Name

    val ourTransactionSignature: DigitalSignatureAndMeta

    val otherSide: Party

    val otherSidePublicKey: PublicKey

    val otherSideName: CordaX500Name

    val otherSideSession: FlowSession

    val otherSideNode: MemberInfo

    val otherSideTransactionSignature: DigitalSignatureAndMeta

    val notary: Party

    val notaryPublicKey: PublicKey

    val networkParametersHashMock: SecureHash

    val networkParametersMock: NetworkParameters

    val signedTransactionHashMock: SecureHash

    val signedTransactionMock: SignedTransaction

    val wireTransactionMock: WireTransaction

    val ledgerTransactionMock: LedgerTransaction

    val transactionBuilderMock: TransactionBuilder

    val attachmentIdMock: SecureHash

    val attachmentMock: Attachment
}
