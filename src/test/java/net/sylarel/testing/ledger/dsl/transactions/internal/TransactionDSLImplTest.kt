/*
 * Tests TransactionDSLImpl with CounterContract, which rejects any negative counter among the
 * inputs and outputs. The first test reads back each part of dsl.transaction. The second checks
 * that verifies rethrows the contract's own IllegalArgumentException. The third checks that fails
 * accepts the thrown type or a supertype, with a matching message when one is given, and raises
 * AssertionError otherwise. failure turns such an AssertionError into a value so these rejections
 * can be asserted on.
 */
package net.sylarel.testing.ledger.dsl.transactions.internal

import com.nhaarman.mockito_kotlin.mock
import java.security.PublicKey
import java.time.Instant
import net.sylarel.v5.application.identity.Party
import net.sylarel.v5.ledger.contracts.Command
import net.sylarel.v5.ledger.contracts.CommandData
import net.sylarel.v5.ledger.contracts.Contract
import net.sylarel.v5.ledger.contracts.ContractState
import net.sylarel.v5.ledger.contracts.TimeWindow
import net.sylarel.v5.ledger.transactions.LedgerTransaction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test

class TransactionDSLImplTest {

    /** Accepts a transaction only when every counter, input or output, is not negative. */
    class CounterContract : Contract {
        /**
         * A data class, so the output read back compares equal to a new Counter(3).
         */
        data class Counter(val value: Int) : ContractState

        object Bump : CommandData

        override fun verify(tx: LedgerTransaction) {
            // Inputs contribute the data of their states and outputs their data directly, so a
            // negative counter on either side is rejected.
            val counters = tx.inputs.map { it.state.data } + tx.outputs.map { it.data }
            // The check is >= 0, so 0 passes and -1 fails; a state of any other type throws
            // ClassCastException.
            require(counters.all { (it as Counter).value >= 0 }) { "Counter must not be negative" }
        }
    }

    private val notary = mock<Party>()
    private val signer = mock<PublicKey>()
    private val dsl = TransactionDSLImpl(notary)

    /**
     * Returns null when check passes and the AssertionError when it fails; any other exception
     * propagates.
     */
    private fun failure(check: () -> Unit): AssertionError? =
        try {
            check()
            null
        } catch (e: AssertionError) {
            e
        }

    @Test
    fun `transaction reads back what was added`() {
        val input = dsl.input(CounterContract.Counter(1), notary)
        val reference = dsl.reference(CounterContract.Counter(2), notary)
        dsl.output(CounterContract.Counter(3), notary)
        dsl.attachment("counter.jar", listOf(signer))
        dsl.command(CounterContract.Bump, listOf(signer))
        val window = TimeWindow(Instant.EPOCH, null)
        dsl.timeWindow(window)

        val tx = dsl.transaction
        assertSame(input, tx.inputs.single())
        assertSame(reference, tx.references.single())
        // Each state added without a txId gets its own random id, so the input and the reference
        // differ.
        assertNotEquals(input.ref.txhash, reference.ref.txhash)
        // Counter is nested in CounterContract, so the short output form records CounterContract
        // as the contract.
        assertEquals(CounterContract::class.java.name, tx.outputs.single().contract)
        assertEquals(CounterContract.Counter(3), tx.outputs.single().data)
        assertEquals(listOf(signer), tx.attachments.single().signerKeys)
        // An attachment with the same name built by another DSL, with no notary and no signers,
        // has the same id, which shows that the id depends only on the name.
        assertEquals(TransactionDSLImpl(null).apply { attachment("counter.jar") }.transaction.attachments.single().id,
            tx.attachments.single().id)
        assertEquals(Command(CounterContract.Bump, listOf(signer)), tx.commands.single())
        assertEquals(window, tx.timeWindow)
        // The notary given to the constructor becomes the transaction's notary.
        assertSame(notary, tx.notary)
    }

    @Test
    fun `verifies passes when the contract accepts and throws the contract's own exception when it rejects`() {
        dsl.output(CounterContract.Counter(1), notary)
        dsl.verifies()

        // Adding the negative input to the same dsl makes the transaction that just verified now
        // fail.
        dsl.input(CounterContract.Counter(-1), notary)
        val thrown = try {
            dsl.verifies()
            null
        } catch (e: IllegalArgumentException) {
            e
        }
        // If nothing were thrown, thrown would be null and the message null, so this assertion
        // would fail.
        assertEquals("Counter must not be negative", thrown?.message)
    }

    @Test
    fun `fails passes on the matching rejection and asserts on anything else`() {
        dsl.output(CounterContract.Counter(-1), notary)
        dsl.fails(IllegalArgumentException::class.java)
        // RuntimeException, a supertype of the thrown IllegalArgumentException, is accepted when
        // the message also matches.
        dsl.fails(RuntimeException::class.java, "Counter must not be negative")

        // IllegalStateException is not the thrown type or one of its supertypes, so fails asserts.
        assertNotNull(failure { dsl.fails(IllegalStateException::class.java) })
        // The type matches but the message does not, which is also a failure.
        assertNotNull(failure { dsl.fails(IllegalArgumentException::class.java, "other") })

        val accepted = TransactionDSLImpl(notary).apply { output(CounterContract.Counter(1), notary) }
        // The exact message for a transaction that verifies, so nothing was thrown.
        assertEquals(
            "Expecting exception of type java.lang.Exception to be thrown but nothing was thrown",
            failure { accepted.fails(Exception::class.java) }?.message
        )
    }
}
