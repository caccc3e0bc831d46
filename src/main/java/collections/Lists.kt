/*
 * Concatenates two lists into a new ArrayList, treating a null second as empty.
 */
package collections

object Lists {
    @JvmStatic
    fun plus(first: List<Any?>, second: List<Any?>?): MutableList<Any?> =
        ArrayList(first).apply { if (second != null) addAll(second) }
}
