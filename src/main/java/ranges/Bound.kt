/*
 * Wraps a single Int value in a Bound object.
 */
package ranges

class Bound(@JvmField val value: Int)
