// Stand-ins for Compose runtime's obfuscated classes: h1_2 (a mutable state) made by w_2.z, h_2,
// and s2_2 (a slot reader over a table of group start offsets).
package androidx.compose.runtime

class h1_2(@JvmField var value: Any?) {
    fun getValue(): Any? = value
}

object w_2 {
    @JvmStatic
    fun z(value: Any?): h1_2 = h1_2(value)
}

object h_2 {
    @JvmStatic
    fun a() {
    }
}

/**
 * v is the current parent group (-1 for none), b holds each group's start offset.
 */
class s2_2(@JvmField val b: IntArray, @JvmField var v: Int) {
    fun E(table: IntArray, group: Int): Int = table[group]
}
