/*
 * Supplies a nullable mutable list of info for a nullable group key.
 */
package grouping

fun interface GroupInfoSource {
    fun groupInfo(key: Int?): MutableList<Any?>?
}
