/*
 * Reads the public key from a signature-and-metadata's by property, packaged as a function.
 */
package net.sylarel.testing.flow.internal

import java.security.PublicKey

import net.sylarel.v5.application.crypto.DigitalSignatureAndMeta

internal object OurTransactionSignatureKey : (DigitalSignatureAndMeta) -> PublicKey by DigitalSignatureAndMeta::by
