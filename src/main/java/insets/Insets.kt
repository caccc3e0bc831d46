/*
 * A listener that maps a view's WindowInsetsState to a new state.
 */
package insets

import android.view.View
import android.view.WindowInsets

interface InsetsListener {
    fun onApplyInsets(view: View, insets: WindowInsetsState): WindowInsetsState
}

class WindowInsetsState(@JvmField val insets: WindowInsets)
