/*
 * A pipeline Step identified only by its integer kind.
 */
package spans

import pipeline.Step

class SpanFactory(@JvmField val kind: Int) : Step
