/*
 * Two interfaces that each yield an object on every get call.
 */
package provision

interface InstanceFactory {
    fun get(): Any?
}

fun interface InstanceProvider {
    fun get(): Any?
}
