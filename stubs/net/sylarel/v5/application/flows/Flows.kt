// Stand-in for the platform API (net.sylarel.v5), which no registry serves: only the members this library calls.
package net.sylarel.v5.application.flows

import net.sylarel.v5.application.identity.Party

interface Flow<out T> {
    fun call(): T
}

interface Destination

interface FlowSession {
    val counterparty: Party
    val destination: Destination
    fun <R : Any> receive(receiveType: Class<R>): UntrustworthyData<R>
}

/** Data received from another party; the receiving flow checks it in [unwrap]. */
class UntrustworthyData<out T>(private val fromUntrustedWorld: T) {
    fun <R> unwrap(validator: (T) -> R): R = validator(fromUntrustedWorld)
}
