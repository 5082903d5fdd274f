/*
 * Returns a member info's MGM-provided context, kept separate from the member-provided one so each
 * can be stubbed on its own.
 */
package net.sylarel.testing.flow.internal

import net.sylarel.v5.application.node.MemberContext
import net.sylarel.v5.application.node.MemberInfo

internal object OtherSideMgmProvidedContext : (MemberInfo) -> MemberContext {
    override fun invoke(memberInfo: MemberInfo): MemberContext = memberInfo.mgmProvidedContext
}
