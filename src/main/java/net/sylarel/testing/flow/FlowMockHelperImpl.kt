/*
 * Builds a fixed set of Mockito mocks for flow tests (our party, the other side, a notary,
 * transaction objects and services) and wires them so each getter returns another of them, such as
 * ourIdentity returning ourPublicKey as its owning key. Properties are initialized in declaration
 * order when the helper is constructed, so a mock can return only mocks declared above it.
 * createFlow runs the caller's initializer with the helper as receiver. It then fills the flow's
 * still-null interface-typed fields by reflection, taking overrides first, then the defaults, then
 * fresh mocks, and records the flow for flow. Overrides affect only createFlow calls made after
 * them.
 */
package net.sylarel.testing.flow

import com.nhaarman.mockito_kotlin.doAnswer
import com.nhaarman.mockito_kotlin.doReturn
import com.nhaarman.mockito_kotlin.mock
import java.security.PublicKey
import net.sylarel.testing.flow.internal.*
import net.sylarel.v5.application.crypto.DigitalSignatureAndMeta
import net.sylarel.v5.application.flows.Flow
import net.sylarel.v5.application.flows.FlowSession
import net.sylarel.v5.application.flows.UntrustworthyData
import net.sylarel.v5.application.flows.flowservices.FlowIdentity
import net.sylarel.v5.application.identity.CordaX500Name
import net.sylarel.v5.application.identity.Party
import net.sylarel.v5.application.node.MemberContext
import net.sylarel.v5.application.node.MemberInfo
import net.sylarel.v5.application.node.NetworkParameters
import net.sylarel.v5.application.services.IdentityService
import net.sylarel.v5.crypto.SecureHash
import net.sylarel.v5.ledger.contracts.Attachment
import net.sylarel.v5.ledger.services.NotaryLookupService
import net.sylarel.v5.ledger.services.TransactionMappingService
import net.sylarel.v5.ledger.services.TransactionService
import net.sylarel.v5.ledger.transactions.LedgerTransaction
import net.sylarel.v5.ledger.transactions.SignedTransaction
import net.sylarel.v5.ledger.transactions.TransactionBuilder
import net.sylarel.v5.ledger.transactions.TransactionBuilderFactory
import net.sylarel.v5.ledger.transactions.WireTransaction
import org.mockito.Mockito

/**
 * [FlowMockHelper] whose mocks are made and wired with the stubbing objects of
 * `net.sylarel.testing.flow.internal` when it is constructed.
 */
class FlowMockHelperImpl<T : Flow<*>> : FlowMockHelper<T> {

    /**
     * Null until createFlow runs; each later call replaces it.
     */
    private var createdFlow: T? = null

    /**
     * Reading flow before createFlow throws IllegalStateException with this message.
     */
    override val flow: T
        get() = checkNotNull(createdFlow) { "createFlow has not been called" }

    override val ourPublicKey: PublicKey = mock()

    override val ourName: CordaX500Name = mock { on(OurNameOrganisation) doReturn "Our Organisation" }

    /**
     * Returns the two mocks declared above it, so it must stay below ourPublicKey and ourName.
     */
    override val ourIdentity: Party = mock {
        on(OurIdentityOwningKey) doReturn ourPublicKey
        on(OurIdentityName) doReturn ourName
    }

    /**
     * Reports ourPublicKey as the signer, which ties our signature to our identity's owning key.
     */
    override val ourTransactionSignature: DigitalSignatureAndMeta = mock {
        on(OurTransactionSignatureKey) doReturn ourPublicKey
    }

    override val otherSidePublicKey: PublicKey = mock()

    override val otherSideName: CordaX500Name = mock { on(OtherSideOrganisation) doReturn "Other Side Organisation" }

    override val otherSide: Party = mock {
        on(OtherSideOwningKey) doReturn otherSidePublicKey
        on(OtherSideName) doReturn otherSideName
    }

    override val otherSideTransactionSignature: DigitalSignatureAndMeta = mock {
        on(OtherSideTransactionSignatureKey) doReturn otherSidePublicKey
    }

    // Made apart from otherSideNode: Mockito refuses a mock made while another is being stubbed.
    private val otherSideMemberProvidedContext: MemberContext = mock {
        // PLATFORM_VERSION is 5, from the companion object.
        on(MemberProvidedContextPlatformVersion) doReturn PLATFORM_VERSION
    }

    /**
     * Nothing is stubbed here, so every call returns Mockito's defaults.
     */
    private val otherSideMgmProvidedContext: MemberContext = mock()

    override val otherSideNode: MemberInfo = mock {
        on(OtherSideMemberProvidedContext) doReturn otherSideMemberProvidedContext
        on(OtherSideMgmProvidedContext) doReturn otherSideMgmProvidedContext
    }

    override val notaryPublicKey: PublicKey = mock()

    /**
     * This is the only notary that the default NotaryLookupService lists, so flows picking a
     * notary get this party.
     */
    override val notary: Party = mock { on(NotaryOwningKey) doReturn notaryPublicKey }

    override val networkParametersHashMock: SecureHash = mock()

    override val networkParametersMock: NetworkParameters = mock()

    /**
     * The string form is "SHA-256:" followed by the hex form, the same layout SecureHash.toString
     * uses; Example prints it as the signed transaction's id.
     */
    override val signedTransactionHashMock: SecureHash = mock {
        on(SignedTransactionHashHex) doReturn "5349474E4544"
        on(SignedTransactionHashString) doReturn "SHA-256:5349474E4544"
    }

    override val wireTransactionMock: WireTransaction = mock()

    /**
     * stx is the mock being built, handed to SignedTransactionAddSignatures;
     * FlowMockHelperImplTest shows that stx + sigs returns stx itself and that stx.sigs lists
     * every added signature in order.
     */
    override val signedTransactionMock: SignedTransaction = mock { stx ->
        on(SignedTransactionId) doReturn signedTransactionHashMock
        on(SignedTransactionNetworkParametersHash) doReturn networkParametersHashMock
        on(SignedTransactionTx) doReturn wireTransactionMock
        on(SignedTransactionPlusAnyCollection) doAnswer SignedTransactionAddSignatures(stx)
    }

    override val otherSideSession: FlowSession = mock {
        on(OtherSideSessionCounterparty) doReturn otherSide
        on(OtherSideSessionDestination) doReturn otherSide
        // Every receive returns the same wrapper around signedTransactionMock, whatever class is
        // requested.
        on(OtherSideSessionReceiveTransaction) doReturn UntrustworthyData(signedTransactionMock)
    }

    override val ledgerTransactionMock: LedgerTransaction = mock()

    /**
     * Every method that returns a builder returns this same mock, so a fluent chain of any length
     * stays on it and a test can verify each step on transactionBuilderMock.
     */
    override val transactionBuilderMock: TransactionBuilder = mock { builder ->
        listOf(
            AddCommand, AddCommandWithList, AddInputState, AddReferenceState, AddOutputState,
            AddOutputStateWithConstraint, AddOutputStateWithName, AddOutputStateWithNameAndConstraint,
            TransactionBuilderAddOutputStateParty, TransactionBuilderAddOutputState,
            TransactionBuilderAddOutputStateWithNumber, SetNotary, SetPrivacySalt, SetTimeWindow,
            SetTimeWindowWithDuration, WithItems, TransactionBuilderCopy
        ).forEach { on(it) doReturn builder }
        // Signing the builder directly and signing it through the default TransactionService both
        // yield signedTransactionMock.
        on(Sign) doReturn signedTransactionMock
        on(ToWireTransaction) doReturn wireTransactionMock
    }

    override val attachmentIdMock: SecureHash = mock()

    override val attachmentMock: Attachment = mock { on(AttachmentId) doReturn attachmentIdMock }

    /**
     * What [createFlow] injects into a null field of one of these types when no override is given.
     */
    private val defaultInjectableMocks: Map<Class<*>, Any> = mapOf(
        FlowIdentity::class.java to mock<FlowIdentity> { on(FlowIdentityOurIdentity) doReturn ourIdentity },
        IdentityService::class.java to mock<IdentityService> {
            // The answer builds an anonymous party whose owning key is the key passed in, as
            // FlowMockHelperImplTest checks.
            on(AnonymousPartyFromKey) doAnswer PartyFromKeyAnswer
            // A fresh mock argument also yields otherSide, as FlowMockHelperImplTest shows.
            on(PartyFromAnonymous) doReturn otherSide
        },
        NotaryLookupService::class.java to mock<NotaryLookupService> { on(NotaryIdentities) doReturn listOf(notary) },
        TransactionBuilderFactory::class.java to mock<TransactionBuilderFactory> {
            // Every create() returns the one shared builder, so calls from several builders in one
            // test accumulate on the same mock.
            on(CreateTransactionBuilder) doReturn transactionBuilderMock
        },
        TransactionService::class.java to mock<TransactionService> {
            // The builder's contents are ignored: every sign returns signedTransactionMock.
            on(SignTransactionBuilder) doReturn signedTransactionMock
        },
        TransactionMappingService::class.java to mock<TransactionMappingService> {
            // Both toLedgerTransaction overloads return the same ledgerTransactionMock.
            on(ToLedgerTransactionSigned) doReturn ledgerTransactionMock
            on(ToLedgerTransactionWire) doReturn ledgerTransactionMock
        }
    )

    /**
     * Lookups use the exact field type, so an override for a supertype does not reach a field
     * declared with a subinterface; a null value falls through to the default because ?: treats it
     * as missing.
     */
    private val overriddenInjectableMocks = mutableMapOf<Class<*>, Any?>()

    override fun <U, V : U> overrideDefaultInjectableMock(interfaceClass: Class<U>, implementation: V) {
        // A second override for the same class replaces the first.
        overriddenInjectableMocks[interfaceClass] = implementation
    }

    /**
     * Sets every field of the flow, declared in its class or a superclass, that is still null and
     * whose type is an interface: to its override, else to its default, else to a plain mock.
     */
    override fun createFlow(flowInitializer: FlowMockHelper<T>.() -> T): T {
        // The initializer sees the helper as receiver, so it can hand the flow otherSideSession or
        // other wired mocks.
        val flow = flowInitializer(this)
        // Walks from the flow's own class up to Object, whose superclass is null and ends the
        // sequence; declaredFields includes private ones, which is why each field is made
        // accessible.
        generateSequence<Class<*>>(flow.javaClass) { it.superclass }
            .flatMap { it.declaredFields.asSequence() }
            .filter { it.type.isInterface }
            .forEach { field ->
                field.isAccessible = true
                // Only null fields are filled, so values set by the constructor stay, and
                // non-interface fields such as an Int are never touched.
                if (field.get(flow) == null) {
                    // The same default instance goes to every flow this helper creates; a type
                    // with neither override nor default, such as MemberInfo, gets a new plain
                    // mock.
                    field.set(
                        flow,
                        overriddenInjectableMocks[field.type] ?: defaultInjectableMocks[field.type] ?: Mockito.mock(field.type)
                    )
                }
            }
        // Recorded only after injection, so flow never exposes a half-filled instance.
        createdFlow = flow
        return flow
    }

    private companion object {
        /**
         * Returned by otherSideMemberProvidedContext as the member's platform version.
         */
        const val PLATFORM_VERSION = 5
    }
}
