/*
 * Gathers top-level helpers for a Compose-based Android UI: packed text-unit values, reading and
 * formatting text, URL encoding, digest lookup, an anonymous device id, a cached check icon, and
 * composable screens and controls. The composables all work the same way: they build a dirty
 * bitmask from changed and from composer checks, skip their body when every bit reports no change,
 * keep lambdas and derived values in composer slots until a key changes, and end by storing a
 * block that captures their arguments. The text-unit helpers form a chain: emOf and spOf pack
 * values through packTextUnit, and isUnspecifiedTextUnit and requireSpecifiedTextUnit read the
 * type bits back. getDynamiteClassLoader and checkIcon keep their results in top-level fields so
 * later calls reuse them, and createDigest matches the identifiers that digestAlgorithmIdentifier
 * builds.
 */
package app.ui.util

import A9.D0_2
import A9.L_2
import A9.c1_2
import A9.v0_2
import B.L0_2
import B.P0_2
import D.m0_2
import D.x0_2
import F4.g_2
import G.s0_2
import G.y_2
import I.t_2
import I0.j0_2
import K.p_2
import L0.k0_2
import O.T_2
import Qa.C_2
import Qa.F_2
import T.D2
import T.G0_2
import T.R1_2
import T.S1_2
import T.Z0_2
import T.Z_2
import Y0.I_2
import Y0.J_2
import Y0.x_2
import Z.Q_2
import Z.Y_2
import Z.q_2
import Z.z0_2
import Z0.A_2
import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.os.Looper
import android.util.Log
import android.view.inputmethod.ExtractedText
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.VerticalAlignElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import com.google.android.gms.common.api.Status
import d3.o_2
import java.io.IOException
import java.io.Reader
import java.io.StringWriter
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.ArrayList
import java.util.UUID
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import m0.r_2
import m6.v_2
import o6.z_2
import s3.j
import t0.S_2
import t0.U
import t0.u_2
import app.viewstate.b0_2
import app.viewstate.c0_2
import app.viewstate.e0_2
import app.viewstate.f0_2
import w4.B_2

/**
 * Class loader cache for getDynamiteClassLoader; it stays null, and each call repeats the lookup,
 * until a non-null loader has been read from the loader thread.
 */
@JvmField
var dynamiteClassLoader: ClassLoader? = null

/**
 * Thread found or started by getDynamiteClassLoader; once set, later calls skip the thread-group
 * search and read its context class loader again.
 */
@JvmField
var dynamiteLoaderThread: Thread? = null

/**
 * Holds the vector built by the first read of checkIcon, so later reads return the same instance.
 */
@JvmField
var cachedCheckIcon: y0.f_2? = null

// A packed text unit whose type bits are all zero is unspecified.
fun isUnspecifiedTextUnit(packedValue: Long): Boolean {
    // Only bits 32 to 39 are tested, so the float payload in the low 32 bits never counts. An sp
    // value such as 0x141800000 gives 0x100000000 after the mask and is specified; a value packed
    // with typeBits 0 gives 0 and is unspecified.
    return (packedValue and 0xff00000000L) == 0L
}

// Vertical takes the low 32 bits of the packed size, otherwise the high 32 bits.
fun sizeAlongAxis(size: t_2, orientation: x0_2): Int {
    // Example: for 0x0000006400000032, Vertical yields 0x32 = 50 and any other orientation yields
    // 0x64 = 100.
    return (if (orientation == x0_2.Vertical) size.u and 0xffffffffL else size.u shr 32).toInt()
}

/**
 * Builds a text unit from a float payload and a type marker, which must lie above bit 31 or it
 * will overlap the payload.
 */
fun packTextUnit(value: Float, typeBits: Long): Long {
    // toLong sign-extends negative float bits, and the mask removes that. For -1f the bits
    // 0xBF800000 would become 0xFFFFFFFFBF800000, which would break the type bits, but the mask
    // keeps it at 0xBF800000.
    return typeBits or (value.toBits().toLong() and 0xffffffffL)
}

@Throws(IOException::class)
fun readText(
    `in`: Reader,
): String {
    // Reads the whole reader into memory, 8192 chars at a time; an empty reader yields "". The
    // reader is not closed here, so the caller still owns it.
    val result = StringWriter()
    val result2 = CharArray(8192)

    // read returns -1 at end of input, which ends the loop; any count n of zero or more is written
    // before the next read.
    var n: Int = `in`.read(result2)
    while (n >= 0) {
        result.write(result2, 0, n)
        n = `in`.read(result2)
    }
    return result.toString()
}

/**
 * Remembers the Lottie composition for the given spec and loads it in a launched effect.
 */
fun rememberLottieComposition(
    spec: o_2?,
    composer: Z.m_2?,
): d3.n_2 {
    // Every Y call here is followed by q(false) on the return path, so the two calls stay balanced
    // whatever spec is.
    val composerImpl = composer as q_2
    composerImpl.Y(1388713460)
    val onRetry = m0_2(3, 3, null)
    val context = composerImpl.k(AndroidCompositionLocals_androidKt.b) as Context
    composerImpl.Y(-3686930)
    // The stored result object is rebuilt when spec differs from the previous call or the slot
    // still holds the Z.l_2.a sentinel, so a new spec starts again from a fresh d3.n_2.
    val specChanged = composerImpl.f(spec)
    var cached = composerImpl.N()
    if (specChanged || cached === Z.l_2.a) {
        cached = Z.d_2.U(d3.n_2(), Q_2.s)
        composerImpl.h0(cached)
    }
    composerImpl.q(false)
    val resultState = cached as Y_2
    // The "fonts/" folder, the ".ttf" extension and the default cache key literal go to the effect
    // block. loadComposition compares the cache key against this same literal to choose how to
    // derive the key, so the two strings must stay identical.
    Z.d_2.g(
        composerImpl,
        d3.t_2(
            onRetry,
            context,
            spec,
            null,
            "fonts/",
            ".ttf",
            "__LottieInternalDefaultCacheKey__",
            resultState,
            null
        ),
        spec
    )
    // Reads the current value after the effect is registered, so the first composition for a spec
    // returns the freshly built d3.n_2.
    val value = resultState.value as d3.n_2
    composerImpl.q(false)
    return value
}

/**
 * Builds the scroll state with no extra inputs and a fixed start of 0; since d(0) always compares
 * the constant 0, the L0_2 factory is normally rebuilt only while the slot is still empty.
 */
fun rememberScrollState(composer: Z.m_2?): P0_2 {
    val inputs = arrayOfNulls<Any>(0)
    val saver = P0_2.i
    val composerImpl = composer as q_2
    val initialChanged = composerImpl.d(0)
    var cached = composerImpl.N()
    if (initialChanged || cached === Z.l_2.a) {
        cached = L0_2(0)
        composerImpl.h0(cached)
    }
    return Y4.c_2.e0(inputs, saver, null, cached as cb.a_2, composerImpl, 0, 4) as P0_2
}

/**
 * Returns the input typeface unchanged below API 26, when it is null, or when the variation
 * settings list is empty. Otherwise it returns the typeface the Paint holds after the settings are
 * applied.
 */
fun applyFontVariations(typeface: Typeface?, variationSettings: x_2, context: Context): Typeface? {
    var result = typeface
    if (Build.VERSION.SDK_INT >= 26) {
        if (result != null) {
            val settings = variationSettings.a
            if (!settings.isEmpty()) {
                // One Paint is kept in J_2.a and reused, so repeated calls do not allocate a new
                // Paint each time; its typeface is overwritten before every use.
                val paintHolder = J_2.a
                var paint = paintHolder.get() as Paint?
                if (paint == null) {
                    paint = Paint()
                    paintHolder.set(paint)
                }
                paint.typeface = result
                val density = F_2.a(context)
                // The settings are converted with a density taken from the context, and the
                // Paint's typeface is read back as the result.
                U0.f_2.x(paint, h7.a_2.q(settings, null, I_2(density, 0), 31))
                result = paint.typeface
            }
        }
    }
    return result
}

/**
 * A successful status passes the result, which may be null, to b. Any other status is converted
 * through B_2.m and passed to a, and the early return keeps both from being called.
 */
fun <T> resolveTaskResult(status: Status, result: T?, taskCompletionSource: g5.i_2<T>) {
    if (status.isSuccess) {
        taskCompletionSource.b(result)
        return
    }
    taskCompletionSource.a(B_2.m(status))
}

/**
 * Same call as horizontalScrollModifier except for the last flag, which is true here and false
 * there.
 */
fun verticalScrollModifier(modifier: r_2, state: P0_2): r_2 {
    return m0.a_2.b(modifier, androidx.compose.foundation.f_2(state, false, null, true, true))
}

/**
 * Synchronized on this top-level function, so concurrent callers cannot run the search or start
 * two loader threads at once.
 */
@Synchronized
fun getDynamiteClassLoader(): ClassLoader? {
    if (dynamiteClassLoader == null) {
        var thread = dynamiteLoaderThread
        var loader: ClassLoader? = null
        if (thread == null) {
            // The search starts from the main looper thread's group; if that group is null, no
            // thread is found and a null loader is cached for this call.
            val threadGroup = Looper.getMainLooper().thread.threadGroup
            if (threadGroup == null) {
                thread = null
            } else {
                // Locks on the Void class object, so this block is serialized with any other code
                // that locks that same class.
                synchronized(Void::class.java) {
                    var error: SecurityException? = null
                    var threadGroupTmp: ThreadGroup? = null
                    try {
                        val threadGroupCount = threadGroup.activeGroupCount()
                        val threadGroupList = arrayOfNulls<ThreadGroup>(threadGroupCount)
                        threadGroup.enumerate(threadGroupList)
                        // The loop bound is the count taken before enumerate, and the first group
                        // named "dynamiteLoader" wins.
                        for (i in 0 until threadGroupCount) {
                            if ("dynamiteLoader" == threadGroupList[i]!!.name) {
                                threadGroupTmp = threadGroupList[i]
                                break
                            }
                        }

                        // Creates the group under the main thread's group when no group with that
                        // name exists, so later searches will find it.
                        if (threadGroupTmp == null) {
                            threadGroupTmp = ThreadGroup(threadGroup, "dynamiteLoader")
                        }

                        val threadCount = threadGroupTmp.activeCount()
                        val threads = arrayOfNulls<Thread>(threadCount)
                        threadGroupTmp.enumerate(threads)
                        thread = null
                        for (i in 0 until threadCount) {
                            val candidate = threads[i]!!
                            if ("GmsDynamite" == candidate.name) {
                                thread = candidate
                                break
                            }
                        }
                    } catch (e: SecurityException) {
                        error = e
                        thread = null
                    }

                    // A new thread is created only when the search raised no SecurityException and
                    // found no thread named "GmsDynamite".
                    if (error == null && thread == null) {
                        try {
                            val createdThread: Thread = g_2(threadGroupTmp, "GmsDynamite")
                            thread = createdThread
                            try {
                                // The thread starts with a null context class loader; if that is
                                // still what the read below returns, the cache stays null and the
                                // next call reads again.
                                createdThread.contextClassLoader = null
                                createdThread.start()
                            } catch (e: SecurityException) {
                                error = e
                            }
                        } catch (e: SecurityException) {
                            error = e
                        }
                    }

                    if (error != null) {
                        Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup " + error.message)
                    }
                }
            }
            // Stored even when null, so a failed search is retried on the next call; a found
            // thread is kept and not searched for again.
            dynamiteLoaderThread = thread
        }
        val lockThread = thread
        if (lockThread != null) {
            // Holds the thread's own monitor while reading its context class loader, so the read
            // is serialized with any code that locks that thread.
            synchronized(lockThread) {
                try {
                    loader = dynamiteLoaderThread!!.contextClassLoader
                } catch (e: SecurityException) {
                    Log.w("DynamiteLoaderV2CL", "Failed to get thread context classloader " + e.message)
                }
            }
        }
        // A null loader leaves the cache empty, so the null check at the top lets later calls try
        // again.
        dynamiteClassLoader = loader
    }
    return dynamiteClassLoader
}

/**
 * Replaces each "%s" in template, in order, with the string form of the next argument and adds any
 * leftover arguments in brackets. Examples: ("a=%s b=%s", 1) gives "a=1 b=%s", and ("x=%s", 1, 2)
 * gives "x=1 [2]".
 */
fun formatMessage(
    template: String,
    vararg args: Any?,
): String {
    @Suppress("UNCHECKED_CAST")
    val templates = args as Array<Any?>

    // First pass turns every argument into a string in place, overwriting the vararg array; null
    // becomes "null".
    var templateStart2 = 0
    while (templateStart2 < templates.size) {
        var argTmp: Any? = templates[templateStart2]
        argTmp = when (argTmp) {
            null -> "null"
            else -> try {
                argTmp.toString()
            } catch (e: Exception) {
                // When toString throws, a WARNING is logged and the argument is shown as
                // "<class@hash threw ExceptionClass>" instead, so formatting never fails because
                // of one argument.
                val objectToString = argTmp.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(argTmp))
                Logger.getLogger("com.google.common.base.Strings")
                    .logp(
                        Level.WARNING,
                        "com.google.common.base.Strings",
                        "lenientToString",
                        "Exception during lenientFormat for " + objectToString,
                        e
                    )
                "<" + objectToString + " threw " + e.javaClass.name + ">"
            }
        }

        templates[templateStart2] = argTmp
        templateStart2++
    }

    val templateLength = template.length
    // The initial capacity allows 16 chars per argument on top of the template length; longer
    // output just grows the builder.
    val builder = StringBuilder(templateLength + templates.size * 16)
    var templateStart = 0
    var i2 = 0
    // Stops at the first missing placeholder; i2 then counts the arguments already used, and the
    // rest go into the bracket list.
    while (i2 < templates.size) {
        val placeholderStart = template.indexOf("%s", templateStart)
        if (placeholderStart != -1) {
            builder.append(template, templateStart, placeholderStart)
            builder.append(templates[i2])
            templateStart = placeholderStart + 2
            i2++
        } else {
            break
        }
    }
    // Copies the rest of the template after the last replaced placeholder, including any "%s" left
    // unfilled.
    builder.append(template, templateStart, template.length)

    // if we run out of placeholders, append the extra args in square braces
    if (i2 < templates.size) {
        builder.append(" [")
        builder.append(templates[i2])
        i2++
        while (i2 < templates.size) {
            builder.append(", ")
            builder.append(templates[i2])
            i2++
        }
        builder.append(']')
    }

    return builder.toString()
}

/**
 * Lays out an optional dialog, then a column holding a header, an edit-mode block, an animated
 * section, the message row and an alert. All handler lambdas are cached and rebuilt under the same
 * condition on changed.
 */
fun AccountContent(
    viewState: b0_2,
    viewActionHandler: cb.c_2,
    isEditMode: Boolean,
    composer: Z.m_2?,
    changed: Int
) {
    val composerImpl = composer as q_2
    composerImpl.Z(-1037362630)
    val horizontalPadding = z_2.n(composerImpl, 2131100545)
    // Worked cases for the 0x70 bits of changed: 0x00 gives 48, which is above 32, so
    // h(viewActionHandler) decides; 0x20 gives 16, but (changed and 0x30) == 32 forces a rebuild;
    // 0x10 and 0x30 keep the cached lambda.
    val handlerBits = (changed and 0x70) xor 0x30
    composerImpl.Y(1562201694)
    val empty = Z.l_2.a
    // The dialog with four resource strings and its primary and secondary handlers appears only
    // when viewState.x is true; the v0_2 tags 4 and 5 set the two handlers apart.
    if (viewState.x) {
        val title = s3.g_2.K(composerImpl, 2131886713)
        val subtitle = s3.g_2.K(composerImpl, 2131886712)
        val primaryButtonLabel = s3.g_2.K(composerImpl, 2131886800)
        val secondaryButtonLabel = s3.g_2.K(composerImpl, 2131886703)

        composerImpl.Y(1562202301)
        val primaryChanged = (handlerBits > 32 && composerImpl.h(viewActionHandler)) || (changed and 0x30) == 32
        var cachedPrimary = composerImpl.N()
        if (primaryChanged || cachedPrimary === empty) {
            cachedPrimary = v0_2(viewActionHandler, 4)
            composerImpl.h0(cachedPrimary)
        }
        val onPrimaryClick = cachedPrimary as cb.a_2
        composerImpl.q(false)

        composerImpl.Y(1562202179)
        val secondaryChanged = (handlerBits > 32 && composerImpl.h(viewActionHandler)) || (changed and 0x30) == 32
        var cachedSecondary = composerImpl.N()
        if (secondaryChanged || cachedSecondary === empty) {
            cachedSecondary = v0_2(viewActionHandler, 5)
            composerImpl.h0(cachedSecondary)
        }
        val onSecondaryClick = cachedSecondary as cb.a_2
        composerImpl.q(false)

        eb.a_2.d(
            title,
            subtitle,
            primaryButtonLabel,
            secondaryButtonLabel,
            true,
            onPrimaryClick,
            onSecondaryClick,
            composerImpl,
            24576
        )
    }
    composerImpl.q(false)

    // Creates or reuses the column node. The node factory is used only when O is true; otherwise
    // k0 is called. The measure policy, locals and key hash are then set.
    composerImpl.Y(-483455358)
    val defaultModifier = m0.o_2.a
    val columnMeasurePolicy = y_2.a(G.m_2.c, m0.b_2.z, composerImpl, 0)
    composerImpl.Y(-1323940314)
    val compositeKeyHash = composerImpl.P
    val localMap = composerImpl.m()
    val nodeFactory = K0.j.b
    val materializer = j0_2.k(defaultModifier)
    composerImpl.b0()
    if (composerImpl.O) {
        composerImpl.l(nodeFactory)
    } else {
        composerImpl.k0()
    }
    Z.d_2.d0(composerImpl, K0.j.g, columnMeasurePolicy)
    Z.d_2.d0(composerImpl, K0.j.f, localMap)
    val setCompositeKeyHash = K0.j.j
    if (composerImpl.O || composerImpl.N() != compositeKeyHash) {
        v_2.s(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
    }
    v_2.t(0, materializer, z0_2(composerImpl), composerImpl, 2058660585)

    val header = s3.g_2.K(composerImpl, 2131886850)
    Z5.b_2.c(
        androidx.compose.foundation.layout.a_2.p(
            androidx.compose.foundation.layout.a_2.r(defaultModifier, 0f, 0f, 0f, 4f, 7),
            horizontalPadding,
            0f,
            2
        ),
        header,
        composerImpl,
        0,
        0
    )

    composerImpl.Y(-1770912579)
    val providerChanged = (handlerBits > 32 && composerImpl.h(viewActionHandler)) || (changed and 0x30) == 32
    var cachedProvider = composerImpl.N()
    if (providerChanged || cachedProvider === empty) {
        cachedProvider = y8.c_2(viewActionHandler)
        composerImpl.h0(cachedProvider)
    }
    val actionProvider = cachedProvider as y8.c_2
    composerImpl.q(false)

    composerImpl.Y(-1770912459)
    // The provider built from viewActionHandler is supplied to the y_2 content only in edit mode,
    // and the cached provider is built either way.
    if (isEditMode) {
        Z.d_2.b(
            arrayOf<Z.m0_2>(X9.c_2.a.a(actionProvider)),
            h0.b_2.b(300825481, composerImpl, q2.y_2(viewState, 2, viewActionHandler)),
            composerImpl,
            56
        )
    }
    composerImpl.q(false)

    // This section is shown only while viewState.q is non-null; the y8.b_2 tag 2 sets it apart
    // from the uses in PaymentMethodListContent.
    androidx.compose.animation.a_2.d(
        viewState.q != null,
        null,
        null,
        null,
        null,
        h0.b_2.b(556602412, composerImpl, y8.b_2(viewState, horizontalPadding, 2)),
        composerImpl,
        1572870,
        30
    )

    composerImpl.Y(-1770910864)
    val alertMessage = viewState.v
    val showAlertFirst = viewState.w
    // viewState.w decides whether the alert sits above or below the message row; the check at the
    // mirrored branch below ensures it is drawn exactly once.
    if (showAlertFirst) {
        U7.f_2.f(
            alertMessage,
            androidx.compose.foundation.layout.a_2.p(
                androidx.compose.foundation.layout.a_2.r(
                    androidx.compose.foundation.layout.c_2.f(defaultModifier, 1f),
                    0f,
                    8f,
                    0f,
                    0f,
                    13
                ),
                horizontalPadding,
                0f,
                2
            ),
            composerImpl,
            0
        )
    }
    composerImpl.q(false)

    val message = N3.b_2.A(viewState.s, composerImpl)
    val messageModifier = androidx.compose.foundation.layout.a_2.p(
        androidx.compose.foundation.layout.a_2.r(defaultModifier, 0f, 10f, 0f, 0f, 13),
        horizontalPadding,
        0f,
        2
    )
    // Same rebuild rule as the dialog handlers, with v0_2 tag 6 for the info click.
    composerImpl.Y(-1770910292)
    val infoChanged = (handlerBits > 32 && composerImpl.h(viewActionHandler)) || (changed and 0x30) == 32
    var cachedInfo = composerImpl.N()
    if (infoChanged || cachedInfo === empty) {
        cachedInfo = v0_2(viewActionHandler, 6)
        composerImpl.h0(cachedInfo)
    }
    val onInfoClick = cachedInfo as cb.a_2
    composerImpl.q(false)
    val cardBrandFilter = viewState.p
    a.a_2.k(message, viewState.t, onInfoClick, messageModifier, cardBrandFilter, true, composerImpl, 196608, 0)

    composerImpl.Y(1562205313)
    // Mirror of the alert above, drawn only when viewState.w is false.
    if (!showAlertFirst) {
        U7.f_2.f(
            alertMessage,
            androidx.compose.foundation.layout.a_2.p(
                androidx.compose.foundation.layout.a_2.r(
                    androidx.compose.foundation.layout.c_2.f(defaultModifier, 1f),
                    0f,
                    8f,
                    0f,
                    0f,
                    13
                ),
                horizontalPadding,
                0f,
                2
            ),
            composerImpl,
            0
        )
    }
    v_2.v(composerImpl, false, false, true, false)
    composerImpl.q(false)
    // When v() returns a scope, its d receives a block capturing the same four arguments and
    // changed.
    val scope = composerImpl.v()
    if (scope != null) {
        scope.d = S.f_2(viewState, viewActionHandler, isEditMode, changed, 5)
    }
}

/**
 * Shows a titled empty state with one keyed image entry, the badge from aa.k and the body style
 * from Z0_2.
 */
fun EmptyStateContent(composer: Z.m_2?, changed: Int) {
    val composerImpl = composer as q_2
    composerImpl.Z(-172812001)
    // The body is skipped only when changed is 0 and E() returns true; in that case R() is called
    // instead.
    if (changed == 0 && composerImpl.E()) {
        composerImpl.R()
    } else {
        val title = s3.g_2.K(composerImpl, 2131886671)
        val drawable = ja.a_2(2131165744, 2131886811, null)
        val image = C_2.T(Pa.k("affirm", drawable))
        val badge = aa.k.i(composerImpl).e
        val bodyStyle = Z0_2.c(composerImpl).f

        s3.l_2.Q(
            title,
            androidx.compose.foundation.layout.a_2.p(m0.o_2.a, 0f, 8f, 1),
            image,
            badge,
            bodyStyle,
            false,
            null,
            0,
            null,
            composerImpl,
            48,
            480
        )
    }
    val scope = composerImpl.v()
    if (scope != null) {
        scope.d = c1_2(changed, 8)
    }
}

/**
 * Bits of defaults pick library values: 2 takes the shape from S1_2.a, 4 takes the color from
 * T.b0_2.a, and 0x10 drops the border. For example, defaults = 6 defaults both shape and color but
 * keeps the given border.
 */
fun AppSurface(
    modifier: r_2?,
    shape: S_2?,
    color: Long,
    border: B.x_2?,
    elevation: Float,
    content: h0.a_2?,
    composer: Z.m_2?,
    changed: Int,
    defaults: Int
) {
    val composerImpl = composer as q_2
    composerImpl.Y(1956755640)
    val resolvedShape = if ((defaults and 2) != 0) (composerImpl.k(S1_2.a) as R1_2).b else shape
    var resolvedColor = color
    if ((defaults and 4) != 0) {
        resolvedColor = (composerImpl.k(T.b0_2.a) as Z_2).h()
    }
    // The content color is derived from the resolved color, so a defaulted background also changes
    // it; changed and 0x3ffffe clears only bit 0 before passing the flags on.
    b7.a_2.f(
        modifier,
        resolvedShape,
        resolvedColor,
        T.b0_2.b(resolvedColor, composerImpl),
        if ((defaults and 0x10) != 0) null else border,
        elevation,
        content,
        composerImpl,
        changed and 0x3ffffe,
        0
    )
    composerImpl.q(false)
}

/**
 * Draws a row with a checkbox and an optional label; the whole row is toggleable and carries a
 * state description that depends on checked.
 */
fun LabeledCheckbox(
    modifier: r_2?,
    contentDescription: String?,
    checked: Boolean,
    label: String?,
    enabled: Boolean,
    onCheckedChange: cb.c_2?,
    composer: Z.m_2?,
    changed: Int,
    defaults: Int
) {
    val composerImpl = composer as q_2
    composerImpl.Z(1416537179)
    val modifierDefault = defaults and 1
    var resolvedModifier = modifier
    var dirty: Int
    // Each parameter owns a 3-bit group in dirty. A defaulted parameter is marked 6 or 0x30;
    // otherwise, when its group in changed is zero, the composer check sets the higher value (4,
    // 32, 256...) on a change or the lower one (2, 16, 128...) on no change.
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (composerImpl.f(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    val descriptionDefault = defaults and 2
    var resolvedDescription = contentDescription
    if (descriptionDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.f(contentDescription)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.g(checked)) 256 else 128)
    }
    if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composerImpl.f(label)) 2048 else 1024)
    }
    if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (composerImpl.g(enabled)) 16384 else 8192)
    }
    if ((changed and 0x70000) == 0) {
        dirty = dirty or (if (composerImpl.h(onCheckedChange)) 131072 else 65536)
    }
    // 74898 is 2 + 16 + 128 + 1024 + 8192 + 65536, the "no change" value in all six groups, so the
    // body is skipped only when every parameter reports no change and E() is true.
    if ((dirty and 0x5b6db) == 74898 && composerImpl.E()) {
        composerImpl.R()
    } else {
        val defaultModifier = m0.o_2.a
        if (modifierDefault != 0) {
            resolvedModifier = defaultModifier
        }
        if (descriptionDefault != 0) {
            // A defaulted description becomes the empty string, which is what the semantics block
            // receives.
            resolvedDescription = ""
        }
        val stateDescription = s3.g_2.K(composerImpl, if (checked) 2131886568 else 2131886483)
        val spacing = 4f
        val paddedModifier = androidx.compose.foundation.layout.a_2.p(resolvedModifier, 0f, spacing, 1)
        composerImpl.Y(-456643323)
        // When the description is defaulted its group is 0x30, not 32, so only a change in the
        // state description text rebuilds the semantics block.
        val semanticsChanged = ((dirty and 0x70) == 32) or composerImpl.f(stateDescription)
        var cachedSemantics = composerImpl.N()
        if (semanticsChanged || cachedSemantics === Z.l_2.a) {
            cachedSemantics = O.v0_2(resolvedDescription, 28, stateDescription)
            composerImpl.h0(cachedSemantics)
        }
        val semanticsProperties = cachedSemantics as cb.c_2
        composerImpl.q(false)
        val semanticsModifier = R0.l_2.a(paddedModifier, false, semanticsProperties)
        val role = R0.g_2(1)
        val rowModifier = androidx.compose.foundation.layout.c_2.f(
            m0.a_2.b(semanticsModifier, M.b_2(checked, enabled, role, onCheckedChange, 1)),
            1f
        )
        val verticalAlignment = m0.b_2.x
        composerImpl.Y(693286680)
        val rowMeasurePolicy = s0_2.b(G.m_2.a, verticalAlignment, composerImpl, 48)
        composerImpl.Y(-1323940314)
        val compositeKeyHash = composerImpl.P
        val localMap = composerImpl.m()
        val nodeFactory = K0.j.b
        val materializer = j0_2.k(rowModifier)
        composerImpl.b0()
        if (composerImpl.O) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.k0()
        }
        Z.d_2.d0(composerImpl, K0.j.g, rowMeasurePolicy)
        Z.d_2.d0(composerImpl, K0.j.f, localMap)
        val setCompositeKeyHash = K0.j.j
        if (composerImpl.O || composerImpl.N() != compositeKeyHash) {
            v_2.s(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        v_2.t(0, materializer, z0_2(composerImpl), composerImpl, 2058660585)
        // Shifts the change bits into the slots z_2.a expects: the checked group moves from 0x380
        // to 0xe and the enabled group from 0xe000 to 0x1c00.
        z_2.a(
            ((dirty shr 6) and 0xe) or 0x30 or ((dirty shr 3) and 0x1c00),
            4,
            composerImpl,
            null,
            checked,
            enabled
        )
        composerImpl.Y(-456642713)
        // A null label adds no text node; the label's change bits move from 0x1c00 down to 0xe.
        if (label != null) {
            V5.c_2.i(
                androidx.compose.foundation.layout.a_2.r(defaultModifier, spacing, 0f, 0f, 0f, 14)
                    .then(VerticalAlignElement(verticalAlignment)),
                label,
                composerImpl,
                (dirty shr 9) and 0xe,
                0
            )
        }
        v_2.v(composerImpl, false, false, true, false)
        composerImpl.q(false)
    }
    // When the body was skipped, the resolved values are still the raw arguments; defaults is
    // captured as well, so a later run resolves them again.
    val scope = composerImpl.v()
    if (scope != null) {
        scope.d = ca.x_2(
            resolvedModifier,
            resolvedDescription,
            checked,
            label,
            enabled,
            onCheckedChange,
            changed,
            defaults
        )
    }
}

fun ContentContainer(
    viewState: f0_2,
    includeOuterVerticalPadding: Boolean,
    templates: r_2?,
    viewActionHandler: cb.c_2?,
    swipeState: A9.c_2?,
    composer: Z.m_2?,
    changed: Int
) {
    val composerImpl = composer as q_2
    composerImpl.Z(-19930224)
    // The passed flag and modifier are not used: the content always gets true and the default modifier.
    val defaultModifier = m0.o_2.a
    // The flags keep only the 0x380 group of changed and always set 0x36.
    Z5.b_2.f(
        h0.b_2.b(-751227532, composerImpl, q2.y_2(viewState, 3, viewActionHandler)),
        h0.b_2.b(10653779, composerImpl, M8.i_2(viewState, viewActionHandler, swipeState, true)),
        defaultModifier,
        composerImpl,
        (changed and 0x380) or 0x36,
        0
    )
    val scope = composerImpl.v()
    if (scope != null) {
        scope.d = Q9.f_2(viewState, true, defaultModifier, viewActionHandler, swipeState, changed)
    }
}

/**
 * Draws an error string using the theme's font resource and a font size scaled by typography.d.
 */
fun ErrorMessage(error: String, modifier: r_2?, composer: Z.m_2?, changed: Int) {
    val composerImpl = composer as q_2
    composerImpl.Z(228805126)
    var dirty = if ((changed and 0xe) == 0) {
        (if (composerImpl.f(error)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.f(modifier)) 32 else 16)
    }
    // 18 is 2 + 16, the "no change" value for both error and modifier; only then, with E() true,
    // is the body skipped.
    if ((dirty and 0x5b) == 18 && composerImpl.E()) {
        composerImpl.R()
    } else {
        val context = composerImpl.k(AndroidCompositionLocals_androidKt.b) as Context
        val density = composerImpl.k(k0_2.f) as f1.b_2
        val typography = aa.k.k(composerImpl)
        composerImpl.Y(695084488)
        val typefaceChanged = composerImpl.f(typography)
        var cachedTypeface = composerImpl.N()
        val empty = Z.l_2.a
        // Loaded again only when the typography object changes. A null font resource, or a load
        // that returns null, falls back to Typeface.DEFAULT, so the cached value is never null.
        if (typefaceChanged || cachedTypeface === empty) {
            val fontRes = typography.k
            var loadedTypeface: Typeface? = if (fontRes == null) null else A1.q_2.a(context, fontRes.toInt())
            if (loadedTypeface == null) {
                loadedTypeface = Typeface.DEFAULT
            }
            cachedTypeface = loadedTypeface
            composerImpl.h0(cachedTypeface)
        }
        val typeface = cachedTypeface as Typeface?
        composerImpl.q(false)
        composerImpl.Y(695084653)
        val fontSizeChanged = composerImpl.f(typography)
        var cachedFontSize = composerImpl.N()
        if (fontSizeChanged || cachedFontSize === empty) {
            // The base size from aa.h_2.d.g is multiplied by typography.d and converted through
            // density.r, and the result is cached under the same typography key as the typeface.
            val scaledSize = density.r(f1.m_2.c(aa.h_2.d.g) * typography.d)
            cachedFontSize = f1.m_2(scaledSize)
            composerImpl.h0(cachedFontSize)
        }
        val fontSize = (cachedFontSize as f1.m_2).a
        composerImpl.q(false)
        val color = Z0_2.b(composerImpl).c()
        // The !! cannot fail here because both branches of the typeface cache store a non-null
        // Typeface.
        val fontFamily = T6.c_2(typeface!!)
        D2.b(
            error,
            modifier,
            color,
            fontSize,
            null,
            null,
            Y0.B_2(fontFamily),
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            composerImpl,
            dirty and 0x7e,
            0,
            130992
        )
    }
    val scope = composerImpl.v()
    if (scope != null) {
        scope.d = L_2(modifier, error, changed, 1)
    }
}

/**
 * Hosts an Android view built by a factory keyed on theme, type, pixel radius and the allowed
 * payment methods string; a separate update block carries onClick and enabled.
 */
fun PayButton(
    onClick: cb.a_2?,
    allowedPaymentMethods: String,
    modifier: r_2?,
    theme: i7.a_2?,
    type: i7.b_2?,
    radius: Float,
    enabled: Boolean,
    composer: Z.m_2?,
    changed: Int
) {
    val composerImpl = composer as q_2
    composerImpl.Z(-101155437)
    var dirty = if ((changed and 0xe) == 0) {
        (if (composerImpl.h(onClick)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.f(allowedPaymentMethods)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.f(modifier)) 256 else 128)
    }
    if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composerImpl.f(theme)) 2048 else 1024)
    }
    if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (composerImpl.f(type)) 16384 else 8192)
    }
    if ((changed and 0x70000) == 0) {
        dirty = dirty or (if (composerImpl.c(radius)) 131072 else 65536)
    }
    if ((changed and 0x380000) == 0) {
        dirty = dirty or (if (composerImpl.g(enabled)) 1048576 else 524288)
    }
    // 599186 is 74898 plus 524288, the "no change" values of all seven groups, so the body is
    // skipped only when every parameter is unchanged and E() is true.
    if ((dirty and 0x2db6db) == 599186 && composerImpl.E()) {
        composerImpl.R()
    } else {
        val keys = arrayOfNulls<Any>(4)
        keys[0] = theme
        keys[1] = type
        // The key is the truncated Int from t(radius), so two radii whose converted values share
        // an integer part, such as 22.0 and 22.4, count as the same key and do not rebuild the
        // factory.
        val radiusPx = (composerImpl.k(k0_2.f) as f1.b_2).t(radius).toInt()
        keys[2] = radiusPx
        keys[3] = allowedPaymentMethods
        composerImpl.Y(-568225417)
        var keysChanged = false
        for (index in 0 until 4) {
            keysChanged = keysChanged or composerImpl.f(keys[index])
        }
        var cachedFactory = composerImpl.N()
        val empty = Z.l_2.a
        if (keysChanged || cachedFactory === empty) {
            val viewFactory = T_2(theme, type, radiusPx, allowedPaymentMethods, 5)
            composerImpl.h0(viewFactory)
            cachedFactory = viewFactory
        }
        composerImpl.q(false)
        val factory = cachedFactory as cb.c_2
        val enabledKey: Any = enabled
        composerImpl.Y(511388516)
        // enabled is boxed so it can be compared as a key alongside onClick; a change in either
        // rebuilds the update block, but not the factory.
        val updateChanged = composerImpl.f(enabledKey) or composerImpl.f(onClick)
        var cachedUpdate = composerImpl.N()
        if (updateChanged || cachedUpdate === empty) {
            cachedUpdate = D0_2(2, onClick, enabled)
            composerImpl.h0(cachedUpdate)
        }
        composerImpl.q(false)
        // (dirty shr 3) and 0x70 moves the modifier group from 0x380 down to 0x70, the slot where
        // the host call reads it.
        androidx.compose.ui.viewinterop.a_2.a(
            factory,
            modifier,
            cachedUpdate as cb.c_2,
            composerImpl,
            (dirty shr 3) and 0x70,
            0
        )
    }
    val scope = composerImpl.v()
    if (scope != null) {
        scope.d = i7.c_2(onClick, allowedPaymentMethods, modifier, theme, type, radius, enabled, changed)
    }
}

/**
 * Lays out a column with a title, a list of payment items with select, edit and remove handlers,
 * and three animated sections. All handlers are cached under the same changed-bit rule as
 * AccountContent.
 */
fun PaymentMethodListContent(
    viewState: e0_2,
    viewActionHandler: cb.c_2,
    swipeState: A9.c_2?,
    modifier: r_2?,
    composer: Z.m_2?,
    changed: Int
) {
    val composerImpl = composer as q_2
    composerImpl.Z(1248593812)
    val defaultModifier = m0.o_2.a
    val horizontalPadding = z_2.n(composerImpl, 2131100545)
    composerImpl.Y(-483455358)
    val columnMeasurePolicy = y_2.a(G.m_2.c, m0.b_2.z, composerImpl, 0)
    composerImpl.Y(-1323940314)
    val compositeKeyHash = composerImpl.P
    val localMap = composerImpl.m()
    val nodeFactory = K0.j.b
    val materializer = j0_2.k(defaultModifier)
    composerImpl.b0()
    if (composerImpl.O) {
        composerImpl.l(nodeFactory)
    } else {
        composerImpl.k0()
    }
    Z.d_2.d0(composerImpl, K0.j.g, columnMeasurePolicy)
    Z.d_2.d0(composerImpl, K0.j.f, localMap)
    val setCompositeKeyHash = K0.j.j
    if (composerImpl.O || composerImpl.N() != compositeKeyHash) {
        v_2.s(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
    }
    v_2.t(0, materializer, z0_2(composerImpl), composerImpl, 2058660585)

    composerImpl.Y(2147371686)
    val customTitle = viewState.g
    // A non-null viewState.g replaces the resource title.
    val title = if (customTitle == null) s3.g_2.K(composerImpl, 2131886803) else customTitle
    composerImpl.q(false)
    Z5.b_2.c(
        androidx.compose.foundation.layout.a_2.p(
            androidx.compose.foundation.layout.a_2.r(defaultModifier, 0f, 0f, 0f, 20f, 7),
            horizontalPadding,
            0f,
            2
        ),
        title,
        composerImpl,
        0,
        0
    )

    // Processing state is true only when viewState.t is an S9.a_2; it goes into the list state
    // together with the items and the selected item.
    val isProcessing = viewState.t is S9.a_2
    val items = viewState.h
    val selectedItem = viewState.i
    val listState = h7.a_2.j(items, viewState.m, false, selectedItem, swipeState, isProcessing)
    // For example, 0x20 in the 0x70 bits of changed rebuilds all four handlers, 0x00 leaves the
    // decision to h(viewActionHandler), and 0x10 or 0x30 keeps them cached.
    val handlerBits = (changed and 0x70) xor 0x30
    val empty = Z.l_2.a

    composerImpl.Y(2147372554)
    val buttonChanged = (handlerBits > 32 && composerImpl.h(viewActionHandler)) || (changed and 0x30) == 32
    var cachedButton = composerImpl.N()
    if (buttonChanged || cachedButton === empty) {
        cachedButton = v0_2(viewActionHandler, 9)
        composerImpl.h0(cachedButton)
    }
    val onButtonClick = cachedButton as cb.a_2
    composerImpl.q(false)

    composerImpl.Y(2147372648)
    val selectChanged = (handlerBits > 32 && composerImpl.h(viewActionHandler)) || (changed and 0x30) == 32
    var cachedSelect = composerImpl.N()
    if (selectChanged || cachedSelect === empty) {
        cachedSelect = G0_2(viewActionHandler, 6)
        composerImpl.h0(cachedSelect)
    }
    val onSelectItem = cachedSelect as cb.c_2
    composerImpl.q(false)

    composerImpl.Y(2147372742)
    val editChanged = (handlerBits > 32 && composerImpl.h(viewActionHandler)) || (changed and 0x30) == 32
    var cachedEdit = composerImpl.N()
    if (editChanged || cachedEdit === empty) {
        cachedEdit = G0_2(viewActionHandler, 7)
        composerImpl.h0(cachedEdit)
    }
    val onEditItem = cachedEdit as cb.c_2
    composerImpl.q(false)

    composerImpl.Y(2147372835)
    val removeChanged = (handlerBits > 32 && composerImpl.h(viewActionHandler)) || (changed and 0x30) == 32
    var cachedRemove = composerImpl.N()
    if (removeChanged || cachedRemove === empty) {
        cachedRemove = G0_2(viewActionHandler, 8)
        composerImpl.h0(cachedRemove)
    }
    val onRemoveItem = cachedRemove as cb.c_2
    composerImpl.q(false)

    val listModifier = androidx.compose.foundation.layout.a_2.r(defaultModifier, 0f, 0f, 0f, 2f, 7)
    val isLoading = viewState.k
    Y4.c_2.f(
        listState,
        viewState.l,
        isLoading,
        onButtonClick,
        onSelectItem,
        onEditItem,
        onRemoveItem,
        listModifier,
        null,
        composerImpl,
        12582920
    )
    // Three sections are shown independently: the first while viewState.q is non-null, the footer
    // while viewState.n is true, and the last while viewState.s is non-null; the y8.b_2 tags 0 and
    // 1 set the first and last apart.
    androidx.compose.animation.a_2.d(
        viewState.q != null,
        null,
        null,
        null,
        null,
        h0.b_2.b(1684205538, composerImpl, y8.b_2(viewState, horizontalPadding, 0)),
        composerImpl,
        1572870,
        30
    )
    val footerContent = h0.b_2.b(1793227801, composerImpl, p_2(viewState, horizontalPadding, viewActionHandler))
    androidx.compose.animation.a_2.d(viewState.n, null, null, null, null, footerContent, composerImpl, 1572870, 30)
    androidx.compose.animation.a_2.d(
        viewState.s != null,
        null,
        null,
        null,
        null,
        h0.b_2.b(-212263078, composerImpl, y8.b_2(viewState, horizontalPadding, 1)),
        composerImpl,
        1572870,
        30
    )
    // These four calls close the column opened at the top and must stay after every child is
    // emitted.
    composerImpl.q(false)
    composerImpl.q(true)
    composerImpl.q(false)
    composerImpl.q(false)
    val scope = composerImpl.v()
    if (scope != null) {
        scope.d = C.q_2(viewState, viewActionHandler, swipeState, defaultModifier, changed)
    }
}

/**
 * Lays out a column with a resource title above the content drawn from viewState.g.
 */
fun TitledSectionContent(viewState: c0_2, modifier: r_2?, composer: Z.m_2?, changed: Int) {
    val composerImpl = composer as q_2
    composerImpl.Z(-777233186)
    val defaultModifier = m0.o_2.a
    val horizontalPadding = z_2.n(composerImpl, 2131100545)
    composerImpl.Y(-483455358)
    val columnMeasurePolicy = y_2.a(G.m_2.c, m0.b_2.z, composerImpl, 0)
    composerImpl.Y(-1323940314)
    val compositeKeyHash = composerImpl.P
    val localMap = composerImpl.m()
    val nodeFactory = K0.j.b
    val materializer = j0_2.k(defaultModifier)
    composerImpl.b0()
    if (composerImpl.O) {
        composerImpl.l(nodeFactory)
    } else {
        composerImpl.k0()
    }
    Z.d_2.d0(composerImpl, K0.j.g, columnMeasurePolicy)
    Z.d_2.d0(composerImpl, K0.j.f, localMap)
    val setCompositeKeyHash = K0.j.j
    if (composerImpl.O || composerImpl.N() != compositeKeyHash) {
        v_2.s(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
    }
    v_2.t(0, materializer, z0_2(composerImpl), composerImpl, 2058660585)
    val title = s3.g_2.K(composerImpl, 2131886883)
    Z5.b_2.c(
        androidx.compose.foundation.layout.a_2.p(
            androidx.compose.foundation.layout.a_2.r(defaultModifier, 0f, 0f, 0f, 20f, 7),
            horizontalPadding,
            0f,
            2
        ),
        title,
        composerImpl,
        0,
        0
    )
    // Passes on the 0x70 group of changed and always adds 8.
    D4.b_2.b(viewState.g, defaultModifier, composerImpl, (changed and 0x70) or 8)
    composerImpl.q(false)
    composerImpl.q(true)
    composerImpl.q(false)
    composerImpl.q(false)
    val scope = composerImpl.v()
    if (scope != null) {
        scope.d = A.z0_2(changed, 26, viewState, defaultModifier)
    }
}

/**
 * Loads a composition for spec, waits for the result, then runs asset loading for images and fonts
 * when the composition lists any.
 */
suspend fun loadComposition(
    context: Context,
    spec: o_2?,
    imageAssetsFolder: String?,
    fontAssetsFolder: String?,
    fontExtension: String?,
    cacheKey: String?
): Z2.f_2 {
    // A null spec throws B2.c_2 at once, before any task is created.
    if (spec == null) {
        throw B2.c_2(0)
    }
    // Only the exact default key literal used by rememberLottieComposition makes Z2.i_2.i derive
    // the key from the resource id; any other value, null included, is passed through as given.
    val task = if (cacheKey == "__LottieInternalDefaultCacheKey__") {
        val resId = spec.a
        Z2.i_2.e(resId, context, Z2.i_2.i(context, resId))
    } else {
        Z2.i_2.e(spec.a, context, cacheKey)
    }

    // Suspends until one of the two registered d3.p_2 listeners, tagged 0 and 1, acts on the
    // cancellable continuation.
    val composition = suspendCoroutineUninterceptedOrReturn<Z2.f_2> { continuation ->
        val cancellable = nb.k(1, z_2.z(continuation))
        cancellable.s()
        task.b(d3.p_2(cancellable, 0))
        task.a(d3.p_2(cancellable, 1))
        cancellable.r()
    }

    // Image loading is started only for a non-empty d collection, and font loading only for a
    // non-empty e collection, each with its own folder arguments.
    if (!composition.d.isEmpty()) {
        nb.C_2.H(nb.L_2.b, d3.r_2(composition, context, imageAssetsFolder, null))
    }
    if (!composition.e.isEmpty()) {
        nb.C_2.H(nb.L_2.b, d3.q_2(composition, context, fontAssetsFolder, fontExtension, null))
    }
    return composition
}

/**
 * Reports the whole text each time: startOffset 0, partialEndOffset at the text length, and
 * partialStartOffset -1, the ExtractedText convention for full-text reports.
 */
fun toExtractedText(value: A_2): ExtractedText {
    val extractedText = ExtractedText()
    val text = value.a.n
    extractedText.text = text
    extractedText.startOffset = 0
    extractedText.partialEndOffset = text.length
    extractedText.partialStartOffset = -1
    val selection = value.b
    extractedText.selectionStart = T0.I_2.e(selection)
    extractedText.selectionEnd = T0.I_2.d(selection)
    // Flag value 1 is ExtractedText.FLAG_SINGLE_LINE; it is set when lb.j.Y returns false for the
    // text and '\n', and otherwise flags stay 0.
    extractedText.flags = if (!lb.j.Y(value.a.n, '\n')) 1 else 0
    return extractedText
}

/**
 * Throws IllegalArgumentException for any value whose bits 32 to 39 are zero, such as one packed
 * with typeBits 0.
 */
fun requireSpecifiedTextUnit(packedValue: Long) {
    if (isUnspecifiedTextUnit(packedValue)) {
        throw IllegalArgumentException("Cannot perform operation for Unspecified type.")
    }
}

fun clipToShape(modifier: r_2, shape: S_2): r_2 {
    // The two clip helpers make the same call; they differ only in the shape argument and in the
    // last mask, which has the 0x800 bit clear here and set in clipToBounds.
    return androidx.compose.ui.graphics.a_2.b(modifier, 0f, 0f, 0f, 0f, 0f, shape, true, 0, 124927)
}

fun clipToBounds(modifier: r_2): r_2 {
    // Passes a null shape, and the last mask differs from clipToShape only by the 0x800 bit.
    return androidx.compose.ui.graphics.a_2.b(modifier, 0f, 0f, 0f, 0f, 0f, null, true, 0, 126975)
}

fun invalidFieldError(fieldName: String?): N9.g_2 {
    // Code 203 with its fixed text; fieldName may be null and is passed through unchanged.
    return N9.g_2(
        203,
        "Data element not in the required format or value is invalid as defined in Table A.1",
        fieldName
    )
}

fun missingFieldError(fieldName: String?): N9.g_2 {
    // Code 201 with its fixed text, built the same way as invalidFieldError.
    return N9.g_2(201, "A message element required as defined in Table A.1 is missing from the message.", fieldName)
}

fun urlEncode(
    source: String,
): String {
    // Form-encodes to UTF-8, then changes "+" to "%20" and restores ! ' ( ) ~. Example: "a b(c)!"
    // encodes to "a+b%28c%29%21" and becomes "a%20b(c)!". A literal "+" in the source is already
    // "%2B", so only spaces are affected.
    return try {
        val s = URLEncoder.encode(source, "UTF-8")
        s.replace("+", "%20").replace("%21", "!").replace("%27", "'")
            .replace("%28", "(").replace("%29", ")").replace("%7E", "~")
    } catch (ignored: UnsupportedEncodingException) {
        // UTF-8 is supported on every JVM, so this wrap into RuntimeException is reached only if
        // encoding by name fails.
        throw RuntimeException(ignored)
    }
}

@Suppress("DEPRECATION")
fun ComponentActivity.applyActivityTransition() {
    // API 34 and above uses Q.o_2.n; older versions fall back to the deprecated
    // overridePendingTransition with two animation resources.
    if (Build.VERSION.SDK_INT >= 34) {
        Q.o_2.n(this)
    } else {
        overridePendingTransition(2130772020, 2130772021)
    }
}

/**
 * Returns the anonymous id, reading it once from shared preferences or generating and storing "XZ"
 * plus a random UUID, which is 38 characters.
 */
fun getAnonymousDeviceId(context: Context): String {
    // Checked before and again inside the lock on j.c(), so the preferences are read only while no
    // id is set, and two threads cannot both generate one.
    if (j.a() == null) {
        synchronized(j.c()) {
            // Check again to see if the anon ID is set.
            if (j.a() == null) {
                val appEventsAnonymousGUID = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                    .getString("anonymousAppDeviceGUID", null)
                // Each assignment to j.e runs only when L3.a_2.b returns false for j, and a
                // Throwable from it is passed to L3.a_2.a instead of propagating.
                if (!L3.a_2.b(j::class.java)) {
                    try {
                        j.e = appEventsAnonymousGUID
                    } catch (th: Throwable) {
                        L3.a_2.a(th, j::class.java)
                    }
                }

                if (j.a() == null) {
                    // A new id is made only when the stored value was missing or not applied; it
                    // is saved with apply, which does not block the calling thread.
                    val uuid = UUID.randomUUID()
                    val generatedId = "XZ" + uuid
                    if (!L3.a_2.b(j::class.java)) {
                        try {
                            j.e = generatedId
                        } catch (th: Throwable) {
                            L3.a_2.a(th, j::class.java)
                        }
                    }

                    // Persist the generated anon ID.
                    context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                        .edit()
                        .putString("anonymousAppDeviceGUID", j.a())
                        .apply()
                }
            }
        }
    }

    // If j.a() is still null, for example because both assignments were bypassed, checkNotNull
    // throws IllegalStateException.
    return checkNotNull(j.a())
}

val checkIcon: y0.f_2
    get() {
        // The first read builds the 24 by 24 vector from fixed path points and keeps it; there is
        // no lock, so concurrent first reads may each build one.
        cachedCheckIcon?.let {
            return it
        }
        val builder = y0.e_2("Filled.Check", 24f, 24f, 24f, 24f, 0L, 0, false, 96)
        val fill = U(u_2.b)
        val pathData = ArrayList<Any>(32)
        pathData.add(y0.n_2(9.0f, 16.17f))
        pathData.add(y0.m_2(4.83f, 12.0f))
        pathData.add(y0.u_2(-1.42f, 1.41f))
        pathData.add(y0.m_2(9.0f, 19.0f))
        pathData.add(y0.m_2(21.0f, 7.0f))
        pathData.add(y0.u_2(-1.41f, -1.41f))
        pathData.add(y0.j.c)
        @Suppress("UNCHECKED_CAST")
        y0.e_2.a(builder, pathData as List<Nothing>, fill)
        val imageVector = builder.b()
        cachedCheckIcon = imageVector
        return imageVector
    }

fun digestAlgorithmIdentifier(digestName: String): Pb.a_2 {
    // Matching is exact and case-sensitive, so "sha-256" throws; only SHA-1 carries the extra
    // Jb.Q_2.n argument.
    if (digestName == "SHA-1") {
        return Pb.a_2(Nb.a_2.a, Jb.Q_2.n)
    }
    if (digestName == "SHA-224") {
        return Pb.a_2(Mb.a_2.d)
    }
    if (digestName == "SHA-256") {
        return Pb.a_2(Mb.a_2.a)
    }
    if (digestName == "SHA-384") {
        return Pb.a_2(Mb.a_2.b)
    }
    // Any name other than the five listed throws IllegalArgumentException with the name in the
    // message.
    if (digestName != "SHA-512") {
        throw IllegalArgumentException("unrecognised digest algorithm: $digestName")
    }
    return Pb.a_2(Mb.a_2.c)
}

fun createDigest(digAlgId: Pb.a_2): Qb.a_2 {
    // Branches on the identifier's n field, using the same objects digestAlgorithmIdentifier pairs
    // with each name; only the first two branches set an array field and call j() before
    // returning.
    if (digAlgId.n.n(Nb.a_2.a)) {
        val sha1Digest = Rb.d_2()
        sha1Digest.i = IntArray(80)
        sha1Digest.j()
        return sha1Digest
    }
    val algorithm = digAlgId.n
    if (algorithm.n(Mb.a_2.d)) {
        val sha224Digest = Rb.e_2(0)
        sha224Digest.m = IntArray(64)
        sha224Digest.j()
        return sha224Digest
    }
    if (algorithm.n(Mb.a_2.a)) {
        return Rb.e_2(1)
    }
    if (algorithm.n(Mb.a_2.b)) {
        return Rb.f_2(0)
    }
    // An identifier matching none of the five throws IllegalArgumentException that includes the
    // identifier.
    if (!algorithm.n(Mb.a_2.c)) {
        throw IllegalArgumentException("unrecognised OID in digest algorithm identifier: $algorithm")
    }
    return Rb.f_2(1)
}

// 8589934592L marks an em text unit, 4294967296L an sp text unit.
fun emOf(value: Double): Long {
    // The Double is narrowed to Float before packing, so precision beyond float is lost.
    return packTextUnit(value.toFloat(), 8589934592L)
}

fun spOf(value: Double): Long {
    // Example: 16.0 has float bits 0x41800000, so the result is 0x141800000.
    return packTextUnit(value.toFloat(), 4294967296L)
}

fun spOfInt(value: Int): Long {
    // Large Ints lose precision as Float: 16777217 packs as 16777216f.
    return packTextUnit(value.toFloat(), 4294967296L)
}

fun horizontalScrollModifier(modifier: r_2, state: P0_2): r_2 {
    // Same call as verticalScrollModifier with the last flag false.
    return m0.a_2.b(modifier, androidx.compose.foundation.f_2(state, false, null, true, false))
}
