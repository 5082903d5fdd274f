/*
 * Calls the two-argument addOutputState on a builder with any-matchers for state and party, for
 * Mockito stubbing or verification.
 */
package net.sylarel.testing.flow.internal

import com.nhaarman.mockito_kotlin.any

import net.sylarel.v5.application.identity.Party
import net.sylarel.v5.ledger.contracts.ContractState
import net.sylarel.v5.ledger.transactions.TransactionBuilder

internal object TransactionBuilderAddOutputStateParty : (TransactionBuilder) -> TransactionBuilder by {
    builder -> builder.addOutputState(any<ContractState>(), any<Party>())
}
