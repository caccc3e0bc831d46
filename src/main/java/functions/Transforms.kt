/*
 * Single-method function types, one of which also takes a SaveScope.
 */
package functions

import saving.SaveScope

fun interface BiTransform {
    fun invoke(scope: SaveScope, value: Any?): Any?
}

fun interface Transform {
    fun invoke(value: Any?): Any?
}
