/*
 * Returns the public key in a signature-and-metadata's by property, as a function object.
 */
package net.sylarel.testing.flow.internal

import java.security.PublicKey

import net.sylarel.v5.application.crypto.DigitalSignatureAndMeta

internal object OtherSideTransactionSignatureKey : (DigitalSignatureAndMeta) -> PublicKey by DigitalSignatureAndMeta::by
