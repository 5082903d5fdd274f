// Stand-in for the platform API (net.sylarel.v5), which no registry serves: only the members this library calls.
package net.sylarel.v5.base.util

@Suppress("UNCHECKED_CAST")
fun <T> uncheckedCast(obj: Any?): T = obj as T
