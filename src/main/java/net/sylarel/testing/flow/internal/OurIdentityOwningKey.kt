/*
 * Function object returning the owning public key of a party.
 */
package net.sylarel.testing.flow.internal

import java.security.PublicKey

import net.sylarel.v5.application.identity.Party

internal object OurIdentityOwningKey : (Party) -> PublicKey by Party::owningKey
