/*
 * Holds one mutable Int that callers may read and overwrite.
 */
package store

class StateCell(@JvmField var value: Int)
