/*
 * Declares SupportState, an empty interface used as a type marker.
 */
package support

interface SupportState
