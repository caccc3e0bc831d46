/*
 * Checks TypedHolder under Robolectric as a slot reuse policy, a state holder, a two-function
 * saver, a group-info source that can prepend a trace, and a JSON result reporter.
 */
package app.bridge

import androidx.compose.foundation.lazy.layout.j0_2
import androidx.compose.foundation.lazy.layout.t1_2
import androidx.compose.runtime.s2_2
import functions.BiTransform
import functions.Transform
import grouping.GroupInfoSource
import nodes.NodeOwner
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import saving.SaveScope
import slots.LayoutState
import slots.SlotIdSet

@RunWith(RobolectricTestRunner::class)
class LayoutJobsTest {
    @Test
    fun slotsToRetainKeepSevenOfEachContentTypeInOrder() {
        // The content type is each id's first letter, so a-ids and b-ids are separate types.
        val policy = TypedHolder(j0_2 { (it as String).take(1) })
        val slots = SlotIdSet()
        val ids = (1..5).map { "a$it" } + "b1" + (6..9).map { "a$it" } + "b2"
        ids.forEach { slots.add(it) }
        policy.getSlotsToRetain(slots)
        // Of the nine a-ids, the first seven in insertion order stay, so only a8 and a9 go while
        // b1 and b2 stay.
        val kept = ids - "a8" - "a9"
        // Removed slots remain as nulls in elements, so nulls are filtered out before the order is
        // compared.
        assertEquals(kept, slots.entries.elements.filterNotNull())
        slots.add("a10")
        policy.getSlotsToRetain(slots)
        // a10 is an eighth a-id, so the second call drops it and the kept list is unchanged.
        assertEquals(kept, slots.entries.elements.filterNotNull())
        assertTrue(policy.areCompatible("a1", "a2"))
        assertFalse(policy.areCompatible("a1", "b1"))
    }

    @Test
    fun stateSaverAndLayoutState() {
        val state = object : LayoutState {}
        assertSame(state, TypedHolder(object : NodeOwner {}, state).getState())
        val scope = object : SaveScope {}
        val saver = TypedHolder(0, BiTransform { s, value -> listOf(s, value) }, Transform { "restored $it" })
        // save hands the scope and value straight to the BiTransform, and restore applies the
        // Transform to its argument.
        assertEquals(listOf(scope, 1), saver.save(scope, 1))
        assertEquals("restored 2", saver.restore(2))
    }

    @Test
    fun groupInfoPutsTheTraceBeforeTheUpstreamInfo() {
        val reader = s2_2(intArrayOf(0, 3, 5), -1)
        val holder = TypedHolder(0, GroupInfoSource { mutableListOf("upstream") }, reader)
        // With reader.v at -1 the upstream list comes back alone. With 1, the trace for group 1
        // goes in front of it.
        assertEquals(listOf("upstream"), holder.groupInfo(7))
        reader.v = 1
        assertEquals(listOf("group 1 of 3, key 7, slots from 3", "upstream"), holder.groupInfo(7))
    }

    @Test
    fun reportResultSendsTheFourFields() {
        val sent = ArrayList<JSONObject>()
        TypedHolder(0, t1_2 { sent += it }, "r1").reportResult(JSONObject().put("n", 1), "done", true)
        val json = sent.single()
        assertTrue(json.getBoolean("success"))
        assertEquals("r1", json.getString("random"))
        assertEquals(1, json.getJSONObject("code").getInt("n"))
        assertEquals("done", json.getString("status"))
    }
}
