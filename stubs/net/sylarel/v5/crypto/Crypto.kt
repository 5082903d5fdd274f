// Stand-in for the platform API (net.sylarel.v5), which no registry serves: only the members this library calls.
package net.sylarel.v5.crypto

/** A SHA-256 hash, compared by its bytes; [toString] names the algorithm before the hex form. */
class SecureHash(private val bytes: ByteArray) {
    fun toHexString(): String = bytes.joinToString("") { "%02X".format(it) }
    override fun toString(): String = "SHA-256:${toHexString()}"
    override fun equals(other: Any?): Boolean = other is SecureHash && bytes.contentEquals(other.bytes)
    override fun hashCode(): Int = bytes.contentHashCode()
}
