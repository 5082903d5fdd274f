/*
 * Reads the entry under the fixed platform version key from a member context, returning it
 * untyped.
 */
package net.sylarel.testing.flow.internal

import net.sylarel.v5.application.node.MemberContext

internal object MemberProvidedContextPlatformVersion : (MemberContext) -> Any? {
    override fun invoke(context: MemberContext): Any? = context.get("corda.platformVersion")
}
