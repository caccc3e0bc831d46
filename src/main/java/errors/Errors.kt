/*
 * Throws IllegalArgumentException with a message, or NullPointerException with none.
 */
package errors

object Errors {
    @JvmStatic
    fun illegalArgument(message: String) {
        throw IllegalArgumentException(message)
    }

    @JvmStatic
    fun fail() {
        throw NullPointerException()
    }
}
