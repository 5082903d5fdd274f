/*
 * Calls the three-argument addOutputState on a builder with any-matchers for state, string and
 * party, for Mockito stubbing or verification.
 */
package net.sylarel.testing.flow.internal

import com.nhaarman.mockito_kotlin.any

import net.sylarel.v5.application.identity.Party
import net.sylarel.v5.ledger.contracts.ContractState
import net.sylarel.v5.ledger.transactions.TransactionBuilder

internal object TransactionBuilderAddOutputState : (TransactionBuilder) -> TransactionBuilder by {
    builder -> builder.addOutputState(any<ContractState>(), any<String>(), any<Party>())
}
