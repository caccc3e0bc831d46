/*
 * Formats a single-line group trace such as "group 1 of 3, key 7, slots from 3", using the size of
 * reader.b.
 */
package trace

import androidx.compose.runtime.s2_2

object GroupTraces {
    /**
     * One entry for the reader's group: its index, its key and where its slots start.
     */
    @JvmStatic
    fun traceFor(reader: s2_2, key: Int?, group: Int, startOffset: Int): List<Any?> =
        listOf("group $group of ${reader.b.size}, key $key, slots from $startOffset")
}
