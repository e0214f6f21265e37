/*
 * Keeps a target and a selector fixed at construction and, on each invoke, runs the branch
 * matching kind: kinds 0 through 28 have their own branches, and every other value, negative ones
 * included, falls to the last. All branches but kind 20 cast target to the type they expect, so
 * pairing a kind with a target of another type throws ClassCastException. Branches with nothing to
 * give return Unit; the rest return a field, a Boolean test, a preferences object or null. Kind 0
 * ties back to PhoneNumberFieldState through its onValueChange.
 */
package app.callbacks

import android.app.Application
import android.content.Context
import androidx.compose.ui.window.PopupLayout
import com.stripe.android.paymentsheet.PaymentSheetAuthenticators
import com.stripe.android.view.CardNumberEditText
import kotlin.jvm.internal.Lambda
import org.json.JSONObject

/**
 * Function0 that runs one of several small actions on [target], chosen by [kind].
 */
class SwitchLambda(
    val target: Any?,
    val kind: Int
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            // Nothing runs when onValueChange is null; Unit is returned either way.
            0 -> {
                (target as PhoneNumberFieldState).onValueChange?.invoke()
                Unit
            }
            1 -> {
                val span = target as d1.b_2
                // result stays null unless both checks on the Long held in span.c pass; only then
                // is span.a.b called with that Long.
                var result: Any? = null
                // both dimensions NaN marks an unspecified size
                if ((span.c.value as s0.f_2).a != 9205357640488583168L) {
                    val sizeState = span.c
                    if (!s0.f_2.e((sizeState.value as s0.f_2).a)) {
                        val size = (sizeState.value as s0.f_2).a
                        result = span.a.b(size)
                    }
                }
                result
            }
            2 -> {
                val enabled = (target as e9.c_2).d
                var authenticators: Map<*, *> = emptyMap<Any?, Any?>()
                // When d is false no reflection is tried and the empty map is returned.
                if (enabled) {
                    // looked up reflectively; any failure keeps the empty map
                    try {
                        val instance = PaymentSheetAuthenticators::class.java
                            .getDeclaredField("INSTANCE").get(null)
                        val registry = instance.javaClass.getDeclaredMethod("get").invoke(instance)
                        // A registry that is not a Map makes this cast throw ClassCastException,
                        // which the catch also swallows, leaving the empty map.
                        authenticators = registry as Map<*, *>
                    } catch (e: Exception) {
                    }
                }
                authenticators
            }
            3 -> (target as nb.p_2).Q(Unit)
            4 -> (target as f9.m_2).u
            // optLong gives -1 when timestamp is absent or cannot be read as a number, so no
            // exception reaches the caller.
            5 -> (target as JSONObject).optLong("timestamp", -1L)
            6 -> {
                val holder = target as j0.a_2
                val saver = holder.n
                val value = holder.q
                // q must be set before this kind runs; a null q throws and a is never called.
                if (value == null) {
                    throw IllegalArgumentException("Value should be initialized")
                }
                saver.a(holder, value)
            }
            7 -> {
                val popup = target as PopupLayout
                // True only when h returns non-null coordinates whose N() is true and
                // popupContentSize is also set; && stops at the first false.
                val coordinates = PopupLayout.h(popup)
                (if (coordinates != null && coordinates.N()) coordinates else null) != null &&
                    popup.popupContentSize != null
            }
            // Mode 0 is Context.MODE_PRIVATE, as in kind 9.
            8 -> ((target as app.remote.S0_2).o as Context)
                .getSharedPreferences("InMemoryCardAccountRangeSource.Store.2", 0)
            9 -> (target as j9.g_2).a.getSharedPreferences("DefaultPrefsRepository", 0)
            10 -> (target as p9.e_2).a().a()
            11 -> {
                (target as Bb.t_2).invoke()
                Unit
            }
            12 -> {
                val config = target as j9.b0_2
                val intent = config.b.u
                // A null anywhere in the chain counts as size 0, so only two or more entries make
                // this true; size 1 gives false whatever c is.
                val hasMultiple = (intent?.x?.n?.size ?: 0) > 1
                config.c && hasMultiple
            }
            13 -> {
                val observer = target as k0.v_2
                // Walks every map in f under its lock, then repeats the whole walk for as long as
                // k0.v_2.a(observer) returns true.
                do {
                    synchronized(observer.f) {
                        // c is set for the walk and cleared in finally even if a callback throws;
                        // a call finding it already set, such as one made again from a callback on
                        // the same thread where synchronized is reentrant, skips the walk.
                        if (!observer.c) {
                            observer.c = true
                            try {
                                val scopeMaps = observer.f
                                // With p of 0 no map in n is touched.
                                val size = scopeMaps.p
                                if (size > 0) {
                                    val content = scopeMaps.n
                                    var index = 0
                                    do {
                                        val scopeMap = content[index] as k0.u_2
                                        val invalidated = scopeMap.g
                                        val elements = invalidated.b
                                        val metadata = invalidated.a
                                        // Each Long in metadata covers eight slots and groups 0
                                        // through size minus 2 are visited; four words give
                                        // lastIndex 2, so groups 0, 1 and 2.
                                        val lastIndex = metadata.size - 2
                                        if (lastIndex >= 0) {
                                            var group = 0
                                            while (true) {
                                                var word = metadata[group]
                                                if ((word.inv() shl 7 and word and -9187201950435737472L) != -9187201950435737472L) {
                                                    // count is 8 for groups before lastIndex and 7 at
                                                    // lastIndex: there the difference is 0, inv() gives
                                                    // -1 and ushr 31 gives 1.
                                                    val count = 8 - ((group - lastIndex).inv() ushr 31)
                                                    for (slot in 0 until count) {
                                                        // metadata bytes below 0x80 mark occupied slots
                                                        if ((word and 0xffL) < 128L) {
                                                            // group shl 3 is group times 8, so slot 3 of group 2
                                                            // reads elements[19].
                                                            val element = elements[(group shl 3) + slot]
                                                            scopeMap.a.invoke(element)
                                                        }
                                                        word = word shr 8
                                                    }
                                                    // A count of 7 only occurs in the last group, so
                                                    // this ends the scan there.
                                                    if (count != 8) {
                                                        break
                                                    }
                                                }
                                                if (group == lastIndex) {
                                                    break
                                                }
                                                group++
                                            }
                                        }
                                        // b() runs after each map's scan, even when no slot was
                                        // occupied.
                                        invalidated.b()
                                    } while (++index < size)
                                }
                            } finally {
                                observer.c = false
                            }
                        }
                    }
                } while (k0.v_2.a(observer))
                Unit
            }
            14 -> {
                val screen = target as k9.a0_2
                val event = k9.q_2.n
                val handler = screen.b
                val callback = handler.b
                // The callback is read from screen.b.b on each call; when null the event is
                // dropped and Unit is still returned.
                callback?.invoke(event)
                Unit
            }
            15 -> ((target as app.remote.S0_2).p as Z.Y_2).value as Boolean
            16 -> {
                val owner = target as c2.x_2
                val application: Application = owner.application
                val factory = N8.f_2(application, 2)
                b7.c_2(owner, factory).i(la.B0_2::class) as la.B0_2
            }
            17 -> (target as CardNumberEditText).W
            18 -> {
                (target as la.K0_2).g = true
                Unit
            }
            19 -> {
                val headers = buildMap {
                    val referer = (target as la.J0_2).a.A_3
                    // Referer is put only when A_3 is non-null, otherwise the headers map stays
                    // empty.
                    if (referer != null) {
                        put("Referer", referer)
                    }
                }
                val options = j8.o_2(10)
                Qa.C_2.X(options.q(null), headers)
            }
            // The one branch that ignores target; it builds a new o2.D_2 on each call.
            20 -> o2.D_2()
            21 -> {
                (target as o2.C_2).q()
                Unit
            }
            22 -> ((target as Oa.a_2).get() as g8.z_2).n
            23 -> {
                // Yields the value only when it is a q2.K_2 whose a is REFRESH; any other type,
                // another a, or null gives null.
                val last = Qa.n_2.e0(
                    (((target as q2.I_2).b.o as A1.d_2).c as q2.o_2).b()
                ) as q2.M_2?
                if (last is q2.K_2 && last.a == q2.G_2.REFRESH) last else null
            }
            24 -> {
                val events = (target as r2.b_2).k_2
                events.g(Unit)
                Unit
            }
            25 -> target as s8.e_2
            // Case-sensitive prefix test, so a value starting with pk_test yields false.
            26 -> ((target as C8.f_2).get() as g8.z_2).n.startsWith("pk_live")
            27 -> {
                val serializer = target as xb.d_2
                // The descriptor is rebuilt on every invoke rather than cached.
                val descriptor = b7.a_2.s(
                    "kotlinx.serialization.Polymorphic",
                    zb.c_2.r,
                    arrayOf<zb.g_2>(),
                    k9.z_2(serializer, 17)
                )
                zb.b_2(descriptor, serializer.a)
            }
            28 -> {
                val state = target as y0.I_2
                val index = state.y
                val counter = state.v
                // Advances the counter only when y equals its current value: y 3 with o() 3 calls
                // C(4), while y 2 leaves it at 3.
                if (index == counter.o()) {
                    counter.C(counter.o() + 1)
                }
                Unit
            }
            else -> {
                (target as z.a0_2).d()
                Unit
            }
        }
    }
}
