// Stand-ins for Compose's obfuscated j0_2, the caller's key mapper, and t1_2, where a result's JSON goes.
package androidx.compose.foundation.lazy.layout

import org.json.JSONObject

fun interface j0_2 {
    /** The content type of a slot. */
    fun b(slotId: Any?): Any?
}

fun interface t1_2 {
    fun a(json: JSONObject)
}
