package net.sylarel.testing.flow.internal

import com.nhaarman.mockito_kotlin.doReturn
import com.nhaarman.mockito_kotlin.whenever

import net.sylarel.v5.application.crypto.DigitalSignatureAndMeta
import net.sylarel.v5.base.util.uncheckedCast
import net.sylarel.v5.ledger.transactions.SignedTransaction

import org.mockito.invocation.InvocationOnMock

// Re-stubs the mock's signatures to include the added ones and returns the same mock.
internal class SignedTransactionAddSignatures(private val stx: SignedTransaction) : (InvocationOnMock) -> SignedTransaction? by {
    /**
     * The first argument is taken to be the added signatures, and its type is not checked here.
     */
    val input = uncheckedCast<Collection<DigitalSignatureAndMeta>>(it.arguments.first())
    /**
     * Reads the current sigs before re-stubbing them, so repeated calls keep adding signatures.
     */
    doReturn(stx.sigs + input).whenever(stx).sigs
    stx
}
