// Stand-in for Material's ExtendedFloatingActionButton: a View with its configured height p
// (-1 fills the parent, -2 or 0 wraps) and its paddings i (start) and h (end).
package com.google.android.material.floatingactionbutton

import android.content.Context
import android.view.View

/**
 * Extends plain View, whereas Material's class extends MaterialButton.
 */
class ExtendedFloatingActionButton(context: Context) : View(context) {
    @JvmField
    var p = 0

    @JvmField
    var i = 0

    @JvmField
    var h = 0
}
