/*
 * Function object returning the X.500 name of a given party.
 */
package net.sylarel.testing.flow.internal

import net.sylarel.v5.application.identity.CordaX500Name
import net.sylarel.v5.application.identity.Party

internal object OurIdentityName : (Party) -> CordaX500Name by Party::name
