/*
 * Bundles several unrelated jobs behind one class, and the kind fixed at construction records
 * which constructor filled the five untyped slots. Each method reads those slots with casts, so it
 * only works on an instance built by the constructor whose layout it expects. One group splits a
 * Layout's text into paragraphs, caches per-paragraph Bidi data and uses it to place offsets on
 * screen. Another group checks requested dependencies against declared sets before handing the
 * request to the container kept in fifth. The remaining members load a string queue from
 * SharedPreferences, build events or frames from their slots, create a lazily cached model, pick
 * among list sources, schedule encoded events and send or delete stored reports.
 */
package app.shared

import M9.a0_2

import Qa.o_2

import T0.B_2
import T0.J_2
import T0.q_2

import T8.E0_2
import T8.T0_2

import U0.u_2

import U9.b0_2

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Layout
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View

import androidx.lifecycle.o0_2
import androidx.lifecycle.q0_2
import androidx.lifecycle.t0_2

import app.remote.S0_2

import app.callbacks.a1_2

import com.stripe.android.view.PaymentMethodsActivity

import g6.p_2

import java.io.File
import java.io.IOException
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.text.Bidi
import java.util.ArrayDeque
import java.util.Collections
import java.util.TimeZone
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

import app.callbacks2.z_2

import la.I_2
import la.c1_2
import la.n1_2
import la.v0_2
import la.w0_2

import nb.C_2
import nb.p0_2

import o6.l_2
import o6.r_2
import o6.s
import o6.t_2

import qb.Y_2
import qb.Z_2
import qb.r0_2

/**
 * Nothing in this class reads kind except toString, which uses kind 0 to print the font request
 * fields; every other method relies on the caller using the right constructor.
 */
class DataHolder(
    val kind: Int
) : q_2, Pa.h_2<Any?>, g6.b_2 {
    /**
     * The meaning of each slot depends on the constructor: for example, first is the Layout for
     * kind 4, the queue key for kind 8 and the set of direct dependency types for kind 10.
     */
    var first: Any? = null
    var second: Any? = null
    var third: Any? = null
    var fourth: Any? = null
    var fifth: Any? = null

    /**
     * Stores the five values in slot order without checking them, so the caller must supply the
     * layout that the methods it later calls expect.
     */
    constructor(o1: Any?, o2: Any?, o3: Any?, o4: Any?, o5: Any?, i1: Int) : this(kind = i1) {
        first = o1
        second = o2
        third = o3
        fourth = o4
        fifth = o5
    }

    companion object {

        /** Creates an instance and loads its data from the passed SharedPreferences.  */
        @JvmStatic
        fun fromPreferences(sharedPreferences: SharedPreferences, scheduledExecutorService: ScheduledThreadPoolExecutor): DataHolder {
            // The kind-8 constructor supplies the key in first, the separator in second, the
            // preferences in third and an empty deque in fourth; the block below only fills that
            // deque.
            val dataHolder = DataHolder(sharedPreferences, scheduledExecutorService)

            val queue: ArrayDeque<String?> = dataHolder.fourth as ArrayDeque<String?>

            // The deque itself is the lock, so any code that also synchronizes on it sees either
            // the old contents or the fully reloaded contents, never a half-built queue.
            synchronized(queue) {
                (dataHolder.fourth as ArrayDeque<String?>).clear()
                val queueString: String? = (dataHolder.third as SharedPreferences)
                    .getString(dataHolder.first as String, "")
                // A missing or empty stored value leaves the queue empty, and so does a value
                // without the separator, such as "a" on its own.
                if (!TextUtils.isEmpty(queueString) && queueString!!.contains(dataHolder.second as String)) {
                    // The separator is applied as a regular expression and trailing empty items are kept
                    val elements = queueString.split(Regex(dataHolder.second as String)).toTypedArray()
                    if (elements.isEmpty()) {
                        Log.e(
                            "FirebaseMessaging",
                            "Corrupted queue. Please check the queue contents and item separator provided"
                        )
                    }
                    for (element in elements) {
                        if (!TextUtils.isEmpty(element)) {
                            (dataHolder.fourth as ArrayDeque<String?>).add(element)
                        }
                    }
                }
            }
            return dataHolder
        }
    }

    /**
     * Keeps the three list sources in slots one to three and the key store in fourth for loadList,
     * then gathers the flows of the three sources into an array wrapped in fifth.
     */
    constructor(storedSource: a1_2, defaultSource: j8.g_2, fallbackSource: S0_2, keyStore: S0_2) : this(kind = 12) {
        first = storedSource
        second = defaultSource
        third = fallbackSource
        fourth = keyStore
        val flows = Qa.n_2.A0(o_2.J(arrayOf<qb.e_2>(storedSource.p as L2.n_2, defaultSource.b(), fallbackSource.p as L2.n_2)))
            .toTypedArray()
        fifth = b0_2(flows, 9)
    }

    override fun b(anInterface: Class<*>): Any? {
        // first holds the direct types from the kind-10 constructor, so a class that was not
        // declared there is rejected before the container in fifth is asked.
        if (!(first as Set<p_2>).contains(p_2.a(anInterface))) {
            throw B2.c_2("Attempting to request an undeclared dependency $anInterface.", 0)
        }
        val component = (fifth as g6.b_2).b(anInterface)
        // Any other class gets the container's result unchanged, while a request for I6.b_2 gets a
        // new g6.q_2 after the cast below checks the container's result type.
        if (anInterface != I6.b_2::class.java) {
            return component
        }
        component as I6.b_2?
        return g6.q_2()
    }

    override fun c(qualifier: p_2): Any {
        // Checks the same direct-type set as b, but takes the qualifier directly instead of
        // deriving it from a class.
        if (!(first as Set<p_2>).contains(qualifier)) {
            throw B2.c_2("Attempting to request an undeclared dependency $qualifier.", 0)
        }
        return (fifth as g6.b_2).c(qualifier)
    }

    /**
     * productUsage is accepted but not stored; createDialog later reads the activity from first
     * and the text factory from third.
     */
    constructor(
        activity: PaymentMethodsActivity,
        adapter: n1_2,
        cardDisplayTextFactory: I_2,
        launcher: Any?,
        productUsage: Set<*>,
        callback: c1_2
    ) : this(kind = 14) {
        first = activity
        second = adapter
        third = cardDisplayTextFactory
        fourth = launcher
        fifth = callback
    }

    /** Splits the layout's text into paragraphs; bidi data per paragraph is computed lazily. */
    constructor(layout: Layout) : this(kind = 4) {
        // second receives the exclusive end offset of each paragraph: "ab\ncd" gives [3, 5],
        // "ab\n" gives only [3] because the loop stops at the text length, and empty text gives
        // [0], so there is always at least one paragraph.
        first = layout
        val list = ArrayList<Int>()
        var index = 0
        do {
            index = (first as Layout).text!!.indexOf('\n', index)
            if (index < 0) {
                index = (first as Layout).text!!.length
            } else {
                ++index
            }
            list.add(index)
        } while (index < (first as Layout).text!!.length)
        second = list
        val size = list.size
        // third is the Bidi cache and fourth marks which of its entries are computed, so
        // paragraphBidi can cache a null result without recomputing it.
        val bidis = ArrayList<Bidi?>(size)
        for (position in 0 until size) {
            bidis.add(null)
        }
        third = bidis
        fourth = BooleanArray((second as ArrayList<Int>).size)
        (second as ArrayList<Int>).size
    }

    /**
     * Kind 7 stores the name first and the context second, which is the order schedule reads them
     * back in.
     */
    constructor(context: c4.i_2, name: String, encoding: Z3.b_2, transformer: Z3.d_2?, runtime: c4.q_2) : this(kind = 7) {
        second = context
        first = name
        third = encoding
        fourth = transformer
        fifth = runtime
    }

    constructor(
        modelClass: kotlin.jvm.internal.e_2,
        storeProducer: cb.a_2<*>,
        factoryProducer: cb.a_2<*>,
        extrasProducer: cb.a_2<*>
    ) : this(kind = 6) {
        // The three producers are only invoked by getValue, when it builds the model for
        // modelClass the first time.
        first = modelClass
        second = storeProducer
        third = factoryProducer
        fourth = extrasProducer
    }

    @Throws(PackageManager.NameNotFoundException::class)
    constructor(context: Context) : this(kind = 5) {
        // Kind 5 turns app and device facts into strings: package name, version name, time zone
        // offset in hours, screen size and OS description.
        val metrics = context.resources.displayMetrics
        val packageName = context.packageName ?: ""
        // A failed package lookup is caught here, so versionName becomes null instead of the
        // constructor throwing.
        val packageInfo = runCatching {
            context.packageManager.getPackageInfo(context.packageName, 0)
        }.getOrNull()
        val versionName: String? = packageInfo?.versionName
        val rawOffsetInMins = TimeUnit.MINUTES
            .convert(TimeZone.getDefault().rawOffset.toLong(), TimeUnit.MILLISECONDS)
            .toInt()
        val stringOffset: String
        // Whole-hour offsets print as integers, so -300 minutes gives "-5".
        if (rawOffsetInMins % 60 == 0) {
            val rawOffsetInHours = rawOffsetInMins / 60
            stringOffset = Integer.toString(rawOffsetInHours)
        } else {
            // Other offsets are divided to two significant digits and shown with two decimals: 330
            // minutes gives "5.50", while 345 minutes (5.75 hours) rounds to "5.80".
            var offset = BigDecimal(rawOffsetInMins)
            offset = offset.setScale(2, RoundingMode.HALF_EVEN)
            offset = offset.divide(BigDecimal(60), MathContext(2))
            offset = offset.setScale(2, RoundingMode.HALF_EVEN)
            stringOffset = offset.toString()
        }
        first = packageName
        second = versionName
        third = stringOffset
        // The display string has the form "1080w_2400h_420dpi".
        fourth = metrics.widthPixels.toString() + "w_" + metrics.heightPixels.toString() + "h_" + metrics.densityDpi.toString() + "dpi"
        fifth = "Android " + Build.VERSION.RELEASE + " " + Build.VERSION.CODENAME + " " + Build.VERSION.SDK_INT
    }

    override fun getValue(): Any? {
        // fifth caches the model, so the store, factory and extras producers run only on the first
        // call and every later call returns the same object.
        var viewModel = fifth as o0_2?
        if (viewModel == null) {
            val store = (second as cb.a_2<*>).invoke() as t0_2
            val factory = (third as cb.a_2<*>).invoke() as q0_2
            val extras = (fourth as cb.a_2<*>).invoke() as i2.c_2
            viewModel = b7.c_2(store, factory, extras).i(first as kotlin.jvm.internal.e_2)
            fifth = viewModel
        }
        return viewModel
    }

    override fun h(qualifier: p_2): Set<Any> {
        // third holds the set types from the kind-10 constructor; a qualifier outside that set
        // throws instead of reaching the container.
        if (!(third as Set<p_2>).contains(qualifier)) {
            throw B2.c_2("Attempting to request an undeclared dependency Set<$qualifier>.", 0)
        }
        return (fifth as g6.b_2).h(qualifier)
    }

    override fun g(anInterface: p_2): L6.a_2<Set<Any>> {
        // fourth holds the set-provider types, so only dependencies declared as providers of sets
        // are accepted here.
        if (!(fourth as Set<p_2>).contains(anInterface)) {
            throw B2.c_2("Attempting to request an undeclared dependency Provider<Set<$anInterface>>.", 0)
        }
        return (fifth as g6.b_2).g(anInterface)
    }

    override fun e(anInterface: p_2): L6.a_2<Any> {
        // second holds the provider types, and f also ends up here after converting its class to a
        // qualifier.
        if (!(second as Set<p_2>).contains(anInterface)) {
            throw B2.c_2("Attempting to request an undeclared dependency Provider<$anInterface>.", 0)
        }
        return (fifth as g6.b_2).e(anInterface)
    }

    /** Moves [endIn] back over trailing whitespace, never before [start]. */
    fun trimTrailingWhitespace(endIn: Int, start: Int): Int {
        var end = endIn
        while (end > start) {
            // The loop steps back over space, newline, U+1680, U+2000 to U+200A except U+2007,
            // U+205F and U+3000, so for the text "ab  " with end 4 and start 0 it returns 2.
            val ch = (first as Layout).text!![end - 1]
            if (ch != ' ' && ch != '\n' && ch != '\u1680' &&
                (ch < '\u2000' || ch > '\u200A' || ch == '\u2007') &&
                ch != '\u205F' && ch != '\u3000') {
                break
            }
            --end
        }
        return end
    }

    override fun f(anInterface: Class<*>): L6.a_2<Any> {
        // Because it goes through e, a class request is checked against the provider set, not the
        // direct set used by b.
        return e(p_2.a(anInterface))
    }

    override fun d(): Boolean {
        // fourth is the list of T0.p_2 entries built by the kind-3 constructor; the first entry
        // whose a reports d() makes the result true, and an empty list gives false.
        for (entry in fourth as ArrayList<*>) {
            val provider = entry as T0.p_2
            if (provider.a.d()) {
                return true
            }
        }
        return false
    }

    override fun a(): Float {
        // second is the holder that the kind-3 constructor builds from T0.n_2 with argument 1; i
        // reads the one built with argument 0 from third.
        return ((second as Pa.h_2<*>).getValue() as Number).toFloat()
    }

    fun addFourthEntry(value: O2.f_2, type: Class<*>) {
        (fourth as ArrayList<Any?>).add(Pa.k(value, type))
    }

    fun addSecondEntry(value: R2.a_2, type: Class<*>) {
        (second as ArrayList<Any?>).add(Pa.k(value, type))
    }

    /** Returns the bidi data of a paragraph, or null if it needs no reordering; results are cached. */
    fun paragraphBidi(paragraphIndex: Int): Bidi? {
        val resolved = fourth as BooleanArray
        val bidis = third as ArrayList<Bidi?>
        // The resolved flag rather than a null check decides cache hits, because null is also a
        // valid cached answer.
        if (resolved[paragraphIndex]) {
            return bidis[paragraphIndex]
        }
        val paragraphEnds = second as ArrayList<*>
        // With paragraph ends [3, 5], paragraph 1 covers offsets 3 to 5 and has length 2.
        val start = if (paragraphIndex == 0) 0 else (paragraphEnds[paragraphIndex - 1] as Number).toInt()
        val end = (paragraphEnds[paragraphIndex] as Number).toInt()
        val length = end - start
        val buffer = fifth as CharArray?
        var chars: CharArray? = if (buffer == null || buffer.size < length) CharArray(length) else buffer
        val layout = first as Layout
        TextUtils.getChars(layout.text, start, end, chars, 0)
        var bidi: Bidi?
        if (Bidi.requiresBidi(chars, 0, length)) {
            // Bidi flag 1 asks for a right-to-left base direction, which is chosen when the layout
            // reports direction -1 for the paragraph's first line.
            val flags = if (layout.getParagraphDirection(layout.getLineForOffset(paragraphStart(paragraphIndex))) == -1) 1 else 0
            bidi = Bidi(chars, 0, null, 0, length, flags)
            // One run means the whole paragraph has a single direction, which callers treat the
            // same as needing no reordering.
            if (bidi.runCount == 1) {
                bidi = null
            }
        } else {
            bidi = null
        }
        bidis[paragraphIndex] = bidi
        resolved[paragraphIndex] = true
        // A Bidi keeps the array it was built from, so that array can't be reused as the buffer
        if (bidi != null) {
            val previous = fifth as CharArray?
            chars = if (chars === previous) null else previous
        }
        fifth = chars
        return bidi
    }

    fun buildEvent(): o6.k {
        // The names of the missing required values are collected first so one exception lists them
        // all: with second and third null the message is "Missing required properties: timestamp
        // app".
        var missingProperties = if (second as Long? == null) " timestamp" else ""
        if (first as String? == null) {
            missingProperties = missingProperties + " type"
        }
        if (third as l_2? == null) {
            missingProperties = missingProperties + " app"
        }
        if (fourth as s? == null) {
            missingProperties = missingProperties + " device"
        }
        if (missingProperties.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:" + missingProperties)
        }
        // fifth is optional and passed through even when null; the arguments go in the order
        // timestamp, type, app, device.
        return o6.k(second as Long, first as String, third as l_2, fourth as s, fifth as t_2?)
    }

    fun buildFrame(): r_2 {
        var missingProperties = ""
        // The pc, symbol, offset and importance values are required; second may stay null.
        if (third as Long? == null) {
            missingProperties += " pc"
        }
        if (first as String? == null) {
            missingProperties += " symbol"
        }
        if (fourth as Long? == null) {
            missingProperties += " offset"
        }
        if (fifth as Int? == null) {
            missingProperties += " importance"
        }
        if (missingProperties.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:" + missingProperties)
        }
        // The arguments follow the order pc, symbol, second, offset and importance, which differs
        // from the slot order.
        return r_2(
            third as Long,
            first as String,
            second as String?,
            fourth as Long,
            fifth as Int
        )
    }

    fun createDialog(paymentMethod: T0_2): i.f_2 {
        val card: E0_2? = paymentMethod.u
        val message: String?
        if (card != null) {
            val textFactory = third as I_2
            message = textFactory.a.getString(2131886707, card.n.o, card.u)
        } else {
            message = null
        }
        val builder = F0.b_2(first as PaymentMethodsActivity, 2131952063)
        val params = builder.o as i.c_2
        params.d = params.a.getText(2131886721)
        params.f = message
        // Both buttons use v0_2 with the same payment method, told apart only by the last argument
        // 0 or 1, and the third listener comes from w0_2.
        val positiveListener = v0_2(this, paymentMethod, 0)
        params.g = params.a.getText(android.R.string.ok)
        params.h = positiveListener
        val negativeListener = v0_2(this, paymentMethod, 1)
        params.i = params.a.getText(android.R.string.cancel)
        params.j = negativeListener
        params.k = w0_2(this, paymentMethod)
        return builder.h()
    }

    /**
     * Loads from the first or second source, depending on whether the request's key is stored,
     * and falls back to the third source when that gives nothing.
     */
    suspend fun loadList(request: j8.h_2): List<*>? {
        // A request without a key returns null before any source or the preferences are read.
        val key = request.g ?: return null
        val preferences = ((fourth as S0_2).p as Pa.p_2<*>).getValue() as SharedPreferences
        // The key is mapped through S0_2.i before the lookup, and only its presence decides
        // whether the stored first source or the default second source is used.
        val list: List<*>? = if (!preferences.contains(S0_2.i(key))) {
            (second as j8.g_2).n(request) as List<*>?
        } else {
            (first as a1_2).n(request) as List<*>?
        }
        // An empty list counts as no result, so both null and [] fall through to the third source.
        if (list != null && list.isNotEmpty()) {
            return list
        }
        return (third as S0_2).n(request) as List<*>?
    }

    fun horizontalPosition(offset: Int, primary: Boolean): Float {
        val layout = first as Layout
        var position = offset
        // Offsets past the end of their line are clamped to the line end before asking the layout
        // for a position.
        val lineEnd = layout.getLineEnd(layout.getLineForOffset(position))
        if (position > lineEnd) {
            position = lineEnd
        }
        return if (primary) layout.getPrimaryHorizontal(position) else layout.getSecondaryHorizontal(position)
    }

    /** Horizontal position of an offset, resolving line boundaries through the bidi runs of the line. */
    fun horizontalPositionAt(offset: Int, primary: Boolean, upstream: Boolean): Float {
        // Only upstream requests at a line boundary need the run logic below; every other case
        // uses the plain layout position.
        if (!upstream) {
            return horizontalPosition(offset, primary)
        }
        val layout = first as Layout
        val line = u_2.c(layout, offset, upstream)
        val lineStart = layout.getLineStart(line)
        val lineEnd = layout.getLineEnd(line)
        if (offset != lineStart && offset != lineEnd) {
            return horizontalPosition(offset, primary)
        }
        // The first and last offsets of the text are left to the layout, since there is no
        // neighbouring line whose runs could disagree.
        if (offset != 0 && offset != layout.text.length) {
            val paragraph = paragraphForOffset(offset, upstream)
            var rtl = layout.getParagraphDirection(layout.getLineForOffset(paragraphStart(paragraph))) == -1
            // Trailing whitespace is excluded so the line's runs describe only visible text;
            // offsets are then made relative to the paragraph because the Bidi covers only that
            // paragraph.
            val visibleEnd = trimTrailingWhitespace(lineEnd, lineStart)
            val paragraphStartOffset = paragraphStart(paragraph)
            val startInParagraph = lineStart - paragraphStartOffset
            val endInParagraph = visibleEnd - paragraphStartOffset
            val bidi = paragraphBidi(paragraph)
            val lineBidi: Bidi? = bidi?.createLineBidi(startInParagraph, endInParagraph)
            if (lineBidi != null && lineBidi.runCount != 1) {
                val runCount = lineBidi.runCount
                // Runs are converted back to absolute text offsets and then put into visual order
                // by reorderVisually using their levels, where an odd level means right to left.
                val runs = Array(runCount) { run ->
                    U0.n_2(
                        lineBidi.getRunStart(run) + lineStart,
                        lineBidi.getRunLimit(run) + lineStart,
                        lineBidi.getRunLevel(run) % 2 == 1
                    )
                }
                val levels = ByteArray(lineBidi.runCount) { run -> lineBidi.getRunLevel(run).toByte() }
                Bidi.reorderVisually(levels, 0, runs, 0, runCount)
                if (offset == lineStart) {
                    // At the line start the run beginning at that offset is looked up, and the
                    // answer is a line edge if that run is first or last in the visual order,
                    // otherwise a neighbouring run's start.
                    val runIndex = runs.indexOfFirst { it.a == offset }
                    val run = runs[runIndex]
                    if (primary || rtl == run.c) {
                        rtl = !rtl
                    }
                    if (runIndex == 0 && rtl) {
                        return layout.getLineLeft(line)
                    }
                    if (runIndex == runCount - 1 && !rtl) {
                        return layout.getLineRight(line)
                    }
                    if (rtl) {
                        return layout.getPrimaryHorizontal(runs[runIndex - 1].a)
                    }
                    return layout.getPrimaryHorizontal(runs[runIndex + 1].a)
                }
                var target = offset
                // An end offset inside trailing whitespace is pulled back to the visible end so it
                // matches the limit of some run.
                if (target > visibleEnd) {
                    target = trimTrailingWhitespace(target, lineStart)
                }
                val runIndex = runs.indexOfFirst { it.b == target }
                val run = runs[runIndex]
                if (!primary && rtl != run.c) {
                    rtl = !rtl
                }
                if (runIndex == 0 && rtl) {
                    return layout.getLineLeft(line)
                }
                if (runIndex == runCount - 1 && !rtl) {
                    return layout.getLineRight(line)
                }
                if (rtl) {
                    return layout.getPrimaryHorizontal(runs[runIndex - 1].b)
                }
                return layout.getPrimaryHorizontal(runs[runIndex + 1].b)
            }
            // With zero or one run the side follows only the paragraph direction and the direction
            // of the first character: the line start maps to the left edge when rtl ends up true.
            val rtlCharAt = layout.isRtlCharAt(lineStart)
            if (primary || rtl == rtlCharAt) {
                rtl = !rtl
            }
            return if (if (offset == lineStart) rtl else !rtl) layout.getLineLeft(line) else layout.getLineRight(line)
        }
        return horizontalPosition(offset, primary)
    }

    /** Start offset of the given paragraph. */
    fun paragraphStart(paragraphIndex: Int): Int {
        // With ends [3, 5], paragraph 0 starts at 0 and paragraph 1 starts at 3.
        return if (paragraphIndex == 0) 0 else (second as ArrayList<Int>)[paragraphIndex - 1]
    }

    fun paragraphForOffset(offset: Int, upstream: Boolean): Int {
        val searchIndex: Int = o_2.G(second as ArrayList<Int>, offset)
        // A negative result is decoded into the containing paragraph; a match at index k means the
        // offset equals the end of paragraph k, so it starts paragraph k + 1.
        val paraIndex: Int = if (searchIndex < 0) {
            -searchIndex - 1  // index of containing paragraph is -insertPoint-1
        } else {
            searchIndex + 1
        }
        // With ends [3, 5] and offset 3, the plain answer is paragraph 1, while an upstream lookup
        // returns paragraph 0 because it binds the offset to the text before it.
        if (upstream && paraIndex > 0 && offset == (second as ArrayList<Int>)[paraIndex - 1]) {
            return paraIndex - 1
        }
        return paraIndex
    }

    override fun i(): Float {
        return ((third as Pa.h_2<*>).getValue() as Number).toFloat()
    }

    fun schedule(event: Z3.a_2<*>, callback: Z3.f_2) {
        val context = second as c4.i_2
        val name = first as String
        // A null transformer throws before anything is built or executed.
        val transformer = fourth as Z3.d_2? ?: throw NullPointerException("Null transformer")
        val encoding = third as Z3.b_2
        val runtime = fifth as c4.q_2
        val priority = event.b
        // The request context copies a and b from the stored context and replaces only the
        // priority with the event's own.
        val contextBuilder = c4.i_2.a()
        contextBuilder.T(context.a)
        contextBuilder.p = priority
        contextBuilder.o = context.b
        val requestContext = contextBuilder.y()
        val eventBuilder = a0_2()
        eventBuilder.s = HashMap()
        // Both times come from the runtime's a and b, and the payload is the event's data run
        // through the transformer and then wrapped with the stored encoding.
        eventBuilder.q = runtime.a.c()
        eventBuilder.r = runtime.b.c()
        eventBuilder.o = name
        eventBuilder.p = c4.k(encoding, transformer.apply(event.a) as ByteArray)
        eventBuilder.n_3 = null
        val internalEvent = eventBuilder.f()
        val scheduler = runtime.c as h4.a_2
        val task = E3.g_2(scheduler, requestContext, callback, internalEvent)
        // The task is handed to the scheduler's b executor, so this method returns before it runs
        // and the result arrives only through callback.
        scheduler.b.execute(task)
    }

    fun sendReports(executor: ExecutorService, mode: Int): g5.p_2 {
        val reportStore = second as r6.d_2
        // Mode 1 deletes every stored file and returns at once with a result built from null, so
        // nothing is sent.
        if (mode == 1) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Send via DataTransport disabled. Removing DataTransport reports.", null)
            }
            for (file in reportStore.c() as ArrayList<File>) {
                file.delete()
            }
            return Z5.b_2.C(null)
        }
        val files = reportStore.c()
        val reports = ArrayList<m6.b_2>()
        reports.ensureCapacity(files.size)
        for (file in reportStore.c() as ArrayList<File>) {
            try {
                val contents = r6.d_2.g(file)
                val report = p6.c_2.f(contents)
                val name = file.name
                reports.add(m6.b_2(report, name))
            } catch (e: IOException) {
                val message = "Could not load report file $file; deleting"
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", message, e)
                }
                file.delete()
            }
        }
        val tasks = ArrayList<Any?>()
        for (report in reports) {
            val reportData = report.a
            // A report is sent when its h is set, when its i is missing, or when mode is 3; any
            // other report is removed by name from the store.
            if (reportData.h != null || reportData.i == null || mode == 3) {
                val transport = third as w6.b_2
                val completion = g5.i_2<Any?>()
                val priority = Z3.c_2.HIGHEST
                val event = Z3.a_2(report.a, priority)
                val scheduleCallback = a1_2(completion, 24, report)
                transport.a.schedule(event, scheduleCallback)
                // Each send produces a completion whose task is continued on executor, and all
                // these tasks are combined into the returned result.
                val continuation = i6.a_2(this)
                tasks.add(completion.a.k(executor, continuation))
                continue
            }
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d(
                    "FirebaseCrashlytics",
                    "Send native reports via DataTransport disabled. Removing DataTransport reports.",
                    null
                )
            }
            reportStore.b(report.b)
        }
        return Z5.b_2.f0(tasks)
    }

    constructor(callback: Drawable.Callback?) : this(kind = 9) {
        // The ".ttf" suffix goes in first; the asset manager in fifth comes from the View's
        // context, and it stays null with a logged message when callback isn't a View.
        second = S0_2(6, false)
        third = HashMap<Any?, Any?>()
        fourth = HashMap<Any?, Any?>()
        first = ".ttf"
        if (callback !is View) {
            m3.b_2.b("LottieDrawable must be inside of a view for images to work.")
            fifth = null
        } else {
            fifth = callback.context.assets
        }
    }

    constructor(component: g6.a_2, container: g6.b_2) : this(kind = 10) {
        val directTypes = HashSet<p_2>()
        val providerTypes = HashSet<p_2>()
        val deferredTypes = HashSet<p_2>()
        val setTypes = HashSet<p_2>()
        val setProviderTypes = HashSet<p_2>()
        // Each dependency is sorted by its c and b: c 0 with b 2 goes to the set types, other c 0
        // entries are direct, c 2 is deferred, any other c with b 2 is a set provider, and the
        // rest are providers.
        for (dependency in component.c as Set<g6.h_2>) {
            val injection = dependency.c
            val type = dependency.b
            val qualified = dependency.a
            if (injection == 0) {
                if (type == 2) {
                    setTypes.add(qualified)
                    continue
                }
                directTypes.add(qualified)
                continue
            }
            if (injection == 2) {
                deferredTypes.add(qualified)
                continue
            }
            if (type == 2) {
                setProviderTypes.add(qualified)
                continue
            }
            providerTypes.add(qualified)
        }
        // A component with non-empty g also declares I6.b_2 as a direct type, which is the case b
        // answers with a new g6.q_2.
        if (!component.g.isEmpty()) {
            directTypes.add(p_2.a(I6.b_2::class.java))
        }
        // Slots one to four hold the direct, provider, set and set-provider types read by b, c, e,
        // g and h, and fifth holds the container those methods delegate to.
        first = Collections.unmodifiableSet(directTypes)
        second = Collections.unmodifiableSet(providerTypes)
        Collections.unmodifiableSet(deferredTypes)
        third = Collections.unmodifiableSet(setTypes)
        fourth = Collections.unmodifiableSet(setProviderTypes)
        fifth = container
    }

    constructor(flow: qb.e_2, scope: k2.a_2) : this(kind = 18) {
        first = A1.d_2(0.toByte(), 14)
        // The event stream is created as Z_2.a(1, Int.MAX_VALUE, 1) and collected through q2.g_2
        // into third.
        val events: Y_2 = Z_2.a(1, Int.MAX_VALUE, 1)
        second = events
        val collector = q2.g_2(this, null)
        third = r0_2(events, collector)
        // The job is started in scope with q2.f_2 over flow, and the handler z_2 is registered on
        // it before the job is stored in fourth.
        val job: p0_2 = C_2.y(scope, null, 2, q2.f_2(flow, this, null), 1)
        job.H(z_2(this, 9))
        fourth = job
        val source = q2.d_2(this, null)
        fifth = L2.n_2(source)
    }

    /** Splits the text into paragraphs and builds the per-paragraph entries. */
    constructor(text: T0.f_2, style: J_2, placeholders: List<*>, metrics: f1.b_2, resolver: Y0.m_2) : this(kind = 3) {
        first = text
        fifth = placeholders
        val mode = Pa.i_2.NONE
        // Both holders are created with mode NONE from T0.n_2 over this, and a and i read their
        // values later.
        second = u3.c_2.z(mode, T0.n_2(this, 1))
        third = u3.c_2.z(mode, T0.n_2(this, 0))
        T0.g_2.a
        val length = text.n.length
        val paragraphStyles: List<*> = text.p ?: Qa.v_2.n
        val ranges = ArrayList<T0.d_2<*>>()
        val defaultStyle: T0.r_2 = style.b
        var lastEnd = 0
        for (index in 0 until paragraphStyles.size) {
            val range = paragraphStyles[index] as T0.d_2<*>
            val rangeStyle = range.a as T0.r_2
            val start = range.b
            // Gaps between style ranges are filled with the default style: for text of length 10
            // with one range [2, 5), the ranges become [0, 2) default, [2, 5) merged and [5, 10)
            // default.
            if (start != lastEnd) {
                ranges.add(T0.d_2(lastEnd, start, defaultStyle))
            }
            val merged = defaultStyle.a(rangeStyle)
            lastEnd = range.c
            ranges.add(T0.d_2(start, lastEnd, merged))
        }
        if (lastEnd != length) {
            ranges.add(T0.d_2(lastEnd, length, defaultStyle))
        }
        // Empty text without styles produces no range, so an empty range [0, 0) is added and
        // fourth always gets at least one entry.
        if (ranges.isEmpty()) {
            ranges.add(T0.d_2(0, 0, defaultStyle))
        }
        val infos = ArrayList<T0.p_2>(ranges.size)
        for (rangeIndex in 0 until ranges.size) {
            val range = ranges[rangeIndex]
            val start = range.b
            val end = range.c
            val paragraphText = if (start != end) text.n.substring(start, end) else ""
            val spanStyles = T0.g_2.b(text, start, end)
            val paragraph = T0.f_2(paragraphText, spanStyles, null, null)
            var paragraphStyle = range.a as T0.r_2
            // When e1.k.a matches the paragraph style's b with Integer.MIN_VALUE, b is taken from
            // the default style and all other fields are kept.
            if (e1.k.a(paragraphStyle.b, Integer.MIN_VALUE)) {
                paragraphStyle = T0.r_2(
                    paragraphStyle.a,
                    defaultStyle.b,
                    paragraphStyle.c,
                    paragraphStyle.d,
                    paragraphStyle.e,
                    paragraphStyle.f,
                    paragraphStyle.g,
                    paragraphStyle.h,
                    paragraphStyle.i
                )
            }
            J_2.d
            val mergedStyle = defaultStyle.a(paragraphStyle)
            val baseStyle: B_2 = style.a
            val paragraphTextStyle = J_2(baseStyle, mergedStyle)
            val annotations = paragraph.b()
            val allPlaceholders = fifth as List<*>
            val matching = ArrayList<Any?>(allPlaceholders.size)
            for (placeholderIndex in 0 until allPlaceholders.size) {
                val candidate = allPlaceholders[placeholderIndex]
                val placeholder = candidate as T0.d_2<*>
                // T0.g_2.c picks the placeholders that relate to the range [start, end); each one
                // must then lie fully inside it or the constructor throws.
                if (T0.g_2.c(start, end, placeholder.b, placeholder.c)) {
                    matching.add(candidate)
                }
            }
            // Placeholders are moved into the paragraph's own offsets
            val shifted = ArrayList<T0.d_2<*>>(matching.size)
            for (placeholderIndex in 0 until matching.size) {
                val placeholder = matching[placeholderIndex] as T0.d_2<*>
                if (start <= placeholder.b && placeholder.c <= end) {
                    // A placeholder at [3, 4) in the paragraph [2, 5) becomes [1, 2).
                    shifted.add(T0.d_2(placeholder.b - start, placeholder.c - start, placeholder.a))
                } else {
                    throw IllegalArgumentException("placeholder can not overlap with paragraph.")
                }
            }
            val intrinsics = b1.c_2(paragraphText, paragraphTextStyle, annotations, shifted, resolver, metrics)
            // Each entry keeps the paragraph's intrinsics with its start and end; d later walks
            // the list stored in fourth.
            infos.add(T0.p_2(intrinsics, start, end))
        }
        fourth = infos
    }

    constructor(context: Context, workContext: Ta.j) : this(kind = 11) {
        // The store, helper and worker are all made from the same context and work context, which
        // is also kept in fourth.
        val store = S0_2(context, workContext)
        val helper = r4.i_2(context, 16)
        val worker = Db.B_2(workContext, null, 30)
        first = store
        second = helper
        third = worker
        fourth = workContext
    }

    constructor(providerAuthority: String, providerPackage: String, query: String?, certificates: List<*>) : this(kind = 0) {
        first = providerAuthority
        second = providerPackage
        third = query
        fifth = certificates
        // The key joins the three parts with hyphens, so a null query appears as "null", as in
        // "auth-pkg-null".
        fourth = providerAuthority + "-" + providerPackage + "-" + query
    }

    constructor(sharedPreferences: SharedPreferences, executor: ScheduledThreadPoolExecutor) : this(kind = 8) {
        // Kind 8 only sets up the empty deque, key, separator and preferences; fromPreferences
        // fills the deque afterwards.
        fourth = ArrayDeque<String?>()
        third = sharedPreferences
        first = "topic_operation_queue"
        second = ","
        fifth = executor
    }

    constructor(registry: K2.b_2) : this(kind = 1) {
        // Each of the five registry values goes through Qa.n_2.B0 into the slot in the same
        // position.
        first = Qa.n_2.B0(registry.a)
        second = Qa.n_2.B0(registry.b)
        third = Qa.n_2.B0(registry.c)
        fourth = Qa.n_2.B0(registry.d)
        fifth = Qa.n_2.B0(registry.e)
    }

    constructor(source: c7.b_2, secondSource: c7.b_2, application: Application) : this(kind = 19) {
        // second refers to this instance itself, and third is built from it as well.
        second = this
        first = application
        third = E8.c_2(this, 5)
        val module = Aa.d_2.a(application)
        val factory = C8.f_2(secondSource, module, 7)
        fourth = E8.c_2(secondSource, factory)
        fifth = Aa.c_2.b(E8.c_2(source, 3))
    }

    override fun toString(): String {
        // Any kind other than 0 falls back to the default toString.
        return if (kind != 0) {
            super.toString()
        } else {
            val builder = StringBuilder()
            builder.append(
                "FontRequest {mProviderAuthority: "
                    + (first as String?) + ", mProviderPackage: "
                    + (second as String?) + ", mQuery: "
                    + (third as String?) + ", mCertificates:"
            )
            // Each inner list of certificates prints as a bracketed group of Base64 strings, each
            // in quotes.
            for (i in 0 until (fifth as List<*>).size) {
                builder.append(" [")
                val set = (fifth as List<*>)[i] as List<*>
                for (j in 0 until set.size) {
                    builder.append(" \"")
                    builder.append(Base64.encodeToString(set[j] as ByteArray, Base64.DEFAULT))
                    builder.append("\"")
                }
                builder.append(" ]")
            }
            builder.append("}mCertificatesArray: 0").toString()
        }
    }
}
