/*
 * Function object rendering a secure hash through its own toString.
 */
package net.sylarel.testing.flow.internal

import net.sylarel.v5.crypto.SecureHash

internal object SignedTransactionHashString : (SecureHash) -> String by SecureHash::toString
