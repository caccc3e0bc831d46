/*
 * Checks TypedHolder(6), whose first is a SimpleMap of records per key and whose second is a
 * SparseLongMap, as it takes, sets, clears and removes listeners. TypedHolder(5) is checked for
 * clearCache.
 */
package app.bridge

import android.util.SparseIntArray
import androidx.recyclerview.widget.m1_2
import androidx.recyclerview.widget.p0_2
import androidx.recyclerview.widget.x1_2
import collection.Sentinels
import collection.SimpleMap
import collection.SparseLongMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewInfoTest {
    private val holder = TypedHolder(6)
    private val map = holder.first as SimpleMap
    private val pre = p0_2()
    private val post = p0_2()

    @Test
    fun takeListenerKeepsTheRecordUntilNeitherPreNorPostIsLeft() {
        val key = m1_2()
        val record = x1_2.a().apply { a = 12; b = pre; c = post }
        map[key] = record
        // Field a starts at 12, which is 4 plus 8. Taking 4 returns b once and then null, and the
        // record stays while 8 remains.
        assertSame(pre, holder.takeListener(key, 4))
        assertNull(holder.takeListener(key, 4))
        assertSame(record, map[key])
        assertSame(post, holder.takeListener(key, 8))
        // Taking 8 leaves 0, so the record leaves the map with its fields reset, and x1_2.a() is
        // expected to return it again.
        assertNull(map[key])
        assertEquals(listOf(0, null, null), listOf(record.a, record.b, record.c))
        assertSame(record, x1_2.a())
        assertNull(holder.takeListener(key, 8))
        map[key] = x1_2().apply { a = 1 }
        assertThrows(IllegalArgumentException::class.java) { holder.takeListener(key, 1) }
    }

    @Test
    fun setClearAndRemoveListeners() {
        val key = m1_2()
        val other = m1_2()
        val record = x1_2().apply { a = 5; b = pre }
        map[key] = record
        holder.setPostListener(key, post)
        // Setting the post listener turns a from 5 into 13. Clearing the pre listener gives 12,
        // and clearing it again changes nothing.
        assertEquals(listOf(13, pre, post), listOf(record.a, record.b, record.c))
        holder.clearPreListener(key)
        holder.clearPreListener(key)
        assertEquals(12, record.a)
        assertSame(record, map[key])

        val queue = holder.second as SparseLongMap
        queue.put(2, key)
        queue.put(1, other)
        holder.removeListener(key)
        // Keys 1 and 2 sort other before key, so removal marks slot 1 DELETED and the next size
        // call compacts the map to one entry.
        assertSame(Sentinels.DELETED, queue.values[1])
        assertEquals(1, queue.size())
        assertSame(other, queue.valueAt(0))
        assertNull(map[key])
        assertSame(record, x1_2.a())
        assertEquals(0, record.a)
    }

    @Test
    fun clearCacheEmptiesTheFirstCache() {
        val cache = TypedHolder(5)
        (cache.first as SparseIntArray).put(1, 2)
        (cache.second as SparseIntArray).put(3, 4)
        // Only the first SparseIntArray is expected to be emptied.
        cache.clearCache()
        assertEquals(0, (cache.first as SparseIntArray).size())
        assertEquals(4, (cache.second as SparseIntArray)[3])
    }
}
