/*
 * EmojiCallback receives each emoji range with its glyph, and EmojiSpannable forwards Spannable
 * calls to the text it wraps.
 */
package emoji

import android.text.Spannable

interface EmojiCallback {
    fun handleEmoji(sequence: CharSequence, start: Int, end: Int, info: EmojiGlyph): Boolean

    fun getResult(): Any?
}

class EmojiGlyph(@JvmField var cacheFlags: Int)

class EmojiSpan(@JvmField val glyph: EmojiGlyph)

/**
 * Reads and writes through to the Spannable it is given.
 */
class EmojiSpannable(private val spannable: Spannable) : Spannable by spannable {
    /**
     * Interface delegation skips members of Any, so toString is forwarded by hand.
     */
    override fun toString(): String = spannable.toString()
}
