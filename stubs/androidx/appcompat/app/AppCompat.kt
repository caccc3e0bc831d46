// Stand-ins for two of AppCompat's obfuscated classes: r0_2, a caller's Boolean callback, and i_2,
// a chain that keeps its kind, its steps and a path.
package androidx.appcompat.app

import pipeline.Step

fun interface r0_2 {
    fun e(handled: Boolean)
}

class i_2(@JvmField val kind: Int, @JvmField val steps: Array<Step>? = null) {
    @JvmField
    var path: String? = null

    fun g(path: String?) {
        this.path = path
    }
}
