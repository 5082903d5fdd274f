/*
 * Function object extracting the organisation string from an X.500 name.
 */
package net.sylarel.testing.flow.internal

import net.sylarel.v5.application.identity.CordaX500Name

internal object OurNameOrganisation : (CordaX500Name) -> String by CordaX500Name::organisation
