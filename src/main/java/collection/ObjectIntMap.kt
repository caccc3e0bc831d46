/*
 * Maps keys to Int values through HashMap indices into a growable IntArray.
 */
package collection

class ObjectIntMap {

    @JvmField
    var values = IntArray(8)

    private val indices = HashMap<Any?, Int>()

    fun clear() {
        // Only indices are cleared, so new keys restart at index 0 and overwrite the old values.
        indices.clear()
    }

    /** The key's index into values, or -1 when it is absent. */
    fun findKey(key: Any?): Int = indices[key] ?: -1

    fun set(value: Int, key: Any?) {
        val index = indices.getOrPut(key) { indices.size }
        if (index == values.size) values = values.copyOf(index * 2)
        values[index] = value
    }
}
