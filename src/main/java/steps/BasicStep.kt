/*
 * A pipeline Step holding only an integer kind value.
 */
package steps

import pipeline.Step

class BasicStep(@JvmField val kind: Int) : Step
