/*
 * Converts values to a saved form within a SaveScope and back again.
 */
package saving

interface SaveScope

interface StateSaver {
    fun save(key: SaveScope, value: Any?): Any?

    fun restore(value: Any?): Any?
}
