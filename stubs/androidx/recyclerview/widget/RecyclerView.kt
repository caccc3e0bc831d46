// Stand-ins for RecyclerView's obfuscated m1_2 (a view holder), p0_2 (an item's info) and x1_2
// (the info record, with its small pool d).
package androidx.recyclerview.widget

class m1_2

class p0_2

class x1_2 {
    @JvmField
    var a = 0

    @JvmField
    var b: p0_2? = null

    @JvmField
    var c: p0_2? = null

    class Pool(private val limit: Int) {
        private val records = ArrayList<x1_2>()

        fun b(): x1_2? = records.removeLastOrNull()

        fun c(record: x1_2): Boolean = records.size < limit && records.add(record)
    }

    companion object {
        @JvmField
        val d = Pool(20)

        @JvmStatic
        fun a(): x1_2 = d.b() ?: x1_2()
    }
}
