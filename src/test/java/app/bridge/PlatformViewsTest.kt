/*
 * Checks three things: a TypedHolder router that forwards each platform-view call to whichever
 * controller, u_2 or t_2, created the view id; a key-event TypedHolder that sends a map over a
 * MessageChannel and relays the handled reply; and CharacterCombiner's dead-key handling.
 */
package app.bridge

import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.r0_2
import callbacks.KindedCallback
import io.flutter.plugin.common.MessageChannel
import io.flutter.plugin.platform.t_2
import io.flutter.plugin.platform.u_2
import io.flutter.view.h_2
import keys.CharacterCombiner
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import platformviews.CreationRequest
import platformviews.KeyEventChannel
import platformviews.ResizeRequest
import platformviews.TouchEvent

@RunWith(RobolectricTestRunner::class)
class PlatformViewsTest {
    @Test
    fun callsGoToTheControllerThatOwnsTheView() {
        val context = RuntimeEnvironment.getApplication()
        val legacy = u_2(context)
        val current = t_2(context)
        val router = TypedHolder(0, legacy, current)
        // The three ids take the plain, platform-view-layer and texture-layer creation paths. Only
        // the texture path returns a value, expected as 3L.
        router.createPlatformView(CreationRequest(1))
        router.createForPlatformViewLayer(CreationRequest(2))
        assertEquals(3L, router.createForTextureLayer(CreationRequest(3)))
        // View 1 is expected in current and view 2 in legacy, and router.f must return those same
        // instances.
        val mine = current.f(1)!!
        val old = legacy.f(2)!!
        assertSame(mine, router.f(1))
        assertSame(old, router.f(2))
        assertNull(legacy.f(1))
        // router.t is expected to be true only for id 3, the texture-layer view.
        assertEquals(listOf(false, false, true), (1..3).map { router.t(it) })

        val touched = ArrayList<View>()
        val unfocused = ArrayList<View>()
        // Each view logs touches and focus loss, and takes focus first so that clearFocus has
        // focus to remove.
        for (view in listOf(mine, old)) {
            view.setOnTouchListener { v, _ -> touched.add(v) }
            view.setOnFocusChangeListener { v, focused -> if (!focused) unfocused += v }
            view.isFocusableInTouchMode = true
            view.requestFocus()
        }
        val down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0)
        router.onTouch(TouchEvent(1, down))
        router.onTouch(TouchEvent(2, down))
        assertEquals(listOf(mine, old), touched)
        router.setDirection(1, View.LAYOUT_DIRECTION_RTL)
        router.setDirection(2, View.LAYOUT_DIRECTION_RTL)
        // Both views are expected to take the direction, since 1 is LAYOUT_DIRECTION_RTL.
        assertEquals(listOf(1, 1), listOf(mine.rawLayoutDirection, old.rawLayoutDirection))
        router.clearFocus(1)
        router.clearFocus(2)
        assertEquals(listOf(mine, old), unfocused)

        val answers = ArrayList<Boolean>()
        router.resize(ResizeRequest(1, 30, 40), KindedCallback(10, r0_2 { answers += it }))
        router.resize(ResizeRequest(2, 30, 40), KindedCallback(10, r0_2 { answers += it }))
        // Only id 2 answers the kind-10 callback, with true, and gets the 40 height. Id 1 answers
        // nothing and keeps null layout params.
        assertEquals(listOf(true), answers)
        assertNull(mine.layoutParams)
        assertEquals(40, old.layoutParams.height)
        router.offset(1, 5.0, 6.0)
        router.offset(2, 5.0, 6.0)
        // Id 1 is expected not to move, while id 2 gets top 5 as y and left 6 as x.
        assertEquals(listOf(0f, 5f, 6f), listOf(mine.y, old.y, old.x))

        router.synchronizeToNativeViewHierarchy(true)
        assertTrue(legacy.r)
        assertFalse(router.isSurfaceControlEnabled())
        val bridge = h_2()
        router.b(bridge)
        // The same h_2 is expected in both controllers after router.b, and in neither after
        // router.z.
        assertSame(bridge, legacy.i.a)
        assertSame(bridge, current.h.a)
        router.z()
        assertNull(legacy.i.a ?: current.h.a)
        router.dispose(1)
        router.dispose(2)
        assertNull(router.f(1) ?: router.f(2))
    }

    @Test
    fun keyEventsAreSentAndTheReplyIsHandedBack() {
        val channel = MessageChannel()
        val messages = ArrayList<Map<*, *>>()
        // This handler records the map and replies with handled true. The later handler replies
        // null, which should reach the callback as false.
        channel.handler = { messages.add(it as Map<*, *>); JSONObject().put("handled", true) }
        val keys = TypedHolder(KeyEventChannel(channel))
        val answers = ArrayList<Boolean>()
        keys.handleEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A), r0_2 { answers += it })
        val sent = messages.single()
        assertEquals(listOf("keydown", "android", KeyEvent.KEYCODE_A, "a"),
            listOf(sent["type"], sent["keymap"], sent["keyCode"], sent["character"]))
        channel.handler = { messages.add(it as Map<*, *>); null }
        keys.handleEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A), r0_2 { answers += it })
        assertEquals("keyup", messages[1]["type"])
        // ACTION_MULTIPLE is expected to send nothing and still answer false, which leaves two
        // messages.
        keys.handleEvent(KeyEvent(0, 0, KeyEvent.ACTION_MULTIPLE, KeyEvent.KEYCODE_A, 0), r0_2 { answers += it })
        assertEquals(listOf(true, false, false), answers)
        assertEquals(2, messages.size)
    }

    @Test
    fun deadKeyCombinesWithTheNextCharacter() {
        val combiner = CharacterCombiner()
        // An accent code point returns the bare accent and stays pending, so the next e combines
        // with it. The e after that is plain, and 0 gives null.
        assertEquals('\u00B4', combiner.combine(0x00B4 or android.view.KeyCharacterMap.COMBINING_ACCENT))
        assertEquals('\u00E9', combiner.combine('e'.code))
        assertEquals('e', combiner.combine('e'.code))
        assertNull(combiner.combine(0))
    }
}
