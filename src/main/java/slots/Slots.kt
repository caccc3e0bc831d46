/*
 * SlotIdSet wraps a LinkedSlotSet of slot ids. A SlotReusePolicy trims that set in place and
 * decides whether two slots are compatible.
 */
package slots

import collection.LinkedSlotSet

interface LayoutState

class SlotIdSet {
    @JvmField
    val entries = LinkedSlotSet()

    fun add(element: Any?): Boolean = entries.add(element)

    fun remove(element: Any?): Boolean = entries.remove(element)
}

interface SlotReusePolicy {
    fun getSlotsToRetain(target: SlotIdSet)

    fun areCompatible(left: Any?, right: Any?): Boolean
}
