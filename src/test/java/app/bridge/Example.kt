/*
 * Runs TypedHolder as a toString builder, a row counter, a word-boundary finder over
 * java.text.BreakIterator and a saver built from two functions, printing each result.
 */
package app.bridge

import functions.BiTransform
import functions.Transform
import java.text.BreakIterator
import saving.SaveScope
import segment.BoundaryIterator

/** Runs a few jobs that need no Android runtime and prints what each returns. */
fun main() {
    val point = TypedHolder(Pair(3, null))
    point.addEntry(3, "x")
    point.addEntry(null, "y")
    println("toString: $point")

    // ServicesTest expects these to print 2 and 4.
    println("countRows(7, 3) = ${TypedHolder.countRows(7, 3)}, countRows(3, 0) = ${TypedHolder.countRows(3, 0)}")

    val text = "one two  three"
    val words = BreakIterator.getWordInstance().apply { setText(text) }
    val iterator = object : BoundaryIterator {
        override fun following(offset: Int) = words.following(offset)
        override fun preceding(offset: Int) = words.preceding(offset)
    }
    val boundaries = TypedHolder(0, text, iterator)
    // TextJobsTest expects next end 7, previous start 4 and previous end 3 from offset 5.
    println("in \"$text\" from 5: next start ${boundaries.nextStartBoundary(5)}, next end ${boundaries.nextEndBoundary(5)}, " +
        "previous start ${boundaries.previousStartBoundary(5)}, previous end ${boundaries.previousEndBoundary(5)}")

    val saver = TypedHolder(0, BiTransform { _, value -> "saved:$value" }, Transform { value -> "restored:$value" })
    // save returns the BiTransform's result, so this prints saved:42 and then restored:saved:42.
    val saved = saver.save(object : SaveScope {}, 42)
    println("save(42) = $saved, restore = ${saver.restore(saved)}")
}
