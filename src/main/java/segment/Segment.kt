/*
 * BoundaryIterator steps through raw boundaries, and SegmentBoundaries asks for the nearest
 * segment start or end on either side of an index.
 */
package segment

/**
 * Boundaries of a text, for example over a java.text.BreakIterator; -1 when there is none.
 */
interface BoundaryIterator {
    fun following(offset: Int): Int

    fun preceding(offset: Int): Int
}

interface SegmentBoundaries {
    fun nextStartBoundary(index: Int): Int

    fun previousEndBoundary(index: Int): Int

    fun previousStartBoundary(index: Int): Int

    fun nextEndBoundary(index: Int): Int
}
