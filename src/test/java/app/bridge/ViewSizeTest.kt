/*
 * Checks a TypedHolder that sizes an ExtendedFloatingActionButton from its parent or from measured
 * content. Also checks one that hands its listener a fresh copy of the starting padding on each
 * call.
 */
package app.bridge

import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.internal.g0_2
import com.google.android.material.internal.h0_2
import fabsize.MeasuredContent
import insets.WindowInsetsState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ViewSizeTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun fabFillsItsParentOrFallsBackToTheContent() {
        val parent = FrameLayout(context)
        parent.setPadding(8, 8, 8, 8)
        val fab = ExtendedFloatingActionButton(context).apply { i = 3; h = 5 }
        parent.addView(fab, FrameLayout.LayoutParams(-2, -2).apply { setMargins(4, 4, 4, 4) })
        parent.layout(0, 0, 100, 200)
        val content = object : MeasuredContent {
            override val view = View(context).apply { measure(exactly(50), exactly(30)) }
            override fun getWidth() = 50
        }
        val size = TypedHolder(fab, content)
        fab.p = -1
        // With p at -1 the button fills the parent. Height is 200 minus 8+8 padding and 4+4
        // margin, giving 176, and 100 gives 76 the same way.
        assertEquals(listOf(176, 76), listOf(size.getHeight(), size.getWidth()))
        assertEquals(listOf(-1, -1), size.getLayoutParams().let { listOf(it.width, it.height) })
        parent.layoutParams = ViewGroup.LayoutParams(-2, -2)
        // Once the parent wraps content, size comes from the content, measured 50 wide and 30
        // high.
        assertEquals(listOf(30, 50), listOf(size.getHeight(), size.getWidth()))
        // p values 0 and -2 keep the content height 30, while 48 is expected to be used directly.
        assertEquals(listOf(30, 30, 48), listOf(0, -2, 48).map { fab.p = it; size.getHeight() })
        fab.p = 0
        assertEquals(listOf(-1, -2), size.getLayoutParams().let { listOf(it.width, it.height) })
        // Padding start and end are expected to be the button's i and h, 3 and 5.
        assertEquals(listOf(3, 5), listOf(size.getPaddingStart(), size.getPaddingEnd()))
    }

    @Test
    fun insetsListenerGetsAFreshPaddingEachCall() {
        val initial = h0_2().apply { a = 1; b = 2; c = 3; d = 4 }
        val seen = ArrayList<List<Int>>()
        val holder = TypedHolder(0, g0_2 { _, insets, padding ->
            seen += listOf(padding.a, padding.b, padding.c, padding.d)
            padding.a = 9
            insets
        }, initial)
        val insets = WindowInsetsState(WindowInsets.Builder().build())
        val view = View(context)
        assertSame(insets, holder.onApplyInsets(view, insets))
        holder.onApplyInsets(view, insets)
        // Both calls see 1, 2, 3, 4, so the 9 written by the first call never reaches the second.
        assertEquals(listOf(listOf(1, 2, 3, 4), listOf(1, 2, 3, 4)), seen)
    }

    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
}
