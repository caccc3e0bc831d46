/*
 * Names ArrayMap aliases and a DELETED marker that is compared by identity.
 */
package collection

import android.util.ArrayMap

typealias SimpleMap = ArrayMap<Any?, Any?>

typealias CompactMap = ArrayMap<Any?, Any?>

object Sentinels {
    @JvmField
    val DELETED = Any()
}
