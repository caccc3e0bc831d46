/*
 * Declares ApiOptions, a marker interface with no members that callers implement.
 */
package api

interface ApiOptions
