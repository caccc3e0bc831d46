/*
 * Receives an Exception through setError, its only method.
 */
package tasks

interface TaskCallback {
    fun setError(error: Exception)
}
