/*
 * Returns a member info's member-provided context; a stub on this feeds the context that platform
 * version lookups read from.
 */
package net.sylarel.testing.flow.internal

import net.sylarel.v5.application.node.MemberContext
import net.sylarel.v5.application.node.MemberInfo

internal object OtherSideMemberProvidedContext : (MemberInfo) -> MemberContext {
    override fun invoke(memberInfo: MemberInfo): MemberContext = memberInfo.memberProvidedContext
}
