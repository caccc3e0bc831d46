/*
 * Lists the calls a platform view handler must serve, each keyed by an integer view id, along with
 * small request types that carry the id plus size or touch data. resize answers through a
 * KindedCallback rather than a return value. KeyEventChannel wraps the MessageChannel that key
 * events travel over.
 */
package platformviews

import android.view.MotionEvent
import callbacks.KindedCallback
import io.flutter.plugin.common.MessageChannel

interface PlatformViewHandler {
    fun createPlatformView(request: CreationRequest)

    fun createForTextureLayer(request: CreationRequest): Long

    fun createForPlatformViewLayer(request: CreationRequest)

    fun dispose(viewId: Int)

    fun resize(request: ResizeRequest, callback: KindedCallback)

    fun offset(viewId: Int, top: Double, left: Double)

    fun onTouch(touch: TouchEvent)

    fun setDirection(viewId: Int, direction: Int)

    fun clearFocus(viewId: Int)

    fun synchronizeToNativeViewHierarchy(enabled: Boolean)

    fun isSurfaceControlEnabled(): Boolean
}

class CreationRequest(@JvmField val viewId: Int)

class ResizeRequest(@JvmField val viewId: Int, @JvmField val width: Int, @JvmField val height: Int)

class TouchEvent(@JvmField val viewId: Int, @JvmField val event: MotionEvent)

class KeyEventChannel(@JvmField val channel: MessageChannel)
