/*
 * Stores values in key order in parallel arrays and finds keys by binary search. size, valueAt and
 * put all call compact first, so positions and counts never include slots marked DELETED.
 */
package collection

/**
 * Values sorted by their Long keys. A slot set to Sentinels.DELETED with garbage set is dropped by
 * the next call that reads positions, so removing shifts nothing at once.
 */
class SparseLongMap(initialCapacity: Int?) {

    private var keys = LongArray(initialCapacity ?: 10)

    @JvmField
    var values = arrayOfNulls<Any?>(keys.size)

    @JvmField
    var garbage = false

    private var size = 0

    fun size(): Int {
        compact()
        return size
    }

    fun valueAt(index: Int): Any? {
        compact()
        return values[index]
    }

    fun put(key: Long, value: Any?) {
        compact()
        var index = java.util.Arrays.binarySearch(keys, 0, size, key)
        if (index >= 0) {
            values[index] = value
            return
        }
        // A miss returns minus the insertion point minus one, and inv recovers that point.
        // Example: keys 1,3 and key 2 give -2, which inverts to 1.
        index = index.inv()
        if (size == keys.size) {
            // Growing to size*2+1 still adds room when initialCapacity is 0.
            keys = keys.copyOf(size * 2 + 1)
            values = values.copyOf(keys.size)
        }
        System.arraycopy(keys, index, keys, index + 1, size - index)
        System.arraycopy(values, index, values, index + 1, size - index)
        keys[index] = key
        values[index] = value
        size++
    }

    private fun compact() {
        if (!garbage) return
        var kept = 0
        for (i in 0 until size) {
            if (values[i] !== Sentinels.DELETED) {
                keys[kept] = keys[i]
                values[kept++] = values[i]
            }
        }
        values.fill(null, kept, size)
        size = kept
        garbage = false
    }
}
