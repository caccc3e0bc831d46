/*
 * Declares NodeOwner, an empty marker interface that types can implement.
 */
package nodes

interface NodeOwner
