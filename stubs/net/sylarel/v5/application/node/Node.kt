// Stand-in for the platform API (net.sylarel.v5), which no registry serves: only the members this library calls.
package net.sylarel.v5.application.node

interface MemberContext {
    fun get(key: String): Any?
}

interface MemberInfo {
    val memberProvidedContext: MemberContext
    val mgmProvidedContext: MemberContext
}

interface NetworkParameters
