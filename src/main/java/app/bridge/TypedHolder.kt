/*
 * Holds two untyped slots, `first` and `second`, whose contents depend on which constructor built
 * the instance, and records that choice in `kind`. Each interface method casts the slots to the
 * types its matching constructor stored, so a method works only on an instance built for it; any
 * other instance fails with a ClassCastException. The roles include routing calls between two view
 * registries, sizing an extended floating action button, finding text segment boundaries,
 * collecting emoji spans, keeping per-key listener entries, forwarding key events as maps and
 * limiting retained slots per key. The companion object holds two shared static fields and a
 * row-count helper.
 */
package app.bridge

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.util.SparseIntArray
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.appcompat.app.r0_2
import androidx.compose.foundation.lazy.layout.j0_2
import androidx.compose.foundation.lazy.layout.t1_2
import androidx.compose.runtime.h1_2
import androidx.compose.runtime.s2_2
import androidx.recyclerview.widget.m1_2
import androidx.recyclerview.widget.p0_2
import androidx.recyclerview.widget.x1_2

import api.ApiOptions

import callbacks.KindedCallback

import checks.Checks

import collection.CompactMap
import collection.LinkedSlotSet
import collection.ObjectIntMap
import collection.Sentinels
import collection.SimpleMap
import collection.SparseLongMap

import collections.Lists

import com.alipay.android.phone.mrpc.core.ab
import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService
import com.alipay.tscenter.biz.rpc.report.general.DataReportService
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.internal.g0_2
import com.google.android.material.internal.h0_2
import com.google.android.play.core.integrity.d_2

import contextsteps.ContextStep

import edittext.EditTextWatcher
import edittext.WatcherEditableFactory

import emoji.EmojiCallback
import emoji.EmojiGlyph
import emoji.EmojiSpan
import emoji.EmojiSpannable

import errors.Errors

import fabsize.FabSize
import fabsize.MeasuredContent

import functions.BiTransform
import functions.Transform

import grouping.GroupInfoSource

import insets.InsetsListener
import insets.WindowInsetsState

import io.flutter.plugin.platform.l_2
import io.flutter.plugin.platform.t_2
import io.flutter.plugin.platform.u_2

import java.util.Collections
import java.util.WeakHashMap

import keys.CharacterCombiner
import keys.KeyResponder

import nodes.NodeOwner

import org.json.JSONException
import org.json.JSONObject

import pipeline.Step

import platformviews.CreationRequest
import platformviews.KeyEventChannel
import platformviews.PlatformViewHandler
import platformviews.ResizeRequest
import platformviews.TouchEvent

import provision.InstanceFactory
import provision.InstanceProvider

import ranges.Bound

import saving.SaveScope
import saving.StateSaver

import segment.BoundaryIterator
import segment.SegmentBoundaries

import slots.LayoutState
import slots.SlotIdSet
import slots.SlotReusePolicy

import spans.SpanFactory

import stages.Stage

import steps.BasicStep

import store.StateCell

import support.SupportState

import tasks.TaskCallback

import trace.GroupTraces

/**
 * One class implements many callback interfaces; `kind` and the constructor that set it decide
 * which of these methods can be called without a cast failure.
 */
class TypedHolder : SegmentBoundaries, SlotReusePolicy, GroupInfoSource, InsetsListener, InstanceFactory,
    KeyResponder, EmojiCallback, l_2, PlatformViewHandler, StateSaver, FabSize {

    /**
     * Tag naming the layout of `first` and `second`; `toString` checks it to choose its format for
     * kind 27.
     */
    @JvmField
    val kind: Int

    /**
     * Untyped slot whose type depends on `kind`; the methods cast it without checking.
     */
    @JvmField
    var first: Any? = null

    /**
     * Second untyped slot, read the same way as `first`.
     */
    @JvmField
    var second: Any? = null

    /**
     * Builds empty containers for kinds that need no outside objects; any kind without its own
     * branch gets two CompactMaps.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            5 -> {
                first = SparseIntArray()
                second = SparseIntArray()
            }
            6 -> {
                first = SimpleMap(0)
                second = SparseLongMap(null)
            }
            13 -> {
                first = StateCell(0)
                second = StateCell(0)
            }
            24 -> {
                // Kind 24 uses weak-keyed maps wrapped for synchronization; `notifyFailure` locks
                // on each map while it copies it.
                first = Collections.synchronizedMap(WeakHashMap<Any?, Any?>())
                second = Collections.synchronizedMap(WeakHashMap<Any?, Any?>())
            }
            else -> {
                first = CompactMap()
                second = CompactMap()
            }
        }
    }

    /**
     * Stores both slots exactly as given, with no checks, so the caller must pass the types the
     * chosen kind's methods expect.
     */
    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Sets only `kind` and leaves both slots null.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Kind 0: one `ab` instance configured with the base URL is shared by the two service objects
     * the factory creates for BugTrackMessageService and DataReportService.
     */
    constructor(context: Context, baseUrl: String) {
        kind = 0
        val headerProvider = ab().apply { a(baseUrl) }
        val factory = com.alipay.android.phone.mrpc.core.h_2(context)
        first = factory.a(BugTrackMessageService::class.java, headerProvider)
        second = factory.a(DataReportService::class.java, headerProvider)
    }

    /**
     * Kind 9 keeps the context for `buildChain` and prepares an `i_2` instance fed with the app's
     * APK path.
     */
    constructor(context: Context) {
        kind = 9
        first = context
        second = androidx.appcompat.app.i_2(3).also { sanitizer ->
            sanitizer.g(context.applicationInfo.sourceDir)
        }
    }

    /**
     * Kind 10 stores the name in `second` and the options in `first`.
     */
    constructor(name: String, callback: ApiOptions, client: com.google.android.gms.common.api.c_2) {
        kind = 10
        second = name
        first = callback
    }

    /**
     * Kind 27 collects "name=value" strings from `addEntry` in `first`; `toString` prints them
     * after the simple class name of the non-null value in `second`.
     */
    constructor(value: Any?) {
        kind = 27
        Checks.checkNotNull(value)
        second = value
        first = ArrayList<Any?>()
    }

    /**
     * Kind 14 holds a range; equal bounds are accepted, and only a minimum above the maximum calls
     * Errors.fail() and then throws.
     */
    constructor(min: Bound, max: Bound) {
        kind = 14
        if (min.value > max.value) {
            Errors.fail()
            throw NullPointerException()
        }
        first = min
        second = max
    }

    /**
     * Kind 3 pairs a key mapper with a per-key counter map; `getSlotsToRetain` and `areCompatible`
     * use them.
     */
    constructor(keyMapper: j0_2) {
        kind = 3
        first = keyMapper
        second = ObjectIntMap()
    }

    /**
     * Kind 18 keeps the channel for `handleEvent` and one CharacterCombiner that every event
     * passes through.
     */
    constructor(channel: KeyEventChannel) {
        kind = 18
        second = CharacterCombiner()
        first = channel
    }

    /**
     * Kind 21 attaches a text watcher and gives the EditText one editable factory, created once
     * for the whole process.
     */
    constructor(editText: EditText) {
        kind = 21
        first = editText
        second = EditTextWatcher(editText).also { watcher ->
            editText.addTextChangedListener(watcher)
            // Double-checked locking: the unsynchronized check skips the lock once the factory
            // exists, and the second check inside the lock stops two threads from each creating
            // one.
            if (WatcherEditableFactory.instance == null) {
                synchronized(WatcherEditableFactory.LOCK) {
                    if (WatcherEditableFactory.instance == null) {
                        try {
                            // Looks up the class without initializing it; if the lookup fails the
                            // error is swallowed, `watcherClass` stays unset, and the factory is
                            // still created.
                            WatcherEditableFactory.watcherClass = Class.forName(
                                "android.text.DynamicLayout\$ChangeWatcher",
                                false,
                                WatcherEditableFactory::class.java.classLoader,
                            )
                        } catch (_: Throwable) {
                        }
                        WatcherEditableFactory.instance = WatcherEditableFactory()
                    }
                }
            }
            // Every EditText built this way shares the same factory instance.
            editText.setEditableFactory(WatcherEditableFactory.instance)
        }
    }

    constructor(source: NodeOwner, state: LayoutState) {
        kind = 29
        first = source
        // `second` holds the state wrapped by `w_2.z`; `getState` reads its current value back
        // through `getValue`.
        second = androidx.compose.runtime.w_2.z(state)
    }

    /**
     * Kind 28 stores the button in `second` and the measured content in `first` for the size
     * methods.
     */
    constructor(fab: ExtendedFloatingActionButton, host: MeasuredContent) {
        kind = 28
        second = fab
        first = host
    }

    /**
     * Kind 17 fills only `second`; `first` stays null.
     */
    constructor(holder: SupportState) {
        kind = 17
        second = holder
    }

    /**
     * Clears `flag` on the entry for `key` and returns the matching listener: 4 gives `b` and 8
     * gives `c`. Once neither bit 4 nor bit 8 is left, the entry is removed, reset and handed to
     * `x1_2.d.c`. Example: `a` = 12 with flag 4 leaves 8 and returns `b`; a later call with flag 8
     * leaves 0 and removes the entry. Null comes back if the key is missing or the bit is not set.
     */
    fun takeListener(key: m1_2, flag: Int): p0_2? {
        val map = first as SimpleMap
        val index = map.indexOfKey(key)
        if (index >= 0) {
            val entry = map.valueAt(index) as x1_2?
            if (entry != null) {
                val current = entry.a
                if ((current and flag) != 0) {
                    // The bit is cleared before the flag is matched to a listener.
                    val updated = current and flag.inv()
                    entry.a = updated
                    val listener = when (flag) {
                        4 -> entry.b
                        8 -> entry.c
                        else -> {
                            Errors.illegalArgument("Must provide flag PRE or POST")
                            return null
                        }
                    }
                    // 0xc masks bits 4 and 8; bit 1 does not keep the entry alive.
                    if ((updated and 0xc) == 0) {
                        map.removeAt(index)
                        entry.a = 0
                        entry.b = null
                        entry.c = null
                        // The entry's fields are cleared before `x1_2.d.c` receives it, so it
                        // holds no listener references afterward.
                        x1_2.d.c(entry)
                    }
                    return listener
                }
            }
        }
        return null
    }

    /**
     * Reuses the key's entry, or creates one with `x1_2.a()` and stores it, then records the
     * listener in `c` and sets bit 8, which `takeListener(key, 8)` later returns.
     */
    fun setPostListener(key: m1_2, listener: p0_2) {
        val map = first as SimpleMap
        val entry = (map[key] as x1_2?) ?: x1_2.a().also { created ->
            map.put(key, created)
        }
        entry.c = listener
        entry.a = entry.a or 8
    }

    /**
     * Clears only bit 1 and leaves the listeners and bits 4 and 8 as they are; a missing key does
     * nothing.
     */
    fun clearPreListener(key: m1_2) {
        val entry = (first as SimpleMap)[key] as x1_2? ?: return
        entry.a = entry.a and 1.inv()
    }

    /**
     * Marks the key's slot in the long-keyed map as deleted and sets its garbage flag, so removal
     * does not shift the arrays. It then drops and resets the key's entry in `first`.
     */
    fun removeListener(key: m1_2) {
        val queue = second as SparseLongMap
        // Scans from the end and stops at the first identical value, so only the last slot holding
        // this key is marked.
        for (i in queue.size() - 1 downTo 0) {
            if (key === queue.valueAt(i)) {
                // A slot already marked DELETED is left alone, so the garbage flag is set only
                // when something changes.
                if (queue.values[i] !== Sentinels.DELETED) {
                    queue.values[i] = Sentinels.DELETED
                    queue.garbage = true
                }
                break
            }
        }
        val entry = (first as SimpleMap).remove(key) as x1_2?
        if (entry != null) {
            entry.a = 0
            entry.b = null
            entry.c = null
            x1_2.d.c(entry)
        }
    }

    /**
     * True when `second` is non-null.
     */
    fun isPresent(): Boolean = (second as Boolean?) != null

    /**
     * Sends one JSON object holding success, the string in `second` under "random", code and
     * status to `first`'s `a`. Any JSONException from building it is swallowed and nothing is
     * sent.
     */
    fun reportResult(code: JSONObject?, status: String?, success: Boolean) {
        try {
            (first as t1_2).a(
                JSONObject().put("success", success).put("random", second as String?).put("code", code)
                    .put("status", status),
            )
        } catch (_: JSONException) {
        }
    }

    /**
     * Builds a new six-step array on each call from the context and `i_2` instance stored by the
     * kind 9 constructor, and wraps it in a new `i_2` created with 4.
     */
    fun buildChain(): androidx.appcompat.app.i_2 {
        val context = first as Context
        val chain = second as androidx.appcompat.app.i_2
        // Array order is kept as written; the two context-aware steps get the same context and the
        // same stored `i_2` instance.
        val steps = arrayOf<Step>(
            BasicStep(7),
            androidx.appcompat.widget.c0_2(context, chain),
            SpanFactory(6),
            Stage(7),
            BasicStep(7),
            ContextStep(8, context, chain),
        )
        return androidx.appcompat.app.i_2(4, steps)
    }

    /**
     * Copies each synchronized map under its own lock, then walks the copies with no lock held, so
     * the maps can change while the callbacks run.
     */
    fun notifyFailure(status: Status, force: Boolean) {
        val pendingResults: HashMap<Any?, Any?>
        val taskSources: HashMap<Any?, Any?>
        synchronized(first as Map<*, *>) { pendingResults = HashMap<Any?, Any?>(first as Map<*, *>) }
        synchronized(second as Map<*, *>) { taskSources = HashMap<Any?, Any?>(second as Map<*, *>) }

        // If any pending entry is true, or `force` is set, `h_2.a()` runs once and the method
        // returns without touching the task sources.
        for ((_, resolved) in pendingResults) {
            if (!force && !(resolved as Boolean)) {
                continue
            }
            androidx.compose.runtime.h_2.a()
            return
        }
        // Otherwise every task whose value is true, or every task when forced, fails with an
        // ApiException built from `status`.
        for ((task, resolved) in taskSources) {
            if (!force && !(resolved as Boolean)) {
                continue
            }
            (task as TaskCallback).setError(ApiException(status))
        }
    }

    /**
     * Kind 5: empties only the first SparseIntArray; `second` is left as it is.
     */
    fun clearCache() {
        (first as SparseIntArray).clear()
    }

    /**
     * Asks both providers for a value on every call and builds a new `d_2` from the pair.
     */
    override fun get(): Any? {
        return d_2(
            (first as InstanceProvider).get() as com.google.android.play.core.integrity.j_2,
            (second as InstanceProvider).get() as com.google.android.play.core.integrity.n_2,
        )
    }

    /**
     * Reads the current value of the holder created in the kind 29 constructor.
     */
    fun getState(): LayoutState = (second as h1_2).getValue() as LayoutState

    /**
     * Height of the button's content. An explicit size is returned as it is; 0 or WRAP_CONTENT
     * fall back to the measured height; MATCH_PARENT is worked out from the parent.
     */
    override fun getHeight(): Int {
        val view = (first as MeasuredContent).view
        val fab = second as ExtendedFloatingActionButton
        val configured = fab.p
        // MATCH_PARENT fills the parent unless the parent is not a View or wraps its own height,
        // since a wrapping parent has no fixed height to fill.
        if (configured == ViewGroup.LayoutParams.MATCH_PARENT) {
            if (fab.getParent() !is View) return view.getMeasuredHeight()
            val parent = fab.getParent() as View
            val parentParams = parent.getLayoutParams()
            if (parentParams != null && parentParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                return view.getMeasuredHeight()
            }
            // Example: parent height 200, top and bottom padding 8 each, and margins 4 each give
            // 200 − 8 − 16 = 176.
            val inset = parent.getPaddingTop() + parent.getPaddingBottom()
            val margins = if (fab.getLayoutParams() is ViewGroup.MarginLayoutParams) {
                val margin = fab.getLayoutParams() as ViewGroup.MarginLayoutParams
                margin.topMargin + margin.bottomMargin
            } else {
                0
            }
            return parent.getHeight() - margins - inset
        }
        // Positive explicit heights are used directly; 0 counts as unset, like WRAP_CONTENT.
        if (configured != 0 && configured != ViewGroup.LayoutParams.WRAP_CONTENT) {
            return configured
        }
        return view.getMeasuredHeight()
    }

    /**
     * Width always tries to fill the parent, with the same fallbacks as `getHeight`: the content's
     * own width when there is no View parent or the parent wraps its width.
     */
    override fun getWidth(): Int {
        val content = first as MeasuredContent
        val fab = second as ExtendedFloatingActionButton
        if (fab.getParent() !is View) return content.getWidth()
        val parent = fab.getParent() as View
        val parentParams = parent.getLayoutParams()
        if (parentParams != null && parentParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return content.getWidth()
        }
        val inset = parent.getPaddingLeft() + parent.getPaddingRight()
        val margins = if (fab.getLayoutParams() is ViewGroup.MarginLayoutParams) {
            val margin = fab.getLayoutParams() as ViewGroup.MarginLayoutParams
            margin.leftMargin + margin.rightMargin
        } else {
            0
        }
        // Parent width minus the button's horizontal margins and the parent's horizontal padding.
        return parent.getWidth() - margins - inset
    }

    /**
     * Null until `handleEmoji` adds its first span.
     */
    override fun getResult(): Any? = first as EmojiSpannable?

    override fun dispose(viewId: Int) {
        // When `second`'s `f` finds a view for the id, the call goes to its `q`; otherwise to
        // `first`'s `w`. `setDirection`, `onTouch` and `clearFocus` route the same way.
        val inner = second as t_2
        if (inner.f(viewId) != null) {
            inner.q.A(viewId)
        } else {
            (first as u_2).w.A(viewId)
        }
    }

    /**
     * Saving and restoring are delegated to the two stored functions, `first` for save and
     * `second` for restore.
     */
    override fun save(key: SaveScope, value: Any?): Any? = (first as BiTransform).invoke(key, value)

    /**
     * False when `second` has no `e`.
     */
    override fun isSurfaceControlEnabled(): Boolean {
        return (second as t_2).e?.IsSurfaceControlEnabled() ?: false
    }

    /**
     * Texture-layer creation always goes to `first`'s `w` and returns its id.
     */
    override fun createForTextureLayer(request: CreationRequest): Long = (first as u_2).w.D(request)

    /**
     * Stores "name=value" using the value's `toString`; a null value fails when `toString` is
     * called on it.
     */
    fun addEntry(value: Any?, name: String) {
        val serialized = name + "=" + value.toString()
        (first as ArrayList<Any?>).add(serialized)
    }

    override fun synchronizeToNativeViewHierarchy(enabled: Boolean) {
        ((first as u_2).w.b as u_2).r = enabled
    }

    /**
     * Gives the same value to both objects, `first`'s `i` and `second`'s `h`, so they stay in
     * step.
     */
    override fun b(value: io.flutter.view.h_2) {
        (first as u_2).i.a = value
        (second as t_2).h.a = value
    }

    override fun setDirection(viewId: Int, direction: Int) {
        val inner = second as t_2
        if (inner.f(viewId) != null) {
            inner.q.c(viewId, direction)
        } else {
            (first as u_2).w.c(viewId, direction)
        }
    }

    override fun getPaddingStart(): Int = (second as ExtendedFloatingActionButton).i

    /**
     * Keeps at most seven elements in `target` for each key from the mapper. `second` is reused as
     * a counter and cleared first. Example: the first seven elements with the same key raise its
     * count from 1 to 7, and the eighth is removed from `target`.
     */
    override fun getSlotsToRetain(target: SlotIdSet) {
        val snapshot = second as ObjectIntMap
        snapshot.clear()
        val slots = target.entries as LinkedSlotSet
        val elements = slots.elements
        val links = slots.links
        // Walk the set in insertion order through its link array; Int.MAX_VALUE ends the chain.
        var current = slots.head
        while (current != Int.MAX_VALUE) {
            // The next index is stored in bits 31 and up of the link word, masked to 31 bits.
            val next = ((links[current] shr 31) and 0x7fffffffL).toInt()
            val element = elements[current]
            val key = (first as j0_2).b(element)
            val index = snapshot.findKey(key)
            val count = if (index >= 0) snapshot.values[index] else 0
            // A count of 7 means the key's limit is already reached, so the element is dropped and
            // the count stays at 7.
            if (count == 7) {
                target.remove(element)
            } else {
                snapshot.set(count + 1, key)
            }
            current = next
        }
    }

    /**
     * Looks up the view in `second` first and falls back to `first`, the same order the routing
     * methods use.
     */
    override fun f(viewId: Int): View? {
        val inner = second as t_2
        return if (inner.f(viewId) != null) {
            inner.f(viewId)
        } else {
            (first as u_2).f(viewId)
        }
    }

    /**
     * Hands the listener a new copy of the stored `h0_2` values on every call, so changes made by
     * `j` do not alter the values stored in `second`.
     */
    override fun onApplyInsets(view: View, insets: WindowInsetsState): WindowInsetsState {
        val listener = first as g0_2
        val initial = second as h0_2
        val padding = h0_2()
        padding.a = initial.a
        padding.b = initial.b
        padding.c = initial.c
        padding.d = initial.d
        return listener.j(view, insets, padding)
    }

    override fun restore(value: Any?): Any? = (second as Transform).invoke(value)

    /**
     * Resizing is skipped when `second` holds the view and applies only to views in `first`'s `w`;
     * `offset` follows the same rule.
     */
    override fun resize(request: ResizeRequest, callback: KindedCallback) {
        val inner = second as t_2
        if (inner.f(request.viewId) != null) return
        (first as u_2).w.i(request, callback)
    }

    /**
     * Glyphs with cache flag 4 get no span, but true is still returned so processing continues.
     * The spannable is created only at the first emoji, so getResult stays null when no span was
     * added.
     */
    override fun handleEmoji(sequence: CharSequence, start: Int, end: Int, info: EmojiGlyph): Boolean {
        // Flag 4 is tested before the spannable is created.
        if ((info.cacheFlags and 4) > 0) return true
        if (first == null) {
            // Non-spannable input is wrapped in a SpannableString first; later calls keep adding
            // to the same spannable.
            first = EmojiSpannable(if (sequence is Spannable) sequence else SpannableString(sequence))
        }
        val span = EmojiSpan(info)
        (first as EmojiSpannable).setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return true
    }

    /**
     * Two items match when the mapper gives them equal keys by `==`, so two null keys also match.
     */
    override fun areCompatible(left: Any?, right: Any?): Boolean {
        val mapper = first as j0_2
        // Uses structural equality, not identity.
        return mapper.b(left) == mapper.b(right)
    }

    /**
     * Width always fills the parent; a height of 0 becomes WRAP_CONTENT and any other stored value
     * is used as it is.
     */
    override fun getLayoutParams(): ViewGroup.LayoutParams {
        val height = (second as ExtendedFloatingActionButton).p
        return ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            if (height == 0) ViewGroup.LayoutParams.WRAP_CONTENT else height,
        )
    }

    /**
     * Next boundary after `index` where a non-whitespace character starts. Example: if the
     * iterator reports 0, 2, 4 and 6 in "ab  cd", a call with 0 skips 2 (a space) and returns 4.
     */
    override fun nextStartBoundary(index: Int): Int {
        val text = first as CharSequence
        var cursor = index
        do {
            cursor = (second as BoundaryIterator).following(cursor)
            // Reaching the end of the text means there is no later start, so −1 is returned.
            if (cursor == -1 || cursor == text.length) return -1
        } while (Character.isWhitespace(text[cursor]))
        return cursor
    }

    /**
     * Previous boundary with a non-whitespace character just before it. In "ab  cd" with
     * boundaries 0, 2, 4 and 6, a call with 6 skips 4 (a space before it) and returns 2. Position
     * 0 gives −1 because nothing can end there.
     */
    override fun previousEndBoundary(index: Int): Int {
        var cursor = index
        do {
            cursor = (second as BoundaryIterator).preceding(cursor)
            if (cursor == -1 || cursor == 0) return -1
        } while (Character.isWhitespace((first as CharSequence)[cursor - 1]))
        return cursor
    }

    override fun onTouch(touch: TouchEvent) {
        val inner = second as t_2
        if (inner.f(touch.viewId) != null) {
            inner.q.o(touch)
        } else {
            (first as u_2).w.o(touch)
        }
    }

    /**
     * New platform views are always created through `second`'s `q`.
     */
    override fun createPlatformView(request: CreationRequest) {
        (second as t_2).q.d(request)
    }

    /**
     * Platform-view-layer creation always goes to `first`'s `w`.
     */
    override fun createForPlatformViewLayer(request: CreationRequest) {
        (first as u_2).w.q(request)
    }

    override fun offset(viewId: Int, top: Double, left: Double) {
        val inner = second as t_2
        if (inner.f(viewId) != null) return
        (first as u_2).w.r(viewId, top, left)
    }

    /**
     * Forwards key-down and key-up events over the channel as a map; any other action is answered
     * at once with `e(false)`.
     */
    override fun handleEvent(event: KeyEvent, callback: r0_2) {
        val action = event.getAction()
        if (action != KeyEvent.ACTION_DOWN && action != KeyEvent.ACTION_UP) {
            callback.e(false)
            return
        }

        // Every event passes through the same combiner instance, including key-up events.
        val character = (second as CharacterCombiner).combine(event.getUnicodeChar())
        // Any event that is not ACTION_DOWN counts as released and is sent as "keyup".
        val released = action != KeyEvent.ACTION_DOWN
        val channel = first as KeyEventChannel
        // The caller's callback is wrapped twice, with kinds 10 and 14, before the channel gets
        // it.
        val wrapper = KindedCallback(10, callback)
        channel.channel.H(
            HashMap<String, Any?>().apply {
                put("type", if (released) "keyup" else "keydown")
                put("keymap", "android")
                put("flags", event.getFlags())
                // Passing meta state 0 gives the code point with no modifiers; "codePoint" uses
                // the event's actual meta state.
                put("plainCodePoint", event.getUnicodeChar(0))
                put("codePoint", event.getUnicodeChar())
                put("keyCode", event.getKeyCode())
                put("scanCode", event.getScanCode())
                put("metaState", event.getMetaState())
                put("character", character.toString())
                put("source", event.getSource())
                put("deviceId", event.getDeviceId())
                put("repeatCount", event.getRepeatCount())
            },
            KindedCallback(14, wrapper),
        )
    }

    /**
     * True only when `second` does not hold the view and `first`'s `t` accepts the id.
     */
    override fun t(viewId: Int): Boolean = (second as t_2).f(viewId) == null && (first as u_2).t(viewId)

    /**
     * Only kind 27 gets a custom format, e.g. "Name{count=3, size=2}" after two `addEntry` calls;
     * every other kind uses Object's `toString`.
     */
    override fun toString(): String {
        if (kind == 27) {
            val builder = StringBuilder(100)
            builder.append(second!!.javaClass.getSimpleName())
            builder.append('{')
            val entries = first as ArrayList<*>
            val size = entries.size
            for (i in 0 until size) {
                builder.append(entries[i] as String)
                if (i < size - 1) {
                    builder.append(", ")
                }
            }
            builder.append('}')
            return builder.toString()
        }
        return super.toString()
    }

    /**
     * Always asks `first` for group info with a null key. When `v` is not negative, a trace built
     * from `second` is placed before that result.
     */
    override fun groupInfo(key: Int?): MutableList<Any?>? {
        val upstream = (first as GroupInfoSource).groupInfo(null)
        val vector = second as s2_2
        // A negative `v` returns the upstream list as it is.
        if (vector.v < 0) return upstream
        val startOffset = vector.E(vector.b, vector.v)
        val generated = GroupTraces.traceFor(vector, key, vector.v, startOffset)
        return Lists.plus(generated, upstream)
    }

    override fun getPaddingEnd(): Int = (second as ExtendedFloatingActionButton).h

    /**
     * Previous boundary whose own character is not whitespace; unlike `previousEndBoundary`,
     * position 0 is a valid result.
     */
    override fun previousStartBoundary(index: Int): Int {
        var cursor = index
        do {
            cursor = (second as BoundaryIterator).preceding(cursor)
            if (cursor == -1) return -1
        } while (Character.isWhitespace((first as CharSequence)[cursor]))
        return cursor
    }

    /**
     * Next boundary whose preceding character is not whitespace, so trailing spaces are skipped
     * until a word end is found.
     */
    override fun nextEndBoundary(index: Int): Int {
        var cursor = (second as BoundaryIterator).following(index)
        if (cursor == -1) return -1
        val source = first as CharSequence
        // `following` returns a position after `index`, so `cursor - 1` is at least `index`
        // whenever it is not −1.
        while (Character.isWhitespace(source[cursor - 1])) {
            cursor = (second as BoundaryIterator).following(cursor)
            if (cursor == -1) return -1
        }
        return cursor
    }

    override fun clearFocus(viewId: Int) {
        val inner = second as t_2
        if (inner.f(viewId) != null) {
            inner.q.y(viewId)
        } else {
            (first as u_2).w.y(viewId)
        }
    }

    /**
     * Calls `first` before `second`.
     */
    override fun z() {
        (first as u_2).z()
        (second as t_2).z()
    }

    companion object {
        @JvmField
        var instance: TypedHolder? = null

        /**
         * Static field shared by the whole process for the last DataReportResult.
         */
        @JvmField
        var lastReport: DataReportResult? = null

        /**
         * Walks `total` items and counts a row each time `span` of them have been seen. Example:
         * total 5 with span 2 finishes rows at items 2 and 4, leaving one item over, so it returns
         * 2. With span 0 every item adds a row, and the final check adds one more when `total` is
         * positive.
         */
        @JvmStatic
        fun countRows(total: Int, span: Int): Int {
            var occurrences = 0
            var rows = 0
            for (index in 0 until total) {
                occurrences++
                if (occurrences == span) {
                    rows++
                    occurrences = 0
                } else if (occurrences > span) {
                    rows++
                    occurrences = 1
                }
            }
            // After the loop this adds a row only when the leftover count plus one is more than
            // `span`.
            if (occurrences + 1 > span) {
                rows++
            }
            return rows
        }
    }
}
