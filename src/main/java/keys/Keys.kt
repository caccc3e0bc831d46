/*
 * Turns key code points into characters and holds a pending dead-key accent between calls, so
 * combine must see code points in typing order.
 */
package keys

import android.view.KeyCharacterMap
import android.view.KeyEvent
import androidx.appcompat.app.r0_2

interface KeyResponder {
    fun handleEvent(event: KeyEvent, callback: r0_2)
}

/**
 * Keeps a dead key's accent and combines it with the next character.
 */
class CharacterCombiner {

    private var accent = 0

    fun combine(codePoint: Int): Char? {
        if (codePoint == 0) return null
        var character = codePoint
        if ((codePoint and KeyCharacterMap.COMBINING_ACCENT) != 0) {
            character = codePoint and KeyCharacterMap.COMBINING_ACCENT_MASK
            accent = if (accent == 0) character else KeyCharacterMap.getDeadChar(accent, character)
        } else if (accent != 0) {
            // An accented key returns the bare accent, and the next key merges with it, so an
            // acute accent and then e gives é. When getDeadChar returns 0, the key stays itself
            // and the accent is still cleared.
            val combined = KeyCharacterMap.getDeadChar(accent, codePoint)
            if (combined > 0) character = combined
            accent = 0
        }
        return character.toChar()
    }
}
