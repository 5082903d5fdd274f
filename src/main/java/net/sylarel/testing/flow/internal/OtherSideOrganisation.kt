/*
 * Reads the organisation field of an X.500 name as a plain string.
 */
package net.sylarel.testing.flow.internal

import net.sylarel.v5.application.identity.CordaX500Name

internal object OtherSideOrganisation : (CordaX500Name) -> String {
    override fun invoke(name: CordaX500Name): String = name.organisation
}
