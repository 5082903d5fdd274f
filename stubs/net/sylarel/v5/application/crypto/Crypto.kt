// Stand-in for the platform API (net.sylarel.v5), which no registry serves: only the members this library calls.
package net.sylarel.v5.application.crypto

import java.security.PublicKey

interface DigitalSignatureAndMeta {
    val by: PublicKey
}
