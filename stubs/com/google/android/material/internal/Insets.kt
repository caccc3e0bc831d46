// Stand-ins for Material's obfuscated g0_2, the caller's insets listener, and h0_2, a view's
// relative padding (a start, b top, c end, d bottom).
package com.google.android.material.internal

import android.view.View
import insets.WindowInsetsState

fun interface g0_2 {
    fun j(view: View, insets: WindowInsetsState, padding: h0_2): WindowInsetsState
}

class h0_2 {
    @JvmField
    var a = 0

    @JvmField
    var b = 0

    @JvmField
    var c = 0

    @JvmField
    var d = 0
}
