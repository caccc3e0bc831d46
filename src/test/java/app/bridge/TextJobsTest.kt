/*
 * Checks TypedHolder as a word-boundary finder over java.text.BreakIterator, as an emoji callback
 * that collects spans, and as the setup that gives EditTexts a shared factory and a watcher.
 */
package app.bridge

import android.widget.EditText
import edittext.EditTextWatcher
import edittext.WatcherEditableFactory
import emoji.EmojiGlyph
import emoji.EmojiSpan
import emoji.EmojiSpannable
import java.text.BreakIterator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers
import segment.BoundaryIterator

@RunWith(RobolectricTestRunner::class)
class TextJobsTest {
    @Test
    fun wordBoundariesSkipWhitespace() {
        val text = "one two  three"
        val words = BreakIterator.getWordInstance().apply { setText(text) }
        val holder = TypedHolder(0, text, object : BoundaryIterator {
            override fun following(offset: Int) = words.following(offset)
            override fun preceding(offset: Int) = words.preceding(offset)
        })
        // Raw word boundaries here are 0, 3, 4, 7, 9 and 14. Starts count only where a word begins
        // (0, 4, 9) and ends only where one ends (3, 7, 14), so whitespace runs are skipped and -1
        // means none.
        assertEquals(listOf(4, 4, 9, -1), listOf(0, 1, 4, 10).map { holder.nextStartBoundary(it) })
        // Lookups are strict, so previousEndBoundary(14) gives 7 rather than 14.
        assertEquals(listOf(3, 7, -1, 7), listOf(5, 9, 2, 14).map { holder.previousEndBoundary(it) })
        assertEquals(listOf(4, 0, -1, 4), listOf(5, 1, 0, 9).map { holder.previousStartBoundary(it) })
        assertEquals(listOf(7, 14, 3, -1), listOf(5, 7, 0, 14).map { holder.nextEndBoundary(it) })
    }

    @Test
    fun emojiGetSpansOverTheirRanges() {
        val text = "a\uD83D\uDE00b\uD83D\uDE00"
        val holder = TypedHolder(0, null, null)
        // The two surrogate pairs sit at 1 to 3 and 4 to 6, and each gets one EmojiSpan over
        // exactly that range.
        assertTrue(holder.handleEmoji(text, 1, 3, EmojiGlyph(0)))
        assertTrue(holder.handleEmoji(text, 4, 6, EmojiGlyph(0)))
        val result = holder.getResult() as EmojiSpannable
        assertEquals(text, result.toString())
        val spans = result.getSpans(0, result.length, EmojiSpan::class.java)
        assertEquals(listOf(1, 3, 4, 6), spans.flatMap { listOf(result.getSpanStart(it), result.getSpanEnd(it)) })

        val cached = TypedHolder(0, null, null)
        // A glyph with cacheFlags 4 still counts as handled but adds no span, so getResult is
        // null.
        assertTrue(cached.handleEmoji(text, 1, 3, EmojiGlyph(4)))
        assertNull(cached.getResult())
    }

    @Test
    fun editTextsShareOneFactoryAndReachTheirWatcher() {
        val context = RuntimeEnvironment.getApplication()
        val first = EditText(context)
        val holder = TypedHolder(first)
        val second = EditText(context)
        TypedHolder(second)
        val factory = WatcherEditableFactory.instance!!
        // Both EditTexts are expected to hold the one factory, which is read from the framework
        // field by reflection.
        assertSame(factory, ReflectionHelpers.getField(first, "mEditableFactory"))
        assertSame(factory, ReflectionHelpers.getField(second, "mEditableFactory"))
        assertEquals("android.text.DynamicLayout\$ChangeWatcher", WatcherEditableFactory.watcherClass!!.name)
        first.text.append("hi")
        // Appending hi reaches the watcher, which keeps hi as the latest change.
        assertEquals("hi", (holder.second as EditTextWatcher).changed.toString())
        assertEquals("hi", first.text.toString())
    }
}
