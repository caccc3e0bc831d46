package platformviews

import android.view.MotionEvent
import callbacks.KindedCallback
import io.flutter.plugin.common.MessageChannel

interface PlatformViewHandler {
    fun createPlatformView(target: CreationRequest)

    fun createForTextureLayer(target: CreationRequest): Long

    fun createForPlatformViewLayer(target: CreationRequest)

    fun dispose(index: Int)

    fun resize(request: ResizeRequest, callback: KindedCallback)

    fun offset(frames: Int, width: Double, height: Double)

    fun onTouch(item: TouchEvent)

    fun setDirection(frames: Int, timestamp: Int)

    fun clearFocus(index: Int)

    fun synchronizeToNativeViewHierarchy(enabled: Boolean)

    fun isSurfaceControlEnabled(): Boolean
}

class CreationRequest(@JvmField val viewId: Int)

class ResizeRequest(@JvmField val viewId: Int, @JvmField val width: Int, @JvmField val height: Int)

class TouchEvent(@JvmField val viewId: Int, @JvmField val event: MotionEvent)

class KeyEventChannel(@JvmField val channel: MessageChannel)
