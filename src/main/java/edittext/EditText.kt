/*
 * EditTextWatcher keeps just the characters inserted by the most recent change.
 * WatcherEditableFactory's fields live in its companion, so they are global rather than per
 * factory.
 */
package edittext

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Watches the EditText it is added to and keeps the text of the latest change.
 */
class EditTextWatcher(@JvmField val editText: EditText) : TextWatcher {

    @JvmField
    var changed: CharSequence? = null

    override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
        // start + count bounds the inserted text, so a pure deletion with count 0 stores an empty
        // sequence. Appending "hi" to empty text stores "hi".
        changed = text.subSequence(start, start + count)
    }

    override fun afterTextChanged(text: Editable) {
    }
}

/**
 * One factory shared by every EditText; TypedHolder(editText) sets up its fields.
 */
class WatcherEditableFactory : Editable.Factory() {
    companion object {
        @JvmField
        var instance: WatcherEditableFactory? = null

        @JvmField
        val LOCK = Any()

        @JvmField
        var watcherClass: Class<*>? = null
    }
}
