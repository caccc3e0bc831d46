/*
 * Routes a reply by kind, so a kind-14 callback chained to a kind-10 one turns a JSON reply into a
 * Boolean.
 */
package callbacks

import androidx.appcompat.app.r0_2
import org.json.JSONObject

/**
 * Kind 14 takes a channel's reply, a JSONObject whose "handled" (false when missing) goes on to its
 * target, a kind-10 KindedCallback. Kind 10 hands a Boolean to its target r0_2.
 */
class KindedCallback(@JvmField val kind: Int, @JvmField val target: Any?) {

    fun reply(result: Any?) {
        // Kinds other than 14 and 10 match no branch, so the reply is dropped.
        when (kind) {
            14 -> (target as KindedCallback).reply((result as JSONObject?)?.optBoolean("handled") ?: false)
            10 -> (target as r0_2).e(result as Boolean)
        }
    }
}
