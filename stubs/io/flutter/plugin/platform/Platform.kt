// Stand-ins for the Flutter engine's platform-view parts, not rebuilt: l_2 (what the router
// implements), the controllers t_2 and u_2, each keeping plain Views by id, and their handler.
package io.flutter.plugin.platform

import android.content.Context
import android.view.View
import android.view.ViewGroup
import callbacks.KindedCallback
import io.flutter.view.h_2
import platformviews.CreationRequest
import platformviews.ResizeRequest
import platformviews.TouchEvent

interface l_2 {
    fun b(value: h_2)

    fun f(viewId: Int): View?

    fun t(viewId: Int): Boolean

    fun z()
}

class BridgeHolder {
    @JvmField
    var a: h_2? = null
}

/** The engine's native side. */
class NativeSide(private val surfaceControl: Boolean) {
    fun IsSurfaceControlEnabled(): Boolean = surfaceControl
}

/** Acts on its controller b's views. */
class ViewHandler(@JvmField val b: Any, private val context: Context) {
    @JvmField
    val views = HashMap<Int, View>()

    @JvmField
    val textureIds = HashSet<Int>()

    fun d(request: CreationRequest) {
        views[request.viewId] = View(context)
    }

    fun q(request: CreationRequest) = d(request)

    fun D(request: CreationRequest): Long {
        d(request)
        textureIds.add(request.viewId)
        // Returns the view id as the texture id, where Flutter takes a fresh id from its texture
        // registry.
        return request.viewId.toLong()
    }

    fun A(id: Int) {
        views.remove(id)
        textureIds.remove(id)
    }

    fun c(id: Int, direction: Int) {
        views[id]?.layoutDirection = direction
    }

    fun y(id: Int) {
        views[id]?.clearFocus()
    }

    fun o(touch: TouchEvent) {
        views[touch.viewId]?.dispatchTouchEvent(touch.event)
    }

    fun r(id: Int, top: Double, left: Double) {
        views[id]?.apply {
            y = top.toFloat()
            x = left.toFloat()
        }
    }

    fun i(request: ResizeRequest, callback: KindedCallback) {
        val view = views[request.viewId]
        view?.layoutParams = ViewGroup.LayoutParams(request.width, request.height)
        callback.reply(view != null)
    }
}

class t_2(context: Context) {
    @JvmField
    val q = ViewHandler(this, context)

    @JvmField
    var e: NativeSide? = null

    @JvmField
    val h = BridgeHolder()

    fun f(id: Int): View? = q.views[id]

    fun z() {
        h.a = null
    }
}

class u_2(context: Context) {
    @JvmField
    val w = ViewHandler(this, context)

    @JvmField
    var r = false

    @JvmField
    val i = BridgeHolder()

    fun f(id: Int): View? = w.views[id]

    fun t(id: Int): Boolean = id in w.textureIds

    fun z() {
        i.a = null
    }
}
