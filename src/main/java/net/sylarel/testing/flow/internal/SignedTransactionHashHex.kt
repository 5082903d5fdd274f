/*
 * Function object rendering a secure hash as its hexadecimal string.
 */
package net.sylarel.testing.flow.internal

import net.sylarel.v5.crypto.SecureHash

internal object SignedTransactionHashHex : (SecureHash) -> String by SecureHash::toHexString
