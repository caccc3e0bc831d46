/*
 * Keeps distinct elements in insertion order using parallel element and link arrays, plus a
 * HashMap from element to slot index. add appends at slot used and splices that slot in after
 * tail. remove unlinks a slot from its neighbours and nulls its element. Slots are never reused,
 * so used only grows and removed slots still count toward doubling.
 */
package collection

/**
 * A set in insertion order. The link word of a used slot keeps the next slot's index in bits 31 to
 * 61 and the previous one's in bits 0 to 30, Int.MAX_VALUE for none, so a removal moves no slot.
 */
class LinkedSlotSet {

    @JvmField
    var elements = arrayOfNulls<Any?>(8)

    @JvmField
    var links = LongArray(8)

    @JvmField
    var head = Int.MAX_VALUE

    private var tail = Int.MAX_VALUE

    private var used = 0

    private val indices = HashMap<Any?, Int>()

    fun add(element: Any?): Boolean {
        if (indices.containsKey(element)) return false
        if (used == elements.size) {
            elements = elements.copyOf(used * 2)
            links = links.copyOf(used * 2)
        }
        val index = used++
        elements[index] = element
        links[index] = link(Int.MAX_VALUE, tail)
        if (tail == Int.MAX_VALUE) head = index else links[tail] = link(index, previousOf(tail))
        tail = index
        indices[element] = index
        return true
    }

    fun remove(element: Any?): Boolean {
        val index = indices.remove(element) ?: return false
        val previous = previousOf(index)
        val next = nextOf(index)
        // Example: removing slot 1 from 0,1,2 sets slot 0's next to 2 and slot 2's previous to 0,
        // and keeps each neighbour's other link.
        if (previous == Int.MAX_VALUE) head = next else links[previous] = link(next, previousOf(previous))
        if (next == Int.MAX_VALUE) tail = previous else links[next] = link(nextOf(next), previous)
        elements[index] = null
        return true
    }

    private fun nextOf(index: Int): Int = ((links[index] shr 31) and 0x7fffffffL).toInt()

    private fun previousOf(index: Int): Int = (links[index] and 0x7fffffffL).toInt()

    /**
     * Each part holds up to 31 bits, so Int.MAX_VALUE fits as the none marker.
     */
    private fun link(next: Int, previous: Int): Long = (next.toLong() shl 31) or previous.toLong()
}
