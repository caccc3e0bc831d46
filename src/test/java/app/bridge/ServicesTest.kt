/*
 * Checks the service-side TypedHolder forms, each picked by its constructor arguments: failure
 * reporting to task callbacks, providers, service and chain construction, a toString builder,
 * bound checks, row counts, presence and plain holders.
 */
package app.bridge

import android.util.ArrayMap
import androidx.appcompat.app.i_2
import androidx.appcompat.widget.c0_2
import api.ApiOptions
import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService
import com.alipay.tscenter.biz.rpc.report.general.DataReportService
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.c_2
import com.google.android.play.core.integrity.d_2
import com.google.android.play.core.integrity.j_2
import com.google.android.play.core.integrity.n_2
import contextsteps.ContextStep
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import provision.InstanceProvider
import ranges.Bound
import spans.SpanFactory
import stages.Stage
import steps.BasicStep
import store.StateCell
import support.SupportState
import tasks.TaskCallback

@RunWith(RobolectricTestRunner::class)
class ServicesTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun notifyFailureReachesTheFlaggedTasks() {
        val holder = TypedHolder(24)
        val pending = holder.first as MutableMap<Any?, Any?>
        val errors = ArrayList<Pair<String, Exception>>()
        val flagged = object : TaskCallback { override fun setError(error: Exception) { errors += "flagged" to error } }
        val other = object : TaskCallback { override fun setError(error: Exception) { errors += "other" to error } }
        (holder.second as MutableMap<Any?, Any?>).putAll(mapOf(flagged to true, other to false))
        val result = Any()
        // second maps each callback to a flag. With one pending result at false and false passed,
        // only the true-flagged callback gets the error.
        pending[result] = false
        val status = Status(8)
        holder.notifyFailure(status, false)
        assertEquals(listOf("flagged"), errors.map { it.first })
        // The error passed to setError is expected to be an ApiException carrying the very Status
        // given.
        assertSame(status, (errors[0].second as ApiException).status)
        pending.clear()
        // With nothing pending and true passed, every callback gets the error whatever its flag.
        holder.notifyFailure(status, true)
        assertEquals(setOf("flagged", "other"), errors.drop(1).map { it.first }.toSet())
        pending[result] = true
        // A pending result set to true is expected to stop every callback from being told, so
        // errors stays at 3.
        holder.notifyFailure(status, false)
        assertEquals(3, errors.size)
    }

    @Test
    fun providersServicesAndChain() {
        val integrity = j_2()
        val nonce = n_2()
        // get is expected to build a d_2 from the two providers' objects, in argument order.
        val manager = TypedHolder(0, InstanceProvider { integrity }, InstanceProvider { nonce }).get() as d_2
        assertSame(integrity, manager.first)
        assertSame(nonce, manager.second)

        val rpc = TypedHolder(context, "http://localhost/gateway")
        assertTrue(rpc.first is BugTrackMessageService)
        assertTrue(rpc.second is DataReportService)

        // A lone Context yields an i_2 whose path is the app's sourceDir. buildChain then gives
        // kind 4 with six steps of the listed classes, in order.
        val holder = TypedHolder(context)
        assertEquals(context.applicationInfo.sourceDir, (holder.second as i_2).path)
        val chain = holder.buildChain()
        assertEquals(4, chain.kind)
        assertEquals(listOf(BasicStep::class, c0_2::class, SpanFactory::class, Stage::class, BasicStep::class, ContextStep::class),
            chain.steps!!.map { it::class })
    }

    @Test
    fun toStringRangeRowsAndPresence() {
        val value = TypedHolder(Foo())
        value.addEntry(1, "a")
        value.addEntry(null, "b")
        // Entries print as name=value after the class's simple name, and a null value prints as
        // null.
        assertEquals("Foo{a=1, b=null}", value.toString())
        assertThrows(NullPointerException::class.java) { TypedHolder(null as Any?) }

        assertEquals(1, (TypedHolder(Bound(1), Bound(2)).first as Bound).value)
        TypedHolder(Bound(2), Bound(2))
        // Bounds pass when the first value is not above the second, and throw NullPointerException
        // otherwise.
        assertThrows(NullPointerException::class.java) { TypedHolder(Bound(3), Bound(2)) }

        assertEquals(listOf(2, 0, 4), listOf(TypedHolder.countRows(7, 3), TypedHolder.countRows(0, 3), TypedHolder.countRows(3, 0)))
        // isPresent is expected to be true for any non-null third argument, including false, and
        // false for null.
        assertEquals(listOf(true, true, false), listOf(true, false, null).map { TypedHolder(0, null, it).isPresent() })
    }

    @Test
    fun plainHoldersKeepWhatTheyAreGiven() {
        assertTrue(TypedHolder(13).first is StateCell)
        assertTrue(TypedHolder(1).second is ArrayMap<*, *>)
        val state = object : SupportState {}
        assertSame(state, TypedHolder(state).second)
        val options = object : ApiOptions {}
        val client = TypedHolder("name", options, c_2())
        // This three-argument form reports kind 10, with the options as first and the name as
        // second.
        assertEquals(listOf(10, options, "name"), listOf(client.kind, client.first, client.second))
    }

    private class Foo
}
