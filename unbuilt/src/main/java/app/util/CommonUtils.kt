/*
 * Collects unrelated static helpers in the companion of an abstract class, whose subclasses
 * implement evaluate and accepts for J0.h_2 nodes. The groups are log tags, JSON conversion in
 * both directions, card fields parsed from JSON, array hashing, argument-array rewriting, drawable
 * and colour helpers, a font metadata reader, map-state Bundle copying and global-layout observer
 * registration. The remaining helpers are composable functions for payment option tabs, a bottom
 * sheet and form fields. Most of these cast the composer to q_2 and call Z with a key, then build
 * a dirty bitmask from changed. They remember values by comparing N() with l_2.a and storing new
 * ones with h0, and finish by giving scope.d an object built from the original arguments when v()
 * returns a scope. startObserving and stopObserving share the map E3.f_2.q, keyed by activity hash
 * code, and are meant to be paired for each activity.
 */
package app.util

import A.j
import A9.B0_2
import A9.C0_2
import A9.F0_2
import A9.H_2
import A9.s0_2
import A9.u0_2
import A9.v0_2
import A9.w0_2
import A9.x0_2
import G.V
import G.s
import H.J_2
import I0.j0_2
import L0.k0_2
import N.i_2
import O.c0_2
import O.d0_2
import T.f1_2
import T.t2_2
import T.w1_2
import T.y1_2
import U9.p0_2
import U9.q0_2
import Z.D_2
import Z.Y_2
import Z.l_2
import Z.q_2
import Z.z0_2
import Z0.I_2
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ColorStateListDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Base64
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.Window
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.remote.S0_2
import app.callbacks.A0_2
import app.callbacks.D0_2
import app.callbacks.G0_2
import app.callbacks.H0
import app.callbacks.T_2
import app.callbacks.W_2
import app.callbacks.X1_2
import app.callbacks.a0_2
import app.callbacks.a1_2
import app.callbacks.b0_2
import app.callbacks.b1_2
import app.callbacks.y0_2
import j0.n_2
import payment.ui.S_2
import payment.ui.X_2
import payment.ui.Z_2
import payment.ui.e0_2
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.security.MessageDigest
import java.util.Arrays
import java.util.concurrent.CancellationException
import java.util.regex.Pattern
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import m0.r_2
import m6.v_2
import o2.F_2
import o2.G_2
import o6.z_2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import r3.o_2
import t0.u_2

/**
 * Subclasses supply evaluate and accepts for J0.h_2 nodes; neither is called anywhere in this
 * class.
 */
abstract class CommonUtils : r8.b_2 {

    abstract fun evaluate(node: J0.h_2): Any?

    abstract fun accepts(node: J0.h_2): Boolean

    companion object {

        /**
         * Mutates [drawable] when a tint list is given and applies [mode] as its tint mode.
         * Returns null for a null drawable.
         */
        @JvmStatic
        fun tintDrawable(
            drawable: Drawable?,
            colorStateList: ColorStateList?,
            mode: PorterDuff.Mode?
        ): Drawable? {
            // A null drawable short-circuits to null before any tint work; when colorStateList is
            // null the drawable is returned as given, not mutated, and mode is ignored.
            var drawable = drawable ?: return null
            if (colorStateList != null) {
                // The mode is applied to the instance that mutate() returned, and that instance,
                // not the argument, is what the caller gets back.
                drawable = drawable.mutate()
                if (mode != null) {
                    C1.a_2.i(drawable, mode)
                }
            }
            return drawable
        }

        /**
         * The prefix is nine characters long, so on older API levels only the first 14 characters
         * of the caller's part survive the 23-character cap.
         */
        private const val LOGTAG_PREFIX = "TRuntime."

        @JvmStatic
        fun buildLogTag(s: String): String {
            // Builds a log tag; below API 26 it is capped at 23 characters.
            val tag = LOGTAG_PREFIX + s
            // Only API levels below 26 truncate; example: s = "ConnectionManager" gives a
            // 26-character tag that becomes "TRuntime.ConnectionMana", while API 26 and above keep
            // the full tag.
            if (Build.VERSION.SDK_INT < 26) {
                if (tag.length > 23) {
                    // Cap logTag at 23 characters
                    return tag.substring(startIndex = 0, endIndex = 23)
                }
            }
            return tag
        }

        @JvmStatic
        fun logDebug(tag: String, format: String, arg: Any?) {
            val logTag = buildLogTag(tag)
            if (Log.isLoggable(logTag, Log.DEBUG)) {
                // String.format only runs after isLoggable passes, so a disabled tag costs no
                // formatting; arg is the single format argument, and a format with more than one
                // placeholder throws.
                Log.d(logTag, String.format(format, arg))
            }
        }

        @JvmStatic
        fun logError(tag: String, message: String?, e: Exception?) {
            val logTag = buildLogTag(tag)
            // Message and exception are passed through unchanged and either may be null; nothing
            // is written when ERROR is not loggable for the truncated tag.
            if (Log.isLoggable(logTag, Log.ERROR)) {
                Log.e(logTag, message, e)
            }
        }

        @JvmStatic
        fun unsaveableStateMessage(value: Any?): String {
            // A null value still produces text, because toString() on null gives "null" at the
            // start of the message.
            return value.toString() +
                    " cannot be saved using the current SaveableStateRegistry. The default" +
                    " implementation only supports types which can be stored inside the Bundle." +
                    " Please consider implementing a custom Saver for this class and pass it to" +
                    " rememberSaveable()."
        }

        /**
         * Compute code challenge from the code verifier for sending an authentication request to the
         * authentication server
         *
         * codeVerifier can contain letters (any case), digits, underscore, period, hyphen or tilde and
         * must be 43~128 characters long.
         */
        @JvmStatic
        fun computeCodeChallenge(codeVerifier: String): String {
            // Validation comes before hashing, so an invalid verifier raises o_2 with a fixed
            // message and never reaches the digest.
            if (!isValidCodeVerifier(codeVerifier)) {
                throw o_2(
                    "Invalid Code Verifier."
                )
            }
            return try {
                // isValidCodeVerifier admits only ASCII characters, so the US-ASCII encoding maps
                // each character to exactly one byte.
                val bytes = codeVerifier.toByteArray(Charsets.US_ASCII)
                val messageDigest = MessageDigest.getInstance("SHA-256")
                messageDigest.update(bytes, 0, bytes.size)
                // A SHA-256 digest is 32 bytes; URL-safe base64 without padding turns it into 43
                // characters, and NO_WRAP keeps line breaks out of the result.
                Base64.encodeToString(
                    messageDigest.digest(),
                    Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
                )
            } catch (ex: Exception) {
                // Any failure in the hashing block, such as the digest algorithm being
                // unavailable, reaches the caller wrapped in o_2.
                throw o_2(ex)
            }
        }

        @JvmStatic
        fun isValidCodeVerifier(codeVerifier: String?): Boolean {
            // The length bounds are checked before the regex; example: a 42-character verifier is
            // rejected without matching, a 43-character one made of letters and digits passes, and
            // one containing a space or '+' fails the pattern.
            if (codeVerifier != null && codeVerifier.length != 0 && codeVerifier.length >= 43 &&
                codeVerifier.length <= 128
            ) {
                // The pattern is compiled on every call and anchored at both ends; it admits
                // hyphen, period, underscore, tilde, ASCII letters and digits only.
                val pattern = Pattern.compile("^[-._~A-Za-z0-9]+$")
                return pattern.matcher(codeVerifier).matches()
            }
            return false
        }

        @JvmStatic
        fun withCheckedState(stateSet: IntArray): IntArray {
            // The scan runs left to right and stops at the first entry that is either the checked
            // state or 0, so entries after the first 0 are never examined.
            var i = 0
            while (i < stateSet.size) {
                val currState = stateSet[i]
                if (currState == android.R.attr.state_checked) {
                    // The input already holds the checked state, so the same array instance is
                    // returned, not a copy.
                    return stateSet
                }
                if (currState == 0) {
                    // Replace the first empty state with android.R.attr.state_checked.
                    val newStateSet = stateSet.clone()
                    newStateSet[i] = android.R.attr.state_checked
                    return newStateSet
                }
                i++
            }
            // Append checked state to stateSet.
            val newStateSet = stateSet.copyOf(stateSet.size + 1)
            newStateSet[stateSet.size] = android.R.attr.state_checked
            return newStateSet
        }

        /**
         * @param context which context is valid
         *
         * @param colorAttr based on context attr
         *
         * @param defaultColor default color when we not found it
         */
        @JvmStatic
        fun getThemeColor(context: Context, colorAttr: Int, defaultColor: Int): Int {
            // When a.a_2.x returns null, the let chain yields null and defaultColor is returned.
            val tv: TypedValue? = a.a_2.x(context, colorAttr)
            val colorRes = tv?.let {
                // A resourceId of 0 means the colour is held inline in data; otherwise the id is
                // resolved with y1.b_2.a against the same context.
                if (it.resourceId == 0) it.data else y1.b_2.a(
                    context,
                    it.resourceId
                )
            }
            return colorRes ?: defaultColor
        }

        @JvmStatic
        fun getViewThemeColor(view: View, colorAttr: Int): Int {
            val context = view.context
            // Unlike getThemeColor there is no fallback: the view's canonical class name goes to
            // a.a_2.z with the attribute, and its result is used without a null check.
            val typedValue = a.a_2.z(
                colorAttr,
                view.context,
                view.javaClass.canonicalName
            )
            // The same rule as getThemeColor applies: a non-zero resourceId goes through y1.b_2.a,
            // and zero uses the inline data.
            val colorRes = if (typedValue.resourceId != 0) {
                y1.b_2.a(context, typedValue.resourceId)
            } else {
                typedValue.data
            }
            return colorRes
        }

        @JvmStatic
        fun Drawable?.toColorStateList(): ColorStateList? {
            // A null receiver matches neither branch and returns null.
            return when {
                // A ColorDrawable becomes a single-colour list that reports its colour for every
                // state.
                this is ColorDrawable -> ColorStateList.valueOf(color)
                // The SDK check is evaluated before the type test, so below API 29 only
                // ColorDrawable is recognised and everything else gives null.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && this is ColorStateListDrawable ->
                    colorStateList
                else -> null
            }
        }

        @JvmStatic
        fun hashBytes(array: ByteArray?): Int {
            // Null hashes to 0, while an empty array hashes to 1 through the size + 1 seed, so the
            // two stay distinct.
            if (array == null) {
                return 0
            }
            var hash = array.size + 1
            // Elements are folded from the last index down to the first, and Int multiplication
            // wraps on overflow; example: [1] gives (2 * 257) xor 1 = 515.
            for (j in array.indices.reversed()) {
                // toInt sign-extends each byte, so a byte of -1 is xored in as all 32 bits set
                // rather than as 0xFF.
                hash = hash * 257 xor array[j].toInt()
            }

            return hash
        }

        @JvmStatic
        fun hashInts(array: IntArray?): Int {
            if (array == null) {
                return 0
            }
            var hash = array.size + 1
            for (j in array.indices.reversed()) {
                // This is the same fold as hashBytes without any narrowing; example: [3, 5] gives
                // 3 * 257 xor 5 = 774, then 774 * 257 xor 3 = 198917.
                hash = hash * 257 xor array[j]
            }

            return hash
        }

        @JvmStatic
        fun hashShorts(array: ShortArray?): Int {
            if (array == null) {
                return 0
            }
            var hash = array.size + 1
            for (j in array.indices.reversed()) {
                // Only the low 8 bits of each short contribute; example: elements 0x0101 and
                // 0x0001 feed the same value into the hash.
                hash = hash * 257 xor (array[j].toInt() and 0x00FF)
            }

            return hash
        }

        @JvmStatic
        fun hashShortArrays(array: Array<ShortArray?>): Int {
            var hash = 0
            for (i in array.indices) {
                // The outer fold runs first to last and adds instead of xoring; a null inner array
                // contributes 0 and an empty one contributes 1.
                hash = hash * 257 + hashShorts(array[i])
            }

            return hash
        }

        /**
         * Returns the five bits of [value] starting at bit [shift].
         */
        @JvmStatic
        fun extractBits(value: Int, shift: Int): Int {
            // The shift is applied before the mask; example: value 352 (binary 1_0110_0000) with
            // shift 5 gives 11.
            return value shr shift and 0x1f
        }

        @JvmStatic
        fun isLightColor(color: Int): Boolean {
            // A colour of exactly 0 is never light, whatever B1.a_2.d would return; any other
            // colour is light when B1.a_2.d(color) is above 0.5.
            return color != 0 && B1.a_2.d(color) > 0.5
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun jsonArrayToList(jsonArray: JSONArray?): ArrayList<Any>? {
            // Null in gives null out; an empty array gives an empty list.
            if (jsonArray == null) {
                return null
            }
            // All elements are read up front with get, which can throw JSONException; the method
            // declares that exception instead of handling it.
            val values = (0 until jsonArray.length()).map { jsonArray.get(it) }
            val result = ArrayList<Any>()
            for (element in values) {
                // Nested arrays and objects are converted recursively, so the result holds only
                // lists, maps and leaf values at every depth.
                val converted: Any? = when {
                    element is JSONArray -> jsonArrayToList(element)
                    element is JSONObject -> jsonObjectToMap(element)
                    // The literal string "null" becomes null and is dropped by the check below, so
                    // the list can be shorter than the array; example: ["a", "null", 1] gives [a,
                    // 1].
                    element == "null" -> null
                    else -> element
                }
                // Null conversions are left out rather than stored, so every element after a
                // dropped one moves down an index.
                if (converted != null) {
                    result.add(converted)
                }
            }
            return result
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun jsonObjectToMap(jsonObject: JSONObject?): Map<String, Any?>? {
            if (jsonObject == null) {
                return null
            }
            // names() is null for an object without keys; substituting an empty JSONArray lets
            // such an object yield an empty map instead of failing.
            val names = jsonObject.names() ?: JSONArray()
            val keys = (0 until names.length()).map { names.getString(it) }
            val entries = keys.mapNotNull { key ->
                val value = jsonObject.opt(key)
                // A key whose value is null or the string "null" is left out of the map entirely,
                // not mapped to null.
                if (value != null && value != "null") {
                    val converted: Any? = when (value) {
                        is JSONObject -> jsonObjectToMap(value)
                        is JSONArray -> jsonArrayToList(value)
                        else -> value
                    }
                    // Each kept key becomes a one-entry map, and the loop below merges these in
                    // key order.
                    mapOf(key to converted)
                } else {
                    null
                }
            }
            // The map grows by one entry per kept key, and each + builds a new map; with no kept
            // keys the result is an empty map, not null.
            var result: Map<String, Any?> = emptyMap()
            for (entry in entries) {
                result = result + entry
            }
            return result
        }

        /**
         * Composites [overlay], with its alpha scaled by [alphaFraction], over [background].
         */
        @JvmStatic
        fun layerColor(alphaFraction: Float, background: Int, overlay: Int): Int {
            // Example: an overlay alpha of 200 with alphaFraction 0.5 rounds to 100, and the
            // overlay carrying alpha 100 is passed with background to B1.a_2.e.
            return B1.a_2.e(
                B1.a_2.g(overlay, Math.round(Color.alpha(overlay) * alphaFraction)),
                background
            )
        }

        @JvmStatic
        fun listToJsonArray(list: List<*>?): JSONArray? {
            // Null in gives null out; an empty list gives an empty JSONArray.
            if (list == null) {
                return null
            }
            val jsonArray = JSONArray()
            for (item in list) {
                // Maps and lists are converted recursively, numbers and booleans are stored as
                // they are, and anything else becomes toString(); a null item therefore becomes
                // the string "null", which jsonArrayToList drops when reading back.
                val element: Any? = when (item) {
                    is Map<*, *> -> mapToJsonObject(item)
                    is List<*> -> listToJsonArray(item)
                    is Number, is Boolean -> item
                    else -> item.toString()
                }
                jsonArray.put(element)
            }
            return jsonArray
        }

        @JvmStatic
        fun mapToJsonObject(map: Map<*, *>?): JSONObject? {
            if (map == null) {
                return null
            }
            val jsonObject = JSONObject()
            // Every key must be a String: the cast throws ClassCastException otherwise, and for
            // top-level keys that throw is not caught here.
            for (key in map.keys) {
                val name = key as String
                val value = map[name]
                // A null value is skipped, so its key is absent from the result instead of being
                // present with a JSON null.
                if (value == null) {
                    continue
                }
                // A JSONException from any put drops only that key, and the loop moves on to the
                // next one.
                try {
                    when (value) {
                        is Map<*, *> -> {
                            try {
                                // The nested map is converted by this same method, so the key and
                                // value rules hold at every depth.
                                jsonObject.put(name, mapToJsonObject(value))
                            } catch (e: ClassCastException) {
                                // Nested maps whose keys are not strings are skipped.
                            }
                        }
                        is List<*> -> {
                            jsonObject.put(name, listToJsonArray(value))
                        }
                        is Number, is Boolean -> {
                            jsonObject.put(name, value)
                        }
                        else -> {
                            // Values of any other type are stored as their toString() text, not as
                            // nested JSON.
                            jsonObject.put(name, value.toString())
                        }
                    }
                } catch (e: JSONException) {
                    // Lets just ignore the failures here.
                }
            }
            return jsonObject
        }

        @JvmStatic
        fun createOptions(optionsBuilder: G_2.() -> Unit): F_2 {
            val optionBuilder = G_2()
            optionBuilder.optionsBuilder()
            val options = optionBuilder.a
            options.a = optionBuilder.b
            options.b = optionBuilder.c
            val route = optionBuilder.e
            // A route and the numeric value exclude each other: with a route, c is forced to -1
            // and d holds the route; without one, c takes the builder's d and d is cleared.
            if (route != null) {
                options.d = route
                options.c = -1
            } else {
                options.c = optionBuilder.d
                options.d = null
            }
            options.e = optionBuilder.f
            options.f = optionBuilder.g
            val routeString = options.d
            // The two constructions differ only in the third argument and in h: with a route they
            // use the hash and set h to the route string afterwards, and without one they use c.
            return if (routeString != null) {
                // A route destination is identified by the hash of its created route.
                val hash: Int = V5.c_2.y(routeString).hashCode()
                F_2(
                    options.a,
                    options.b,
                    hash,
                    options.e,
                    options.f,
                    options.g,
                    options.h
                ).also {
                    it.h = routeString
                }
            } else {
                F_2(
                    options.a,
                    options.b,
                    options.c,
                    options.e,
                    options.f,
                    options.g,
                    options.h
                )
            }
        }

        @JvmStatic
        fun nullIfEmpty(str: String?): String? {
            // The result is null for null, for "" and for the exact text "null"; example: " " is
            // returned unchanged, because only exact emptiness is tested.
            return if ("null" != str && str?.isNotEmpty() == true) str else null
        }

        @JvmStatic
        fun getCurrency(source: JSONObject): String? {
            // optString returns "" for a missing key, which nullIfEmpty turns into null, so an
            // absent currency and an empty one both give null.
            return source.optString("currency")
                .let { nullIfEmpty(it) }
                ?.let {
                    // Only three-character values survive and case is not checked; example: "usd"
                    // is returned, while "us" and "usdx" give null.
                    it.takeIf { input -> input.length == 3 }
                }
        }

        @JvmStatic
        fun AddCardTab(
            width: Float,
            isEnabled: Boolean,
            onAddCardPressed: cb.a_2,
            modifier: r_2,
            composer: Z.m_2,
            changed: Int
        ) {
            // composer must be a q_2; any other implementation makes this cast throw
            // ClassCastException.
            val composerImpl = composer as q_2
            composerImpl.Z(1775784262)
            // dirty packs one 3-bit field per parameter: width at bits 1-3, isEnabled at 4-6,
            // onAddCardPressed at 7-9 and modifier at 10-12. A field already non-zero in changed
            // is kept; otherwise the composer check sets the higher value (4, 32, 256, 2048) when
            // it returns true and the lower one when it returns false.
            var dirty = if ((changed and 0xe) == 0) {
                (if (composerImpl.c(width)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composerImpl.g(isEnabled)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composerImpl.h(onAddCardPressed)) 256 else 128)
            }
            if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composerImpl.f(modifier)) 2048 else 1024)
            }
            // Worked case: with changed 0 and all four checks false, dirty is 2 | 16 | 128 | 1024
            // = 1170, which matches, so R() runs instead of the body when E() is true. A field
            // holding its higher value, or bit 0 set, fails the match.
            if ((dirty and 0x16db) == 1170 && composerImpl.E()) {
                composerImpl.R()
            } else {
                // The icon depends on aa.k.m applied to the a field of aa.k.i's result, and the
                // label and description come from two string resources.
                val iconRes = if (aa.k.m(aa.k.i(composerImpl).a)) 2131165808 else 2131165809
                val editState = s0_2.None
                val label = s3.g_2.K(composerImpl, 2131886780)
                val description = s3.g_2.K(composerImpl, 2131886605)
                val shifted = dirty shl 6
                // Shifting dirty by 6 moves isEnabled from bits 4-6 to 10-12 and modifier from
                // bits 10-12 to 16-18, matching S_2.b's fourth and sixth arguments. The second
                // packed int takes onAddCardPressed's field, shifted by 12 from bits 7-9 to bits
                // 19-21.
                S_2.b(
                    width, false, editState, isEnabled, iconRes, modifier, null, null, label, null,
                    description, false, null, null, null, null, onAddCardPressed, composerImpl,
                    (dirty and 0xe) or 0x1b0 or (shifted and 0x1c00) or (shifted and 0x70000),
                    (dirty shl 12) and 0x380000, 64192
                )
            }
            // This runs whether or not the body was skipped; the u0_2 stored in scope.d receives
            // the original changed, not dirty.
            val scope = composerImpl.v()
            if (scope != null) {
                scope.d = u0_2(width, isEnabled, onAddCardPressed, modifier, changed)
            }
        }

        @JvmStatic
        fun optStringOrNull(key: String, source: JSONObject?): String? {
            // A null source skips optString and yields null through nullIfEmpty; a missing key
            // gives "", which also becomes null.
            return nullIfEmpty(source?.optString(key))
        }

        @JvmStatic
        fun BottomSheetContainer(
            state: l8.p_2,
            modifier: r_2,
            onDismissed: cb.a_2,
            content: h0.a_2,
            composer: Z.m_2,
            changed: Int
        ) {
            val composerImpl = composer as q_2
            composerImpl.Z(1023308232)
            val modifierCompanion = m0.o_2.a
            composerImpl.Y(-715745933)
            composerImpl.Y(1009281237)
            val localView = AndroidCompositionLocals_androidKt.f
            // The window is first taken from the view's parent, but only when that parent is a
            // j1.r_2, whose j1.p_2 v field supplies it.
            val parent = (composerImpl.k(localView) as View).parent
            val windowProvider = if (parent is j1.r_2) parent else null
            var window: Window? = if (windowProvider != null) {
                (windowProvider as j1.p_2).v
            } else {
                null
            }
            // The context walk runs only when the parent gave no window; it ends at the first
            // Activity, and a context that is not a ContextWrapper leaves window null.
            if (window == null) {
                // Walk the context wrappers up to the hosting activity.
                var context = (composerImpl.k(localView) as View).context
                while (true) {
                    if (context is Activity) {
                        window = context.window
                        break
                    }
                    if (context !is ContextWrapper) {
                        window = null
                        break
                    }
                    context = context.baseContext
                }
            }
            composerImpl.q(false)
            val view = composerImpl.k(AndroidCompositionLocals_androidKt.f) as View
            composerImpl.Y(511388516)
            // The U3.a_2 controller is rebuilt when either the view or the window check reports a
            // change, or while the slot still holds l_2.a; otherwise the remembered one is reused.
            val controllerInvalid = composerImpl.f(view) or composerImpl.f(window)
            var rememberedController = composerImpl.N()
            val empty = l_2.a
            if (controllerInvalid || rememberedController == empty) {
                rememberedController = U3.a_2(view, window)
                composerImpl.h0(rememberedController)
            }
            composerImpl.q(false)
            val systemUiController = rememberedController as U3.a_2
            composerImpl.q(false)
            val backgroundColor = f1_2.a(composerImpl)
            // The animated target is u_2.d(backgroundColor) when the sheet state's value equals
            // Expanded and 0 otherwise, using the spec from A.f_2.u under the label
            // "StatusBarColorAlpha".
            val statusBarAlpha = j.b(
                if ((state.a.b.j as D_2).getValue() as y1_2 == y1_2.Expanded) u_2.d(backgroundColor) else 0.0F,
                A.f_2.u(0, 0, null, 7),
                "StatusBarColorAlpha", null, composerImpl, 3120, 20
            )
            // The l8.b_2 built from state and onDismissed is passed to Z.d_2.g with Unit as its
            // key.
            Z.d_2.g(composerImpl, l8.b_2(state, onDismissed, null), Unit)
            val alpha = (statusBarAlpha.getValue() as Number).toFloat()
            composerImpl.Y(-1018837740)
            // The colour effect is rebuilt when the controller, the background colour or the
            // animated alpha state reports a change; the current alpha read above is passed with
            // it to Z.d_2.h.
            val colorInvalid = composerImpl.f(systemUiController) or composerImpl.e(backgroundColor) or
                    composerImpl.f(statusBarAlpha)
            var rememberedColorEffect = composerImpl.N()
            if (colorInvalid || rememberedColorEffect == empty) {
                rememberedColorEffect = l8.c_2(systemUiController, backgroundColor, statusBarAlpha, null)
                composerImpl.h0(rememberedColorEffect)
            }
            val colorEffect = rememberedColorEffect as cb.e_2
            composerImpl.q(false)
            Z.d_2.h(systemUiController, alpha, colorEffect, composerImpl)
            composerImpl.Y(-1018837547)
            // The reset effect depends only on the controller, so it is rebuilt only when the
            // controller reports a change or on the first pass.
            val resetInvalid = composerImpl.f(systemUiController)
            var rememberedResetEffect = composerImpl.N()
            if (resetInvalid || rememberedResetEffect == empty) {
                rememberedResetEffect = l8.d_2(systemUiController, null)
                composerImpl.h0(rememberedResetEffect)
            }
            val resetEffect = rememberedResetEffect as cb.e_2
            composerImpl.q(false)
            Z.d_2.g(composerImpl, resetEffect, systemUiController)
            // The sheet shape passes aa.k.j(composerImpl).a for its first two arguments and 0 for
            // the next two, and the content lambda wraps content through P8.c_2 with 1.
            val sheetModifier = G.f_2.k(m0.a_2.b(modifierCompanion, V(3, 5)))
            val shape = i_2.d(aa.k.j(composerImpl).a, aa.k.j(composerImpl).a, 0.0F, 0.0F, 12)
            val sheetContent = h0.b_2.b(-953651978, composerImpl, P8.c_2(content, 1))
            w1_2.a(sheetContent, sheetModifier, state.a, false, shape, 0, 0L, 0L, 0L, composerImpl, 805503494)
            val scope = composerImpl.v()
            if (scope != null) {
                // The C.q_2 stored in scope.d gets modifierCompanion in the position of the
                // modifier, along with changed and a trailing 6.
                scope.d = C.q_2(state, modifierCompanion, onDismissed, content, changed, 6)
            }
        }

        @JvmStatic
        fun parseCard(json: JSONObject): T8.i_2? {
            // Any object whose "object" field is not exactly "card", including one without that
            // field, gives null.
            if ("card" != json.optString("object")) {
                return null
            }
            // A missing exp_month becomes -1 and anything outside 1 to 12 becomes null; optInt
            // gives 0 for an unparsable value, so a non-numeric month also ends as null, and 13
            // gives null too.
            val expMonth = (if (!json.has("exp_month")) null else json.optInt("exp_month")) ?: -1
            val month: Int? = if (expMonth >= 1 && expMonth <= 12) expMonth else null
            // A year of zero or more is kept as given, so a non-numeric year read as 0 stays 0;
            // only a missing year becomes -1 and then null.
            val expYear = (if (!json.has("exp_year")) null else json.optInt("exp_year")) ?: -1
            val year: Int? = if (expYear < 0) null else expYear
            val addressCity = optStringOrNull("address_city", json)
            val addressLine1 = optStringOrNull("address_line1", json)
            val addressLine1Check = optStringOrNull("address_line1_check", json)
            val addressLine2 = optStringOrNull("address_line2", json)
            val addressCountry = optStringOrNull("address_country", json)
            val addressState = optStringOrNull("address_state", json)
            val addressZip = optStringOrNull("address_zip", json)
            val addressZipCheck = optStringOrNull("address_zip_check", json)
            // brand, funding and tokenization method each pass the cleaned string, possibly null,
            // to their own converter.
            val brand = T8.g_2.b(optStringOrNull("brand", json))
            // After the empty and "null" filtering the country must be exactly two characters;
            // example: "US" is kept and "USA" is dropped.
            val country = nullIfEmpty(json.optString("country"))?.takeIf { it.length == 2 }
            val customerId = optStringOrNull("customer", json)
            // Currency follows getCurrency's rule: three characters or null.
            val currency = getCurrency(json)
            val cvcCheck = optStringOrNull("cvc_check", json)
            val funding = a7.a_2.m(optStringOrNull("funding", json))
            val fingerprint = optStringOrNull("fingerprint", json)
            val id = optStringOrNull("id", json)
            val last4 = optStringOrNull("last4", json)
            val name = optStringOrNull("name", json)
            val tokenizationMethod = c7.b_2.q(optStringOrNull("tokenization_method", json))
            // The constructor's argument order differs from the order of the reads above: month
            // and year come first, and id and tokenization method come last.
            return T8.i_2(
                month, year, name, addressLine1, addressLine1Check, addressLine2, addressCity,
                addressState, addressZip, addressZipCheck, addressCountry, last4, brand, funding,
                fingerprint, country, currency, customerId, cvcCheck, id, tokenizationMethod
            )
        }

        @JvmStatic
        fun CardDetailsSection(
            enabled: Boolean,
            controller: U9.n0_2,
            hiddenIdentifiers: Set<b0_2>,
            lastTextFieldIdentifier: b0_2?,
            composer: Z.m_2,
            changed: Int
        ) {
            val composerImpl = composer as q_2
            composerImpl.Z(-314260694)
            val arrangement = G.m_2.g
            val alignment = m0.b_2.x
            val modifierCompanion = m0.o_2.a
            // The row is full width (fraction 1.0), and its measure policy comes from G.s0_2.b
            // with the arrangement and alignment read above.
            val rowModifier = androidx.compose.foundation.layout.c_2.f(modifierCompanion, 1.0F)
            composerImpl.Y(693286680)
            val measurePolicy = G.s0_2.b(arrangement, alignment, composerImpl, 54)
            composerImpl.Y(-1323940314)
            val compositeKeyHash = composerImpl.P
            val localMap = composerImpl.m()
            val nodeFactory = K0.j.b
            val skippableUpdate = j0_2.k(rowModifier)
            composerImpl.b0()
            // When composerImpl.O is true a node is created from K0.j.b, otherwise k0() is called;
            // in both cases the measure policy and local map are written afterwards through
            // Z.d_2.d0.
            if (composerImpl.O) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.k0()
            }
            Z.d_2.d0(composerImpl, K0.j.g, measurePolicy)
            Z.d_2.d0(composerImpl, K0.j.f, localMap)
            val setCompositeKeyHash = K0.j.j
            // The composite key hash is written only when O is true or the slot's value differs
            // from it.
            if (composerImpl.O || composerImpl.N() != compositeKeyHash) {
                v_2.s(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            v_2.t(0, skippableUpdate, z0_2(composerImpl), composerImpl, 2058660585)
            val title = s3.g_2.K(composerImpl, 2131886781)
            // The title text from the string resource is placed with semantics built by R0.l_2.a
            // using p0_2.o.
            V5.c_2.i(R0.l_2.a(modifierCompanion, true, p0_2.o), title, composerImpl, 0, 0)
            composerImpl.Y(856613797)
            // The scan button needs both controller.o and a successful class lookup, and the
            // lookup repeats on every pass through this branch.
            if (controller.o) {
                // The scan button is only shown when the card scan library is on the classpath.
                val scanAvailable = try {
                    Class.forName("com.stripe.android.stripecardscan.cardscan.CardScanSheet")
                    true
                } catch (e: Exception) {
                    // Any exception from the lookup, a missing class included, hides the button
                    // instead of failing composition.
                    false
                }
                if (scanAvailable) {
                    b7.a_2.e(enabled, q0_2(controller), composerImpl, changed and 0xe)
                }
            }
            v_2.v(composerImpl, false, false, true, false)
            composerImpl.q(false)
            // Fields and errors both pass through z_2.C, the errors coming from the section
            // controller's c; they are wrapped under the "credit_details" identifier in the b1_2
            // given to h7.a_2.b.
            val identifier = a0_2.a("credit_details")
            val sectionController = controller.n
            val fields = z_2.C(sectionController)
            val errors = z_2.C(sectionController.c)
            val spec = a1_2(null, errors)
            h7.a_2.b(
                enabled, b1_2(identifier, fields, spec), hiddenIdentifiers, lastTextFieldIdentifier, 0, 0,
                composerImpl, (changed and 0xe) or 0x1240 or (changed and 0x1c00)
            )
            val scope = composerImpl.v()
            if (scope != null) {
                scope.d = M8.j(enabled, controller, hiddenIdentifiers, lastTextFieldIdentifier, changed, 3)
            }
        }

        /**
         * Locates the 'meta' font table and returns the root of its 'Emji'/'emji' entry.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readMetadata(fontBuffer: MappedByteBuffer): Y1.b_2 {
            // duplicate() gives this buffer its own position and byte order, so the caller's
            // MappedByteBuffer keeps its position while this method moves through the data.
            val buffer = fontBuffer.duplicate()
            buffer.order(ByteOrder.BIG_ENDIAN)
            (buffer as Buffer).position(buffer.position() + 4)
            // The table count is read as unsigned 16 bits; a count above 100 is rejected as
            // unreadable before any table record is read.
            val tableCount = buffer.getShort().toInt() and 0xffff
            if (tableCount > 100) {
                throw IOException("Cannot read metadata.")
            }
            (buffer as Buffer).position(buffer.position() + 6)
            // After six more header bytes each table record is 16 bytes: a tag, four skipped
            // bytes, the offset and four more skipped bytes.
            var metaOffset = -1L
            for (i in 0 until tableCount) {
                val tag = buffer.getInt()
                (buffer as Buffer).position(buffer.position() + 4)
                // Masking with 0xffffffffL reads the offset as unsigned; example: a stored int of
                // -1 becomes 4294967295.
                val offset = buffer.getInt().toLong() and 0xffffffffL
                (buffer as Buffer).position(buffer.position() + 4)
                // The loop stops at the first record whose tag equals the constant; if none
                // matches, metaOffset stays -1 and the method throws at the end.
                if (1835365473 == tag) {
                    metaOffset = offset
                    break
                }
            }
            if (metaOffset != -1L) {
                // Moving by metaOffset minus the current position amounts to an absolute seek to
                // metaOffset; the next 12 bytes of that table are then skipped.
                val skip = (metaOffset - buffer.position()).toInt()
                (buffer as Buffer).position(buffer.position() + skip)
                (buffer as Buffer).position(buffer.position() + 12)
                val mapCount = buffer.getInt().toLong() and 0xffffffffL
                var i = 0
                // Each map record is 12 bytes: tag, data offset, and a length that is read and
                // discarded; records with any other tag are passed over.
                while (i < mapCount) {
                    val tag = buffer.getInt()
                    val dataOffset = buffer.getInt().toLong() and 0xffffffffL
                    buffer.getInt()
                    if (1164798569 != tag && 1701669481 != tag) {
                        i++
                        continue
                    }
                    (buffer as Buffer).position((dataOffset + metaOffset).toInt())
                    // The data offset counts from the start of the table, which is why metaOffset
                    // is added before seeking.
                    val metadata = Y1.b_2()
                    // From here the reads are little-endian, and the buffer is stored in
                    // metadata.q with that order still set.
                    buffer.order(ByteOrder.LITTLE_ENDIAN)
                    // The root offset is read without moving the position; the table starts that
                    // many bytes further on, and the vtable start is that table position minus the
                    // signed int stored there.
                    val rootOffset = buffer.getInt(buffer.position())
                    val tablePosition = buffer.position() + rootOffset
                    metadata.q = buffer
                    metadata.n = tablePosition
                    val vtableStart = tablePosition - buffer.getInt(tablePosition)
                    metadata.o = vtableStart
                    // The value stored in p is the signed 16-bit value at the vtable start.
                    metadata.p = (metadata.q as ByteBuffer).getShort(vtableStart).toInt()
                    return metadata
                }
            }
            // This is reached when no table or no map entry has a matching tag, or when the table
            // count is 0.
            throw IOException("Cannot read metadata.")
        }

        @JvmStatic
        fun PresetIconTab(
            width: Float,
            isEnabled: Boolean,
            isSelected: Boolean,
            onItemSelected: cb.c_2,
            modifier: r_2,
            composer: Z.m_2,
            changed: Int
        ) {
            val composerImpl = composer as q_2
            composerImpl.Z(-1641925051)
            // There are five 3-bit fields: width at bits 1-3, isEnabled at 4-6, isSelected at 7-9,
            // onItemSelected at 10-12 and modifier at 13-15, and each takes its higher value when
            // its check returns true.
            var dirty = if ((changed and 0xe) == 0) {
                (if (composerImpl.c(width)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composerImpl.g(isEnabled)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composerImpl.g(isSelected)) 256 else 128)
            }
            if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composerImpl.h(onItemSelected)) 2048 else 1024)
            }
            if ((0xe000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.f(modifier)) 16384 else 8192)
            }
            // The body is skipped only when every field holds its lower value; example: changed 0
            // with all checks false gives 2 | 16 | 128 | 1024 | 8192 = 9362.
            if ((0xb6db and dirty) == 9362 && composerImpl.E()) {
                composerImpl.R()
            } else {
                val editState = s0_2.None
                val label = s3.g_2.K(composerImpl, 2131886740)
                // Label and description read the same resource id, so both carry the same text.
                val description = s3.g_2.K(composerImpl, 2131886740)
                composerImpl.Y(231742284)
                // The click wrapper is rebuilt only when onItemSelected's field equals 2048, the
                // value set when its check returns true, or while the slot is empty.
                val invalid = (dirty and 0x1c00) == 2048
                var rememberedClick = composerImpl.N()
                if (invalid || rememberedClick == l_2.a) {
                    // The 0 passed to v0_2 here differs from the 1 ThemedIconTab passes with the
                    // same callback.
                    rememberedClick = v0_2(onItemSelected, 0)
                    composerImpl.h0(rememberedClick)
                }
                val onClick = rememberedClick as cb.a_2
                composerImpl.q(false)
                // (dirty shr 3) and 0x70 moves isSelected to bits 4-6, (dirty shl 6) and 0x1c00
                // moves isEnabled to 10-12, and (dirty shl 3) and 0x70000 moves modifier to 16-18.
                // These match S_2.b's second, fourth and sixth arguments.
                S_2.b(
                    width, isSelected, editState, isEnabled, 2131165742, modifier, null, null, label, null,
                    description, false, null, null, null, null, onClick, composerImpl,
                    (dirty and 0xe) or 0x180 or ((dirty shr 3) and 0x70) or ((dirty shl 6) and 0x1c00) or
                            ((dirty shl 3) and 0x70000),
                    0, 64192
                )
            }
            val scope = composerImpl.v()
            if (scope != null) {
                // w0_2's last argument is 0 here and 1 in ThemedIconTab.
                scope.d = w0_2(width, isEnabled, isSelected, onItemSelected, modifier, changed, 0)
            }
        }

        @JvmStatic
        fun rememberBottomSheetState(
            confirmValueChange: cb.c_2,
            composer: Z.m_2,
            defaults: Int
        ): l8.p_2 {
            val composerImpl = composer as q_2
            composerImpl.Y(192321884)
            // Bit 0 of defaults selects l8.e_2.n in place of the confirmValueChange argument.
            val confirm: cb.c_2 = if ((defaults and 1) != 0) l8.e_2.n else confirmValueChange
            // The sheet state is built from the A.f_2.u spec, the chosen confirm callback and
            // true.
            val sheetState = w1_2.c(A.f_2.u(0, 0, null, 7), confirm, true, composerImpl, 0)
            composerImpl.Y(2042297196)
            val insets = G.e_2.e(composerImpl)
            composerImpl.k(k0_2.f)
            // imeVisible comes from whether insets.c.e().d is greater than 0, passed through
            // Z.d_2.Z.
            val imeVisible = Z.d_2.Z(insets.c.e().d > 0, composerImpl)
            val keyboardController = composerImpl.k(k0_2.m) as Z0.B_2
            val keyboardHandler = S0_2(keyboardController, 13, imeVisible)
            composerImpl.q(false)
            composerImpl.Y(-299649131)
            var remembered = composerImpl.N()
            // The l8.p_2 is created only while the slot holds l_2.a, so it keeps the sheetState
            // and keyboardHandler from that first pass; the ones built on later passes are not
            // stored.
            if (remembered == l_2.a) {
                remembered = l8.p_2(sheetState, keyboardHandler)
                composerImpl.h0(remembered)
            }
            val state = remembered as l8.p_2
            composerImpl.q(false)
            // The two q(false) calls pair with the two Y calls above; this function has no Z call
            // and stores nothing in a scope.
            composerImpl.q(false)
            return state
        }

        @JvmStatic
        fun ThemedIconTab(
            width: Float,
            isEnabled: Boolean,
            isSelected: Boolean,
            onItemSelected: cb.c_2,
            modifier: r_2,
            composer: Z.m_2,
            changed: Int
        ) {
            val composerImpl = composer as q_2
            composerImpl.Z(2078405886)
            // The dirty layout and the skip test are the same as in PresetIconTab: five fields,
            // with 9362 meaning that every field holds its lower value.
            var dirty = if ((changed and 0xe) == 0) {
                (if (composerImpl.c(width)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composerImpl.g(isEnabled)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composerImpl.g(isSelected)) 256 else 128)
            }
            if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composerImpl.h(onItemSelected)) 2048 else 1024)
            }
            if ((0xe000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.f(modifier)) 16384 else 8192)
            }
            if ((0xb6db and dirty) == 9362 && composerImpl.E()) {
                composerImpl.R()
            } else {
                val background = aa.k.i(composerImpl).a
                composerImpl.Y(923389841)
                val tintInvalid = composerImpl.e(background)
                var rememberedTint = composerImpl.N()
                val empty = l_2.a
                if (tintInvalid || rememberedTint == empty) {
                    // When h7.a_2.n is true there is no tint; otherwise the tint is u_2.b or u_2.f
                    // depending on aa.k.m(background), and it is recomputed only when background
                    // reports a change.
                    rememberedTint = if (h7.a_2.n) {
                        null
                    } else {
                        val color = if (aa.k.m(background)) u_2.b else u_2.f
                        u_2(color)
                    }
                    composerImpl.h0(rememberedTint)
                }
                val tint = rememberedTint as u_2?
                composerImpl.q(false)
                val editState = s0_2.None
                // The icon id follows the same h7.a_2.n flag as the tint.
                val iconRes = if (h7.a_2.n) 2131165828 else 2131165874
                val label = s3.g_2.K(composerImpl, 2131886768)
                val description = s3.g_2.K(composerImpl, 2131886768)
                composerImpl.Y(923390628)
                val clickInvalid = (dirty and 0x1c00) == 2048
                var rememberedClick = composerImpl.N()
                if (clickInvalid || rememberedClick == empty) {
                    rememberedClick = v0_2(onItemSelected, 1)
                    composerImpl.h0(rememberedClick)
                }
                val onClick = rememberedClick as cb.a_2
                composerImpl.q(false)
                // Compared with PresetIconTab, the remembered tint goes in as the seventh argument
                // and the last packed int is 64128 instead of 64192.
                S_2.b(
                    width, isSelected, editState, isEnabled, iconRes, modifier, tint, null, label, null,
                    description, false, null, null, null, null, onClick, composerImpl,
                    (dirty and 0xe) or 0x180 or ((dirty shr 3) and 0x70) or ((dirty shl 6) and 0x1c00) or
                            ((dirty shl 3) and 0x70000),
                    0, 64128
                )
            }
            val scope = composerImpl.v()
            if (scope != null) {
                scope.d = w0_2(width, isEnabled, isSelected, onItemSelected, modifier, changed, 1)
            }
        }

        @JvmStatic
        fun rememberSaveable(
            inputs: Array<Any?>,
            saver: j0.m_2?,
            key: String?,
            init: cb.a_2,
            composer: Z.m_2,
            changed: Int,
            defaults: Int
        ): Any? {
            var activeSaverOrNull = saver
            var activeKey = key
            // Bit 1 (value 2) of defaults replaces the saver with n_2.a, and bit 2 (value 4)
            // discards the key argument.
            if ((defaults and 2) != 0) {
                activeSaverOrNull = n_2.a
            }
            var restored: Any? = null
            if ((defaults and 4) != 0) {
                activeKey = null
            }
            val composerImpl = composer as q_2
            val compositeKey = composerImpl.P
            // With no usable key, the composite key hash in base 36 becomes the key; example: a
            // hash of 1295 gives "zz" and 36 gives "10".
            if (activeKey == null || activeKey.length == 0) {
                activeKey = compositeKey.toString(36)
            }
            // After defaults are applied the saver must not be null, because this cast rejects
            // null.
            val activeSaver = activeSaverOrNull as j0.m_2
            val registry = composerImpl.k(j0.l_2.a) as j0.j?
            var rememberedHolder = composerImpl.N()
            val empty = l_2.a
            // Only on the first pass is the registry asked for a value under activeKey; a found
            // value goes through activeSaver.c, otherwise init supplies one, and either ends up in
            // a new j0.a_2 together with inputs.
            if (rememberedHolder == empty) {
                val restoredValue = registry?.c(activeKey)?.let { activeSaver.c(it) }
                val initial = restoredValue ?: init.invoke()
                rememberedHolder = j0.a_2(activeSaver, registry, activeKey, initial, inputs)
                composerImpl.h0(rememberedHolder)
            }
            val holder = rememberedHolder as j0.a_2
            // The stored value is reused only when the current inputs equal holder.r element by
            // element; otherwise, or when the stored value is null, init runs again.
            if (Arrays.equals(inputs, holder.r)) {
                restored = holder.q
            }
            val value = restored ?: init.invoke()
            val holderChanged = composerImpl.h(holder)
            // Bits 4-6 of changed govern the saver test. With 0 there, the xor gives 48 > 32, so
            // h(activeSaver) decides; with 0x20 the second test alone invalidates; with 0x10 or
            // 0x30 the saver adds nothing.
            val invalid = (((((changed and 0x70) xor 0x30) > 32) && composerImpl.h(activeSaver)) ||
                    (changed and 0x30) == 32) or holderChanged or composerImpl.h(registry) or
                    composerImpl.f(activeKey) or composerImpl.h(value) or composerImpl.h(inputs)
            var rememberedUpdate = composerImpl.N()
            // A new X6.x_2 capturing holder, saver, registry, key, value and inputs is stored
            // whenever any of them reports a change, and the current one is handed to Z.d_2.k on
            // every pass.
            if (invalid || rememberedUpdate == empty) {
                rememberedUpdate = X6.x_2(holder, activeSaver, registry, activeKey, value, inputs)
                composerImpl.h0(rememberedUpdate)
            }
            Z.d_2.k(rememberedUpdate as cb.a_2, composerImpl)
            // The returned value belongs to this pass and can be a fresh init() result rather than
            // the stored one.
            return value
        }

        @JvmStatic
        fun PaymentOptionsList(
            state: e0_2,
            isEnabled: Boolean,
            isEditing: Boolean,
            onAddCardPressed: cb.a_2,
            onItemSelected: cb.c_2,
            onModifyItem: cb.c_2,
            onItemRemoved: cb.c_2,
            modifier: r_2,
            listState: H.G_2,
            composer: Z.m_2,
            changed: Int
        ) {
            val composerImpl = composer as q_2
            composerImpl.Z(-421341380)
            // The list state comes from J_2.a(0, composerImpl, 3); it is captured by B0_2 and
            // stored again in scope.d.
            val rememberedListState = J_2.a(0, composerImpl, 3)
            // The content lambda built by h0.b_2.b from B0_2 captures every flag and callback, so
            // a change to any of them reaches the list content through that lambda.
            G.f_2.a(
                androidx.compose.foundation.layout.c_2.f(modifier, 1.0F), null, false,
                h0.b_2.b(
                    1596586662, composerImpl,
                    B0_2(
                        isEditing, rememberedListState, state, isEnabled, onAddCardPressed, onItemSelected,
                        onModifyItem, onItemRemoved
                    )
                ),
                composerImpl, 3072, 6
            )
            val scope = composerImpl.v()
            if (scope != null) {
                scope.d = C0_2(
                    state, isEnabled, isEditing, onAddCardPressed, onItemSelected, onModifyItem, onItemRemoved,
                    modifier, rememberedListState, changed
                )
            }
        }

        @JvmStatic
        fun Array<Any?>.fillNulls(fromIndex: Int, toIndex: Int) {
            // toIndex is exclusive; example: fromIndex 1 and toIndex 3 clear indices 1 and 2,
            // fromIndex >= toIndex changes nothing, and an index outside the array throws.
            for (i in fromIndex until toIndex) {
                this[i] = null
            }
        }

        @JvmStatic
        fun PhoneNumberField(
            enabled: Boolean,
            controller: y0_2,
            modifier: r_2,
            leadingIcon: cb.e_2?,
            requestFocusWhenShown: Boolean,
            handleFocusChange: Boolean,
            focusRequester: r0.p_2?,
            trailingIcon: cb.e_2?,
            imeAction: Int,
            composer: Z.m_2,
            changed: Int,
            defaults: Int
        ) {
            val composerImpl = composer as q_2
            composerImpl.Z(1282164908)
            val modifierCompanion = m0.o_2.a
            // countryIcon is built before the defaults are applied; it is used as the leading slot
            // of the text field and stored again in scope.d.
            val countryIcon = h0.b_2.b(2105213479, composerImpl, D0_2(0, controller, enabled))
            var shouldRequestFocus = requestFocusWhenShown
            var shouldHandleFocus = handleFocusChange
            // Each set bit in defaults replaces one argument: 0x10 turns requestFocusWhenShown
            // off, 0x20 turns handleFocusChange off, 0x40 swaps focusRequester for a remembered
            // one, and 0x80 drops trailingIcon.
            if ((defaults and 0x10) != 0) {
                shouldRequestFocus = false
            }
            if ((defaults and 0x20) != 0) {
                shouldHandleFocus = false
            }
            val empty = l_2.a
            // With bit 0x40 the requester is created once and kept in its slot; without it, the
            // caller's requester, possibly null, is used directly.
            val requester: r0.p_2?
            if ((defaults and 0x40) != 0) {
                composerImpl.Y(-544380081)
                var rememberedRequester = composerImpl.N()
                if (rememberedRequester == empty) {
                    rememberedRequester = r0.p_2()
                    composerImpl.h0(rememberedRequester)
                }
                requester = rememberedRequester as r0.p_2
                composerImpl.q(false)
            } else {
                requester = focusRequester
            }
            val trailing: cb.e_2? = if ((defaults and 0x80) != 0) null else trailingIcon
            composerImpl.Y(773894976)
            composerImpl.Y(-492369756)
            val rememberedScope = composerImpl.N()
            // The scope holder is taken from the slot when present; otherwise one is built by
            // z.S_2.c from Z.d_2.D(composerImpl).
            val scopeHolder = if (rememberedScope == empty) {
                z.S_2.c(Z.d_2.D(composerImpl), composerImpl)
            } else {
                rememberedScope
            }
            composerImpl.q(false)
            val coroutineScope = (scopeHolder as Z.x_2).n
            var rememberedBringIntoView = X.v_2.f(composerImpl, false, -544379868)
            if (rememberedBringIntoView == empty) {
                rememberedBringIntoView = L.c_2()
                composerImpl.h0(rememberedBringIntoView)
            }
            val bringIntoViewRequester = rememberedBringIntoView as L.c_2
            composerImpl.q(false)
            val focusManager = composerImpl.k(k0_2.g) as r0.h_2
            // Each controller field is read through Z.d_2.y with the second argument as its
            // starting value: empty text, false focus, no error, a string resource for the label,
            // empty placeholder and I_2.n.
            val value = Z.d_2.y(controller.s, "", null, composerImpl, 56, 2)
            val hasFocus = Z.d_2.y(controller.x, false, null, composerImpl, 56, 2)
            val error = Z.d_2.y(controller.z, null, null, composerImpl, 56, 2)
            val label = Z.d_2.y(controller.q, 2131886641, null, composerImpl, 8, 2)
            val placeholder = Z.d_2.y(controller.A, "", null, composerImpl, 56, 2)
            val visualTransformation = Z.d_2.y(controller.B, I_2.n, null, composerImpl, 56, 2)
            // The colours switch on whether the current error value is non-null.
            val colors = X1_2.c((error.getValue() as W_2?) != null, composerImpl)
            // focusState goes through rememberSaveable with no inputs and H0.o as initializer;
            // defaults 6 sets bits 1 and 2, so the default saver and a generated key are used.
            val focusState = rememberSaveable(arrayOf(), null, null, H0.o, composerImpl, 3080, 6) as Y_2
            composerImpl.Y(-544379197)
            // The focus effect is installed only when focus handling is on, and it is keyed on the
            // current boolean from hasFocus.
            if (shouldHandleFocus) {
                val focused = hasFocus.getValue() as Boolean
                Z.d_2.g(composerImpl, ca.E0_2(focusManager, hasFocus, focusState, null), focused)
            }
            composerImpl.q(false)
            // The value-change callback is built twice from the same controller: once as the
            // field's callback and once inside the Qa.F_2.i modifier together with
            // n0.i_2.PhoneNumberNational.
            t2_2.a(
                value.getValue() as String,
                A9.c_2(1, controller, y0_2::class.java, "onValueChange", "onValueChange(Ljava/lang/String;)V", 0, 12),
                androidx.compose.ui.platform.a_2.a(
                    "PhoneNumberTextField",
                    androidx.compose.ui.focus.a_2.c(
                        androidx.compose.ui.focus.a_2.d(
                            Qa.F_2.i(
                                androidx.compose.ui.focus.a_2.b(
                                    androidx.compose.foundation.relocation.a_2.a(
                                        androidx.compose.foundation.layout.c_2.f(modifierCompanion, 1.0F),
                                        bringIntoViewRequester
                                    ),
                                    requester
                                ),
                                z_2.C(n0.i_2.PhoneNumberNational),
                                A9.c_2(
                                    1, controller, y0_2::class.java, "onValueChange",
                                    "onValueChange(Ljava/lang/String;)V", 0, 13
                                ),
                                composerImpl, 48
                            ),
                            O.v0_2(coroutineScope, 29, bringIntoViewRequester)
                        ),
                        G0_2(controller, 0, focusState)
                    )
                ),
                enabled, false, null,
                h0.b_2.b(1058478728, composerImpl, H_2(controller, 25, label)),
                h0.b_2.b(573533479, composerImpl, A9.f_2(placeholder, 4)),
                countryIcon, trailing,
                false, visualTransformation.getValue() as Z0.J_2, d0_2(0, 4, imeAction, 3),
                c0_2(ca.k0_2(focusManager, 2), ca.k0_2(focusManager, 3), 58), true, 0, 0, null, null, colors,
                composerImpl,
                ((changed shl 9) and 0x1c00) or 0xd80000 or ((changed shl 15) and 0xe000000) or
                        ((changed shl 6) and 0x70000000),
                24576, 492592
            )
            // The request-focus effect exists only when shouldRequestFocus is true; it is rebuilt
            // when focusRequester's field (bits 19-21 of changed) reports a change, or while the
            // slot is empty.
            if (shouldRequestFocus) {
                composerImpl.Y(-544377054)
                val invalid = ((((changed and 0x380000) xor 0x180000) > 1048576) && composerImpl.f(requester)) ||
                        (changed and 0x180000) == 1048576
                var rememberedFocusEffect = composerImpl.N()
                if (invalid || rememberedFocusEffect == empty) {
                    rememberedFocusEffect = ca.B0_2(requester, null)
                    composerImpl.h0(rememberedFocusEffect)
                }
                val focusEffect = rememberedFocusEffect as cb.e_2
                composerImpl.q(false)
                Z.d_2.g(composerImpl, focusEffect, Unit)
            }
            val scope = composerImpl.v()
            if (scope != null) {
                // scope.d stores the resolved shouldRequestFocus, shouldHandleFocus, requester and
                // trailing together with the original defaults.
                scope.d = app.callbacks.C0_2(
                    enabled, controller, modifierCompanion, countryIcon, shouldRequestFocus, shouldHandleFocus,
                    requester, trailing, imeAction, changed, defaults
                )
            }
        }

        @JvmStatic
        fun resolvableString(value: String, vararg args: Any?): t8.c_2 {
            // args is copied into a new list, so later writes to the vararg array are not seen by
            // the result.
            return t8.c_2(value, args.toList())
        }

        @JvmStatic
        fun InvokeContent(content: h0.a_2, composer: Z.m_2, changed: Int) {
            val composerImpl = composer as q_2
            composerImpl.Z(-1322912246)
            // content occupies bits 1-3; with changed 0 and a false check, dirty is 2.
            val dirty = if ((changed and 0xe) == 0) {
                (if (composerImpl.h(content)) 4 else 2) or changed
            } else {
                changed
            }
            // (dirty and 0xb) == 2 requires bits 0 and 3 clear and bit 1 set; then, when E() is
            // true, R() runs instead of content.
            if ((dirty and 0xb) == 2 && composerImpl.E()) {
                composerImpl.R()
            } else {
                // content receives only its own field, dirty and 0xe, as its flags.
                content.invoke(composerImpl, dirty and 0xe)
            }
            val scope = composerImpl.v()
            if (scope != null) {
                scope.d = I0.S_2(content, changed, 2)
            }
        }

        @JvmStatic
        fun resolvableStringRes(resId: Int, args: Array<out Any?>): t8.a_2 {
            // args is copied into a new list, and the third list is always empty.
            return t8.a_2(resId, args.toList(), emptyList<Any?>())
        }

        @JvmStatic
        fun SavedPaymentMethodTab(
            option: j9.b0_2,
            width: Float,
            isEnabled: Boolean,
            isEditing: Boolean,
            isModifiable: Boolean,
            isSelected: Boolean,
            onItemSelected: cb.c_2,
            onModifyItem: cb.c_2,
            onItemRemoved: cb.c_2,
            modifier: r_2,
            composer: Z.m_2,
            changed: Int
        ) {
            val composerImpl = composer as q_2
            composerImpl.Z(-964332382)
            // There are ten 3-bit fields, from option at bits 1-3 to modifier at bits 28-30, and
            // each takes its higher value when its check returns true.
            var dirty = if ((changed and 0xe) == 0) {
                (if (composerImpl.f(option)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composerImpl.c(width)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composerImpl.g(isEnabled)) 256 else 128)
            }
            if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composerImpl.g(isEditing)) 2048 else 1024)
            }
            if ((0xe000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.g(isModifiable)) 16384 else 8192)
            }
            if ((changed and 0x70000) == 0) {
                dirty = dirty or (if (composerImpl.g(isSelected)) 131072 else 65536)
            }
            if ((0x380000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.h(onItemSelected)) 1048576 else 524288)
            }
            if ((0x1c00000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.h(onModifyItem)) 8388608 else 4194304)
            }
            if ((0xe000000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.h(onItemRemoved)) 67108864 else 33554432)
            }
            if ((0x70000000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.f(modifier)) 536870912 else 268435456)
            }
            // Worked case: with changed 0 and every check false, dirty is 306783378 (2 + 16 + 128
            // + 1024 + 8192 + 65536 + 524288 + 4194304 + 33554432 + 268435456), the value this
            // test matches.
            if ((dirty and 0x5b6db6db) == 306783378 && composerImpl.E()) {
                composerImpl.R()
            } else {
                val context = composerImpl.k(AndroidCompositionLocals_androidKt.b) as Context
                val paymentMethod = option.b
                val type = paymentMethod.r
                // A null type gives -1; otherwise the ordinal is mapped through the switch table,
                // and only 1, 2 and 3 select a label and icon below.
                val typeIndex = if (type == null) -1 else A9.r0_2.`$SwitchMap$T8$L0_2`[type.ordinal]
                var iconRes: Int? = null
                // A badge resource is set only for typeIndex 3.
                val badgeRes: Int? = if (typeIndex == 3) 2131165811 else null
                val resources = context.resources
                val card = paymentMethod.u
                val bankAccount = paymentMethod.E
                val label: String? = when (typeIndex) {
                    1 -> {
                        val last4 = card?.u
                        // For typeIndex 1, a missing last4 and an empty formatted string both end
                        // as a null label.
                        var text = if (last4 != null) resources.getString(2131886829, last4) else null
                        if (text == null) {
                            text = ""
                        }
                        if (text.length <= 0) null else text
                    }
                    // Types 2 and 3 always produce a string, even when the formatted argument is
                    // null.
                    2 -> resources.getString(2131886829, paymentMethod.y?.r)
                    3 -> resources.getString(2131886829, bankAccount?.r)
                    else -> null
                }
                // Without a label nothing is drawn: scope.d gets an F0_2 whose last argument is 1
                // instead of 0, and the function returns before the semantics and layout code.
                if (label == null) {
                    val scope = composerImpl.v()
                    if (scope != null) {
                        scope.d = F0_2(
                            option, width, isEnabled, isEditing, isModifiable, isSelected, onItemSelected,
                            onModifyItem, onItemRemoved, modifier, changed, 1
                        )
                    }
                    return
                }
                val contentDescription = s3.g_2.J(2131886848, arrayOf<Any?>(option.a), composerImpl)
                val modifierCompanion = m0.o_2.a
                composerImpl.Y(227520867)
                // The semantics lambda is rebuilt when isSelected's field equals 131072 or when
                // the label reports a change.
                val semanticsInvalid = ((dirty and 0x70000) == 131072) or composerImpl.f(label)
                var rememberedSemantics = composerImpl.N()
                if (semanticsInvalid || rememberedSemantics == l_2.a) {
                    rememberedSemantics = A9.D0_2(0, label, isSelected)
                    composerImpl.h0(rememberedSemantics)
                }
                val applySemantics = rememberedSemantics as cb.c_2
                composerImpl.q(false)
                val boxModifier = R0.l_2.a(modifierCompanion, false, applySemantics)
                composerImpl.Y(733328855)
                val measurePolicy = s.f(m0.b_2.n, false, composerImpl, 0)
                composerImpl.Y(-1323940314)
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.m()
                val nodeFactory = K0.j.b
                val skippableUpdate = j0_2.k(boxModifier)
                composerImpl.b0()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.k0()
                }
                Z.d_2.d0(composerImpl, K0.j.g, measurePolicy)
                Z.d_2.d0(composerImpl, K0.j.f, localMap)
                val setCompositeKeyHash = K0.j.j
                if (composerImpl.O || composerImpl.N() != compositeKeyHash) {
                    v_2.s(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                v_2.t(0, skippableUpdate, z0_2(composerImpl), composerImpl, 2058660585)
                // Modifiable needs both isEditing and isModifiable; editing alone gives Removable,
                // and no editing gives None.
                val editState = if (isEditing && isModifiable) {
                    s0_2.Modifiable
                } else if (isEditing) {
                    s0_2.Removable
                } else {
                    s0_2.None
                }
                val defaultIconRes = 2131165819
                when (typeIndex) {
                    1 -> {
                        // The brand from Q4.q_2.k takes precedence, Unknown counts as absent, and
                        // card?.n is the fallback.
                        var brand: T8.j? = Q4.q_2.k(card?.y)
                        if (brand == T8.j.Unknown) {
                            brand = null
                        }
                        if (brand == null) {
                            brand = card?.n
                        }
                        if (brand != null) {
                            // Ordinals 0 to 8 map to fixed icon ids; a larger ordinal throws
                            // B2.c_2(0).
                            iconRes = when (brand.ordinal) {
                                0 -> 2131165820
                                1 -> 2131165817
                                2 -> 2131165812
                                3 -> 2131165815
                                4 -> 2131165816
                                5 -> 2131165814
                                6 -> 2131165818
                                7 -> 2131165813
                                8 -> 2131165819
                                else -> throw B2.c_2(0)
                            }
                        }
                    }
                    2 -> iconRes = 2131165859
                    3 -> if (bankAccount != null) {
                        val bankCode = bankAccount.p
                        if (bankCode != null) {
                            // A bank account with a code gets its icon from t9.a_2.a; without a
                            // code the default icon is used.
                            iconRes = t9.a_2.a(bankCode)
                        }
                    }
                }
                // Types other than 1 to 3, cards with no brand from either source and bank
                // accounts without a code all fall back to defaultIconRes.
                val icon = iconRes ?: defaultIconRes
                val labelResources = context.resources
                val optionLabel = option.c(labelResources)
                val modifyResources = context.resources
                // option.c(resources) supplies the text inserted into both the modify and the
                // remove descriptions.
                val modifyDescription = modifyResources.getString(2131886805, option.c(modifyResources))
                val removeResources = context.resources
                val removeDescription = removeResources.getString(2131886848, option.c(removeResources))
                val onRemove = A9.E0_2(onItemRemoved, option, 0)
                val onModify = A9.E0_2(onModifyItem, option, 1)
                val onSelect = A9.E0_2(onItemSelected, option, 2)
                // shr 12 moves isSelected from bits 16-18 to 4-6 and modifier from 28-30 to 16-18;
                // (dirty shr 3) and 0xe moves width to bits 1-3, and (dirty shl 3) and 0x1c00
                // moves isEnabled to 10-12.
                val shifted = dirty shr 12
                S_2.b(
                    width, isSelected, editState, isEnabled, icon, modifier, null, badgeRes, label,
                    contentDescription, optionLabel, false, onRemove, onModify, removeDescription,
                    modifyDescription, onSelect, composerImpl,
                    ((dirty shl 3) and 0x1c00) or (((dirty shr 3) and 0xe) or (shifted and 0x70)) or
                            (0x70000 and shifted),
                    0, 2112
                )
                v_2.v(composerImpl, false, true, false, false)
            }
            val scope = composerImpl.v()
            if (scope != null) {
                scope.d = F0_2(
                    option, width, isEnabled, isEditing, isModifiable, isSelected, onItemSelected, onModifyItem,
                    onItemRemoved, modifier, changed, 0
                )
            }
        }

        @JvmStatic
        fun resolveArgs(context: Context, args: List<Any?>): Array<Any?> {
            // Only t8.b_2 entries are resolved against context; every other value, null included,
            // is copied as it is, and positions are kept.
            return args.map {
                when (it) {
                    is t8.b_2 -> it.a(context)
                    else -> it
                }
            }.toTypedArray()
        }

        @JvmStatic
        fun CountryDropdown(controller: y0_2, enabled: Boolean, composer: Z.m_2, changed: Int) {
            val composerImpl = composer as q_2
            composerImpl.Z(-1587728102)
            // controller.v and enabled are passed on with padding from a_2.r, and the flags keep
            // enabled's field at bits 4-6 with 0x188 added.
            T_2.a(
                controller.v, enabled,
                androidx.compose.foundation.layout.a_2.r(m0.o_2.a, 16f, 0.0F, 8f, 0.0F, 10), false,
                composerImpl, (changed and 0x70) or 0x188, 8
            )
            val scope = composerImpl.v()
            if (scope != null) {
                scope.d = A0_2(controller, enabled, changed)
            }
        }

        /**
         * Starts observing global layouts of the activity's root view.
         */
        @JvmStatic
        fun startObserving(activity: Activity) {
            // Entries are keyed by the activity's hashCode, so repeated calls for the same
            // activity find the observer created earlier.
            val hashCode = activity.hashCode()
            var observers: MutableMap<Int, E3.f_2>? = null
            // The shared map E3.f_2.q is read only when L3.a_2.b returns false for E3.f_2, and a
            // Throwable while reading goes to L3.a_2.a.
            if (!L3.a_2.b(E3.f_2::class.java)) {
                try {
                    observers = E3.f_2.q
                } catch (e: Throwable) {
                    L3.a_2.a(e, E3.f_2::class.java)
                }
            }
            // The observer is created once per hash and stored in the shared map before any
            // listener work, which is where stopObserving later finds it.
            var observer = observers!![hashCode]
            if (observer == null) {
                observer = E3.f_2(activity)
                observers[hashCode] = observer
            }
            if (!L3.a_2.b(E3.f_2::class.java)) {
                try {
                    if (!L3.a_2.b(observer)) {
                        try {
                            // getAndSet(true) lets registration happen once: a second call for the
                            // same activity sees true and does nothing.
                            if (!observer.p.getAndSet(true)) {
                                // The activity comes from observer.n and the root view from
                                // A3.f_2.b; a null root view or a dead ViewTreeObserver leaves the
                                // flag set without registering.
                                val rootView = A3.f_2.b(observer.n.get() as Activity?)
                                if (rootView != null) {
                                    val viewTreeObserver = rootView.viewTreeObserver
                                    if (viewTreeObserver.isAlive) {
                                        viewTreeObserver.addOnGlobalLayoutListener(observer)
                                        // observer.a() runs right after the listener is added,
                                        // before any layout callback arrives.
                                        observer.a()
                                    }
                                }
                            }
                        } catch (e: Throwable) {
                            // Throwables inside go to L3.a_2.a with the observer, and those from
                            // the outer block go with the class.
                            L3.a_2.a(e, observer)
                        }
                    }
                } catch (e: Throwable) {
                    L3.a_2.a(e, E3.f_2::class.java)
                }
            }
        }

        @JvmStatic
        fun PaymentOptionTab(
            item: j9.d0_2,
            width: Float,
            isEnabled: Boolean,
            isEditing: Boolean,
            isSelected: Boolean,
            onAddCardPressed: cb.a_2,
            onItemSelected: cb.c_2,
            onModifyItem: cb.c_2,
            onItemRemoved: cb.c_2,
            modifier: r_2,
            composer: Z.m_2,
            changed: Int
        ) {
            val composerImpl = composer as q_2
            composerImpl.Z(-2009300922)
            // Each branch wraps its call between Y with its own key and q(false); an item of any
            // other type emits nothing but still calls both.
            if (item is X_2) {
                composerImpl.Y(1158925276)
                // (changed shr 3) and 0x7e moves width and isEnabled from bits 4-9 to 1-6, shr 9
                // moves onAddCardPressed from 16-18 to 7-9, and shr 18 moves modifier from 28-30
                // to 10-12.
                AddCardTab(
                    width, isEnabled, onAddCardPressed, modifier, composerImpl,
                    ((changed shr 3) and 0x7e) or ((changed shr 9) and 0x380) or ((changed shr 18) and 0x1c00)
                )
                composerImpl.q(false)
            } else if (item is payment.ui.Y_2) {
                composerImpl.Y(1158925526)
                // isSelected moves from bits 13-15 to 7-9 with shr 6, onItemSelected from 19-21 to
                // 10-12 with shr 9, and modifier from 28-30 to 13-15 with shr 15.
                PresetIconTab(
                    width, isEnabled, isSelected, onItemSelected, modifier, composerImpl,
                    ((changed shr 3) and 0x7e) or ((changed shr 6) and 0x380) or ((changed shr 9) and 0x1c00) or
                            (0xe000 and (changed shr 15))
                )
                composerImpl.q(false)
            } else if (item is Z_2) {
                composerImpl.Y(1158925810)
                ThemedIconTab(
                    width, isEnabled, isSelected, onItemSelected, modifier, composerImpl,
                    ((changed shr 3) and 0x7e) or ((changed shr 6) and 0x380) or ((changed shr 9) and 0x1c00) or
                            (0xe000 and (changed shr 15))
                )
                composerImpl.q(false)
            } else if (item is j9.b0_2) {
                composerImpl.Y(1158926103)
                // isModifiable is read from item.f, and option's field is fixed at 8. isSelected
                // moves from bits 13-15 to 16-18 with shl 3, while width, the callbacks and
                // modifier keep their positions.
                SavedPaymentMethodTab(
                    item, width, isEnabled, isEditing, item.f.getValue() as Boolean, isSelected,
                    onItemSelected, onModifyItem, onItemRemoved, modifier, composerImpl,
                    (changed and 0x70) or 8 or (changed and 0x380) or (changed and 0x1c00) or
                            (0x70000 and (changed shl 3)) or (0x380000 and changed) or (0x1c00000 and changed) or
                            (0xe000000 and changed) or (0x70000000 and changed)
                )
                composerImpl.q(false)
            } else {
                composerImpl.Y(1158926582)
                composerImpl.q(false)
            }
            val scope = composerImpl.v()
            if (scope != null) {
                scope.d = x0_2(
                    item, width, isEnabled, isEditing, isSelected, onAddCardPressed, onItemSelected,
                    onModifyItem, onItemRemoved, modifier, changed
                )
            }
        }

        /**
         * Stops observing global layouts of the activity's root view.
         */
        @JvmStatic
        fun stopObserving(activity: Activity) {
            val hashCode = activity.hashCode()
            var observers: MutableMap<Int, E3.f_2>? = null
            if (!L3.a_2.b(E3.f_2::class.java)) {
                try {
                    observers = E3.f_2.q
                } catch (e: Throwable) {
                    L3.a_2.a(e, E3.f_2::class.java)
                }
            }
            // The entry is removed from the shared map first, whether or not unregistering is
            // skipped or fails afterwards.
            val observer = observers!!.remove(hashCode)
            if (observer != null && !L3.a_2.b(E3.f_2::class.java)) {
                try {
                    if (!L3.a_2.b(observer)) {
                        try {
                            // getAndSet(false) unregisters only an observer marked as registered
                            // and clears the flag, so a later startObserving can register again.
                            if (observer.p.getAndSet(false)) {
                                val rootView = A3.f_2.b(observer.n.get() as Activity?)
                                if (rootView != null) {
                                    val viewTreeObserver = rootView.viewTreeObserver
                                    if (viewTreeObserver.isAlive) {
                                        viewTreeObserver.removeOnGlobalLayoutListener(observer)
                                    }
                                }
                            }
                        } catch (e: Throwable) {
                            L3.a_2.a(e, observer)
                        }
                    }
                } catch (e: Throwable) {
                    L3.a_2.a(e, E3.f_2::class.java)
                }
            }
        }

        @JvmStatic
        fun insertArgs(i: Int, name: Any?, type: Any?, args: Array<out Any?>): Array<Any?> =
            Array(args.size + 2) {
                // Example: args [a, b, c] with i 1 gives [a, name, type, b, c]; i equal to
                // args.size puts both at the end.
                when {
                    it < i -> args[it]
                    it == i -> name
                    it == i + 1 -> type
                    else -> args[it - 2]
                }
            }

        @JvmStatic
        fun copyBytes(offset: Int, bytes: ByteArray, length: Int): ByteArray {
            val result = ByteArray(length)
            // offset + length beyond bytes.size makes System.arraycopy throw
            // IndexOutOfBoundsException, and a length of 0 returns an empty array.
            System.arraycopy(bytes, offset, result, 0, length)
            return result
        }

        @JvmStatic
        fun removeTwoArgs(index: Int, args: Array<out Any?>): Array<Any?> = Array(args.size - 2) {
            // Example: [a, b, c, d] with index 1 gives [a, d]; args needs at least two elements,
            // or the new size is negative and the call throws.
            when {
                it < index -> args[it]
                else -> args[it + 2]
            }
        }

        /**
         * Scrambles an integer [value] by multiplying, rotating and multiplying again.
         */
        @JvmStatic
        fun scrambleHash(value: Int): Int {
            var result = value
            // 0xcc9e2d51 does not fit an Int literal, so toInt() keeps its 32 bits as a negative
            // Int; both multiplications wrap on overflow.
            result *= 0xcc9e2d51.toInt()
            // rotateLeft keeps every bit, moving the top 15 to the bottom; example: 1 becomes
            // 32768.
            result = result.rotateLeft(15)
            result *= 0x1b873593
            return result
        }

        @JvmStatic
        fun removeArg(index: Int, args: Array<out Any?>): Array<Any?> = Array(args.size - 1) {
            // Example: [a, b, c] with index 1 gives [a, c]; an empty args makes the new size -1
            // and throws.
            when {
                it < index -> args[it]
                else -> args[it + 1]
            }
        }

        /**
         * try to get parcelable(mapOptions)
         */
        @JvmStatic
        fun getParcelableFromMapState(key: String, bundle: Bundle): Parcelable? {
            val defaultClassLoader: ClassLoader? = CommonUtils::class.java.classLoader
            w4.B_2.i(defaultClassLoader)
            // Both the outer bundle and the nested "map_state" bundle get this class's loader
            // before any read, so Parcelable classes reachable from that loader can be
            // unmarshalled.
            bundle.classLoader = defaultClassLoader
            // A missing "map_state" bundle gives null without looking for key.
            val mapState = bundle.getBundle("map_state") ?: return null
            mapState.classLoader = defaultClassLoader
            return mapState.getParcelable<Parcelable>(key)
        }

        @JvmStatic
        fun copyMapOptions(source: Bundle, target: Bundle) {
            // Each of the three parcelables is copied only when present, into target's own
            // "map_state", which putParcelableInMapState creates if needed.
            val mapOptions = getParcelableFromMapState("MapOptions", source)
            if (mapOptions != null) {
                putParcelableInMapState(target, "MapOptions", mapOptions)
            }
            val streetViewOptions = getParcelableFromMapState("StreetViewPanoramaOptions", source)
            if (streetViewOptions != null) {
                putParcelableInMapState(target, "StreetViewPanoramaOptions", streetViewOptions)
            }
            val cameraPosition = getParcelableFromMapState("camera", source)
            if (cameraPosition != null) {
                putParcelableInMapState(target, "camera", cameraPosition)
            }
            // position is copied as a string whenever the key exists, even when its stored value
            // is null.
            if (source.containsKey("position")) {
                target.putString("position", source.getString("position"))
            }
            // The boolean is copied only when the key exists; getBoolean falls back to false if
            // the stored value is of another type.
            if (source.containsKey("com.google.android.wearable.compat.extra.LOWBIT_AMBIENT")) {
                target.putBoolean(
                    "com.google.android.wearable.compat.extra.LOWBIT_AMBIENT",
                    source.getBoolean(
                        "com.google.android.wearable.compat.extra.LOWBIT_AMBIENT",
                        false
                    )
                )
            }
        }

        /**
         * Runs [block] up to [times] times, starting over whenever it is cancelled.
         */
        @JvmStatic
        suspend fun repeat(times: Int, block: suspend () -> Unit) {
            // A times of 0 or less never runs block and returns at once; if every attempt is
            // cancelled while the caller stays active, the method returns normally after the last
            // attempt.
            for (attempt in 0 until times) {
                // kotlinx.coroutines cancellation uses this same exception class, so cancellation
                // of the calling coroutine is also caught here and then rethrown.
                try {
                    block()
                    // The first run that ends without a CancellationException stops the loop, and
                    // any other exception escapes at once.
                    return
                } catch (e: CancellationException) {
                    coroutineContext.ensureActive()
                    // The next attempt starts over.
                }
            }
        }

        @JvmStatic
        fun putParcelableInMapState(bundle: Bundle, key: String, parcelable: Parcelable?) {
            val defaultClassLoader: ClassLoader? = CommonUtils::class.java.classLoader
            w4.B_2.i(defaultClassLoader)
            bundle.classLoader = defaultClassLoader
            val existing = bundle.getBundle("map_state")
            // An existing nested bundle is updated and put back; otherwise a new one is created,
            // so other keys already in "map_state" survive.
            val mapState = if (existing != null) existing else Bundle()
            mapState.classLoader = defaultClassLoader
            // A null parcelable is stored as null under key, so the key stays present.
            mapState.putParcelable(key, parcelable)
            bundle.putBundle("map_state", mapState)
        }

        @JvmStatic
        fun bitsToBytes(bits: Int): Int {
            // Integer division truncates: 12 bits give 1 byte and 7 give 0.
            return bits / 8
        }

        /**
         * Returns true when the summed distances between neighbouring node centers are wider than
         * they are tall.
         */
        @JvmStatic
        fun isHorizontallyStacked(nodes: ArrayList<R0.o_2>): Boolean {
            // An empty list or a single node counts as horizontal.
            if (nodes.size < 2) {
                return true
            }
            // For each neighbouring pair the absolute differences of the s0.c_2.d and s0.c_2.e
            // components of e().a() are packed into one s0.c_2 by y3.l_2.h.
            val deltas = nodes.zipWithNext { previous, current ->
                s0.c_2(
                    y3.l_2.h(
                        Math.abs(s0.c_2.d(previous.e().a()) - s0.c_2.d(current.e().a())),
                        Math.abs(s0.c_2.e(previous.e().a()) - s0.c_2.e(current.e().a()))
                    )
                )
            }
            // The deltas are summed with s0.c_2.h, and the result is true only when the summed e
            // component is strictly below the summed d component, so a tie gives false.
            val total = deltas.reduce { sum, delta -> s0.c_2(s0.c_2.h(sum.a, delta.a)) }.a
            return s0.c_2.e(total) < s0.c_2.d(total)
        }

        @JvmStatic
        fun clone(bytes: ByteArray?): ByteArray? {
            // Null gives null; otherwise a new array with the same contents is returned.
            return if (bytes == null) null else bytes.clone()
        }

        @JvmStatic
        fun clone(shorts: ShortArray?): ShortArray? {
            return if (shorts == null) null else shorts.clone()
        }

        @JvmStatic
        fun withAlpha(color: Int, alpha: Int): Int {
            val alphaComponent = Color.alpha(color)
            // The given alpha scales the colour's own alpha with integer division; example: an
            // opaque colour with alpha 128 gives 128, and a colour at alpha 128 with alpha 128
            // gives 16384 / 255 = 64.
            return B1.a_2.g(color, alphaComponent * alpha / 0xFF)
        }

        /**
         * Layers [overlay] centered on top of [base], shrinking the overlay so it fits the base.
         */
        @JvmStatic
        fun layerDrawables(base: Drawable?, overlay: Drawable?, width: Int, height: Int): Drawable? {
            // If either drawable is null the other is returned as it is, so two nulls give null.
            if (base == null) {
                return overlay
            }
            if (overlay == null) {
                return base
            }
            var layerWidth = width
            var layerHeight = height
            // A width or height of -1 means the overlay's intrinsic size is used, and the base's
            // when that is also -1.
            if (layerWidth == -1) {
                layerWidth = overlay.intrinsicWidth
                if (layerWidth == -1) {
                    layerWidth = base.intrinsicWidth
                }
            }
            if (layerHeight == -1) {
                layerHeight = overlay.intrinsicHeight
                if (layerHeight == -1) {
                    layerHeight = base.intrinsicHeight
                }
            }
            // Shrinking happens only when the size exceeds the base in either direction, and it
            // keeps the overlay's ratio; example: a 100x100 base and a 200x100 size give ratio 2,
            // at least 1, so the layer becomes 100x50.
            if (layerWidth > base.intrinsicWidth || layerHeight > base.intrinsicHeight) {
                val ratio = layerWidth.toFloat() / layerHeight
                if (ratio >= base.intrinsicWidth.toFloat() / base.intrinsicHeight) {
                    layerWidth = base.intrinsicWidth
                    layerHeight = (layerWidth / ratio).toInt()
                } else {
                    layerHeight = base.intrinsicHeight
                    // Example: a 100x200 size on a 100x100 base gives ratio 0.5, below 1, so the
                    // height is pinned to 100 and the width becomes 50.
                    layerWidth = (ratio * layerHeight).toInt()
                }
            }
            val layered = LayerDrawable(arrayOf(base, overlay))
            // Only index 1, the overlay, gets the computed size and gravity; the base at index 0
            // keeps its own bounds.
            layered.setLayerSize(1, layerWidth, layerHeight)
            layered.setLayerGravity(1, 17)
            return layered
        }

        @JvmStatic
        fun concatByteArrays(vararg byteArrays: ByteArray?): ByteArray {
            try {
                val os = ByteArrayOutputStream()
                // Null entries are skipped, so no arrays, or only nulls, give an empty result.
                for (bytes in byteArrays) {
                    if (bytes != null) {
                        os.write(bytes)
                    }
                }
                return os.toByteArray()
            } catch (e: IOException) {
                // An IOException from the stream is rethrown as IllegalStateException, keeping its
                // message and cause.
                throw IllegalStateException(e.message, e)
            }
        }

        @JvmStatic
        fun rectContains(rect: s0.d_2, x: Float, y: Float): Boolean {
            // All four edges count as inside: x must lie between rect.a and rect.c, and y between
            // rect.b and rect.d, both ends included.
            return x <= rect.c && rect.a <= x &&
                    y <= rect.d && rect.b <= y
        }

        /** Copies the bytes after the first four into an array of [expectedLen] - 4 bytes. */
        @JvmStatic
        fun trimPrefixBytes(expectedLen: Int, bytes: ByteArray): ByteArray {
            val newLength = expectedLen - 4
            // An expectedLen below 4 fails require with IllegalArgumentException.
            require(newLength >= 0) { " > " + expectedLen }
            val newBytes = ByteArray(newLength)
            // At most bytes.size - 4 bytes are copied, so a short input leaves a zero tail;
            // example: expectedLen 10 with 8 input bytes gives six bytes, the last two zero.
            System.arraycopy(bytes, 4, newBytes, 0, Math.min(bytes.size - 4, newLength))
            return newBytes
        }
    }
}
