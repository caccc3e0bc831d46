// Stand-in for Flutter's message channel: H hands a message to the handler that the other side set,
// and that handler's answer (null when none is set) to reply.
package io.flutter.plugin.common

import callbacks.KindedCallback

class MessageChannel {
    @JvmField
    var handler: ((Any?) -> Any?)? = null

    fun H(message: Any?, reply: KindedCallback) {
        // Replies at once on the caller's thread, whereas Flutter delivers channel replies
        // asynchronously.
        reply.reply(handler?.invoke(message))
    }
}
