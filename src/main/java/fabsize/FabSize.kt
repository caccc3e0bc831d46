/*
 * Interfaces for reading a button's size, padding and layout params, and a content view's width.
 */
package fabsize

import android.view.View
import android.view.ViewGroup

interface FabSize {
    fun getHeight(): Int

    fun getWidth(): Int

    fun getPaddingStart(): Int

    fun getPaddingEnd(): Int

    fun getLayoutParams(): ViewGroup.LayoutParams
}

interface MeasuredContent {
    val view: View

    fun getWidth(): Int
}
