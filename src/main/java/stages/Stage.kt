/*
 * A pipeline Step that carries nothing but its kind number.
 */
package stages

import pipeline.Step

class Stage(@JvmField val kind: Int) : Step
