/*
 * Funnels many unrelated flow-collection behaviours through one FlowCollector, picking one by the
 * integer kind fixed at construction. The emit method switches on kind and casts arg and
 * downstream to whatever that branch expects. Most branches transform the value and pass it to a
 * downstream collector. Others act directly on an activity, a view model's form state, a ripple
 * state layer or a paging differ. The collector holds no mutable state of its own; shared state
 * such as the started flag or the press map lives in the objects passed as arg or downstream, and
 * a kind paired with the wrong arg or downstream types fails with a ClassCastException on the
 * first emitted value.
 */
package app.payment

import A.G0_2
import A9.O0_2
import F.q_2
import U9.D1_2
import U9.F_2
import U9.V
import U9.Z1_2
import X.x0_2
import Z.Y_2
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.util.Log
import androidx.lifecycle.j0_2
import ba.o_2
import app.callbacks.F1_2
import app.callbacks.N0_2
import app.callbacks.N_2
import app.callbacks.W_2
import app.callbacks.Z0_2
import app.callbacks.f1_2
import app.callbacks.g0_2
import app.callbacks.k1_2
import app.callbacks.n1_2
import app.callbacks.p1_2
import app.callbacks.s
import com.stripe.android.paymentsheet.PaymentOptionsActivity
import com.stripe.android.paymentsheet.PaymentSheetActivity
import payment.ui.L_2
import payment.ui.Y0_2
import payment.ui.o0_2
import payment.ui.p0_2
import payment.ui.q0_2
import java.io.Serializable
import app.callbacks2.a0_2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import l8.p_2
import lb.r_2
import o6.z_2
import q2.G_2
import q2.z0_2
import qb.b0_2
import qb.m0_2

/**
 * Flow collector shared by several flows; [kind] selects what is done with each value.
 */
class PaymentCollector : FlowCollector<Any?> {
    /**
     * Selects the branch in emit: kinds 0 to 25 have their own branches, and any other value falls
     * into the final else branch.
     */
    val kind: Int
    /**
     * Per-kind input, which may be a function, a coroutine scope, a configuration object or a
     * shared mutable flag, depending on kind.
     */
    val arg: Any?
    val downstream: Any?

    constructor(serializable: Serializable, collector: FlowCollector<*>, kind: Int) {
        this.kind = kind
        this.arg = serializable
        this.downstream = collector
    }

    /**
     * Takes downstream first and arg last, the reverse of the first constructor, so callers must
     * keep the argument order straight.
     */
    constructor(downstream: Any?, kind: Int, arg: Any?) {
        this.kind = kind
        this.downstream = downstream
        this.arg = arg
    }

    /**
     * Always fixes kind at 24, so every value runs the action before being forwarded.
     */
    constructor(collector: FlowCollector<*>, action: suspend (Any?) -> Unit) {
        this.kind = 24
        this.downstream = collector
        this.arg = action
    }

    // Forwards values while the predicate holds, then aborts the flow.
    private suspend fun emitWhile(value: Any?) {
        // The predicate is a suspending function and is awaited before the value is either
        // forwarded or rejected.
        val predicate = arg as suspend (Any?) -> Boolean
        if (predicate(value)) {
            (downstream as FlowCollector<Any?>).emit(value)
        } else {
            // A value that fails the predicate is never emitted; the exception, built with this
            // collector, ends the current emit and so stops collection.
            throw rb.a_2(this)
        }
    }

    // Runs the action for each value before passing it on.
    private suspend fun emitAfterAction(value: Any?) {
        val collector = downstream as FlowCollector<Any?>
        (arg as suspend (Any?) -> Unit)(value)
        collector.emit(value)
    }

    // Emits START once, on the first positive subscription count.
    suspend fun onSubscriptionCount(count: Int) {
        // Zero and negative counts are ignored.
        if (count > 0) {
            val started = arg as kotlin.jvm.internal.t_2
            // The flag lives in the shared arg object, so START is emitted only once: for counts
            // 0, 1, 0, 2 it fires at the 1 only.
            if (!started.n) {
                started.n = true
                (downstream as FlowCollector<Any?>).emit(b0_2.START)
            }
        }
    }

    suspend fun onPaymentOptionResult(result: L_2) {
        val activity = downstream as PaymentOptionsActivity
        // The result travels under the key "extra_activity_result", and its n field becomes the
        // activity's result code.
        val intent = Intent().putExtras(h7.a_2.g(Pair("extra_activity_result", result)))
        activity.setResult(result.n, intent)
        (arg as p_2).b()
        (downstream as PaymentOptionsActivity).finish()
    }

    /**
     * Follows the same order as the option result: hand the result to the activity, call b on arg,
     * then finish.
     */
    suspend fun onPaymentSheetResult(result: Y0_2) {
        (downstream as PaymentSheetActivity).l(result)
        (arg as p_2).b()
        (downstream as PaymentSheetActivity).finish()
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val collector = downstream as FlowCollector<Any?>
                // Kind 0 maps each value through arg's c before emitting it.
                val mapped = (arg as F8.l_2).c(value as I8.b_2)
                collector.emit(mapped)
            }
            1 -> {
                val offset = (value as s0.c_2).a
                val animatable = downstream as A.e_2
                // A launch in arg's scope happens only when y3.l_2.C holds for both the current
                // and new offsets and s0.c_2.e differs between them; otherwise the new offset is
                // set directly through e.
                if (y3.l_2.C((animatable.d() as s0.c_2).a) && y3.l_2.C(offset)
                        && s0.c_2.e((animatable.d() as s0.c_2).a) != s0.c_2.e(offset)) {
                    (arg as CoroutineScope).launch(block = S.B_2(animatable, offset, null))
                } else {
                    animatable.e(s0.c_2(offset))
                }
            }
            2 -> {
                // Kinds 2, 6, 7, 15 and 16 share this shape: the value is paired with a key read
                // from arg, wrapped by z_2.C and emitted, and only the source of the key differs.
                val list = z_2.C(Pair((arg as F_2).d, value as ga.a_2))
                (downstream as FlowCollector<Any?>).emit(list)
            }
            3 -> {
                val text = value as String
                val tags = (arg as U9.K_2).b
                // Collects the o of every tag whose n passes r_2.V against the text, so the
                // emitted result is built from an empty list when nothing matches.
                val matched = tags.filter { r_2.V(text, it.n, false) }.map { it.o }
                (downstream as FlowCollector<Any?>).emit(Qa.n_2.e0(matched))
            }
            4 -> {
                val countryCode = value as String?
                val fields = when ((arg as V).o.ordinal) {
                    0 -> when (countryCode) {
                        "US", "GB", "CA" ->
                            U9.T_2.a.filter { it != o_2.PostalCode && it != o_2.Name }.map { it.n }.toSet()
                        else -> U9.T_2.a.filter { it != o_2.Name }.map { it.n }.toSet()
                    }
                    1 -> U9.T_2.a.map { it.n }.toSet()
                    2 -> emptySet()
                    else -> throw B2.c_2(0)
                }
                (downstream as FlowCollector<Any?>).emit(fields)
            }
            5 -> {
                // A null value fails this cast, so kind 5 only forwards non-null strings.
                val displayName = value as String
                (downstream as FlowCollector<Any?>).emit(displayName)
            }
            6 -> {
                val list = z_2.C(Pair((arg as Z1_2).d, value as ga.a_2))
                (downstream as FlowCollector<Any?>).emit(list)
            }
            7 -> {
                val list = z_2.C(Pair((arg as F_2).d, value as ga.a_2))
                (downstream as FlowCollector<Any?>).emit(list)
            }
            8 -> {
                // Kind 8 sends F.p_2 to the ripple's k, sends q_2 and F.o_2 to its C, and tracks
                // every other interaction type in the state layer below.
                val interaction = value as F.k
                val ripple = downstream as Da.c_2
                val scope = arg as CoroutineScope
                if (interaction is F.p_2) {
                    ripple.k(interaction, scope)
                } else if (interaction is q_2) {
                    ripple.C(interaction.a)
                } else if (interaction is F.o_2) {
                    ripple.C(interaction.a)
                } else {
                    // The list in d acts as a stack: h, d and b interactions are added, and i, e,
                    // c and a remove the entry they refer to; any other type returns without
                    // touching the layer.
                    val stateLayer = ripple.o as E0.v_2
                    val hasSummary = interaction is F.h_2
                    val backstack = stateLayer.d as ArrayList<F.k>
                    when (interaction) {
                        is F.h_2 -> backstack.add(interaction)
                        is F.i_2 -> backstack.remove(interaction.a)
                        is F.d_2 -> backstack.add(interaction)
                        is F.e_2 -> backstack.remove(interaction.a)
                        is F.b_2 -> backstack.add(interaction)
                        is F.c_2 -> backstack.remove(interaction.a)
                        is F.a_2 -> backstack.remove(interaction.a)
                        else -> return
                    }
                    // Only the newest stack entry drives the layer, and comparing it with e avoids
                    // relaunching when it is unchanged.
                    val newEntry = backstack.lastOrNull()
                    if ((stateLayer.e as F.k?) != newEntry) {
                        if (newEntry != null) {
                            val offsets = (stateLayer.b as Y_2).value as W.g_2
                            // The offset follows the incoming interaction rather than the new top
                            // entry: with stack [h, d], an e that removes d leaves h on top but
                            // yields 0f.
                            val offset = when {
                                hasSummary -> offsets.c
                                interaction is F.d_2 -> offsets.b
                                interaction is F.b_2 -> offsets.a
                                else -> 0f
                            }
                            var spec = W.q_2.a
                            // A newest entry of d or b gets the same G0_2 spec, and an h entry
                            // keeps the default.
                            if (newEntry !is F.h_2) {
                                if (newEntry is F.d_2) {
                                    spec = G0_2(45, A.E_2.c, 2)
                                } else if (newEntry is F.b_2) {
                                    spec = G0_2(45, A.E_2.c, 2)
                                }
                            }
                            scope.launch(block = W.u_2(stateLayer, offset, spec, null))
                        } else {
                            val oldEntry = stateLayer.e as F.k?
                            var spec = W.q_2.a
                            // The condition reduces to oldEntry being an F.b_2; every other
                            // previous entry keeps the default spec.
                            if (oldEntry !is F.h_2 && oldEntry !is F.d_2 && oldEntry is F.b_2) {
                                spec = G0_2(150, A.E_2.c, 2)
                            }
                            scope.launch(block = W.v_2(stateLayer, spec, null))
                        }
                        // Recording the new top after launching lets the next emission compare
                        // against it.
                        stateLayer.e = newEntry
                    }
                }
            }
            9 -> {
                var interaction = value as F.k
                val presses = arg as x0_2
                if (interaction is F.p_2) {
                    // Each press is shifted by presses.a, and the map remembers original to
                    // shifted so that a later release or cancel naming the original is rewritten
                    // to name the shifted press.
                    val shifted = F.p_2(s0.c_2.g(interaction.a, presses.a))
                    presses.b[interaction] = shifted
                    interaction = shifted
                } else if (interaction is F.o_2) {
                    // When no mapping exists, the interaction is forwarded unchanged.
                    val press = presses.b.remove(interaction.a) as F.p_2?
                    if (press != null) {
                        interaction = F.o_2(press)
                    }
                } else if (interaction is q_2) {
                    val press = presses.b.remove(interaction.a) as F.p_2?
                    if (press != null) {
                        interaction = q_2(press)
                    }
                }
                (downstream as FlowCollector<Any?>).emit(interaction)
            }
            10 -> {
                val query = value as String?
                val controller = arg as ca.h_2
                if (query != null) {
                    // A non-null query is pushed into the controller before loading; null skips
                    // the push but still loads.
                    controller.j.c.v.o(query)
                }
                val client = controller.b
                val collector = downstream as FlowCollector<Any?>
                // Loading runs on client.c, and a null result becomes an empty list.
                val elements = withContext(client.c, ba.b_2(query, client, null)) as List<f1_2>? ?: emptyList()
                for (element in elements) {
                    val current = arg as ca.h_2
                    val source = current.d
                    // For type B elements holding a p1_2 selection, an F1_2 is emitted when the
                    // source's d accepts the query, and null otherwise, which clears any earlier
                    // value.
                    if (element.a() == ca.b0_2.B) {
                        val selection = (element as? n1_2)?.c?.n as? p1_2
                        if (selection != null) {
                            val icon = if ((source as? ba.d_2)?.d(query, current.e) == true) {
                                F1_2(2131165861, 2131886667, true, O.F_2(source, 29))
                            } else {
                                null
                            }
                            (selection.q as m0_2).emit(icon)
                        }
                    }
                    // Every element receives the controller's c, whatever its type.
                    element.e((arg as ca.h_2).c)
                }
                // The list is emitted once, after all its elements have been updated.
                collector.emit(elements)
            }
            11 -> {
                // A message is produced only for a false value while arg's o is true; all other
                // cases emit null.
                val message = if (!(value as Boolean) && (arg as ca.z_2).o) W_2(2131886735, null) else null
                (downstream as FlowCollector<Any?>).emit(message)
            }
            12 -> {
                val checked = value as Boolean
                // The boolean is stored both as text and as the flag.
                val list = z_2.C(Pair((arg as app.callbacks.B_2).a, ga.a_2(checked.toString(), checked)))
                (downstream as FlowCollector<Any?>).emit(list)
            }
            13 -> {
                // Indexes the list by the value, so an out-of-range index throws.
                val item = (arg as N_2).n.i()[(value as Number).toInt()]
                (downstream as FlowCollector<Any?>).emit(item)
            }
            14 -> {
                val text = value as String
                val spec = arg as g0_2
                // Complete only on an exact length match: with n = 4, "123" is false and "1234" is
                // true.
                val complete = text.length == spec.b.n
                val list = z_2.C(Pair(spec.a, ga.a_2(text, complete)))
                (downstream as FlowCollector<Any?>).emit(list)
            }
            15 -> {
                val list = z_2.C(Pair((arg as Z0_2).b, value as ga.a_2))
                (downstream as FlowCollector<Any?>).emit(list)
            }
            16 -> {
                val list = z_2.C(Pair((arg as k1_2).a(), value as ga.a_2))
                (downstream as FlowCollector<Any?>).emit(list)
            }
            17 -> onPaymentOptionResult(value as L_2)
            18 -> onPaymentSheetResult(value as Y0_2)
            19 -> {
                val address = value as k9.a_2?
                val initialValues = if (address != null) k9.k.h(address, null) else emptyMap()
                val viewModel = downstream as a0_2
                val formState = viewModel.f
                val builder = (arg as Aa.g_2).get() as p9.c_2
                builder.d = j0_2.k(viewModel)
                builder.e = ""
                val name = address?.o?.p
                val noName = name == null
                val config = viewModel.a.o
                val navigate = O0_2(0, viewModel, a0_2::class.java, "navigateToAutocompleteScreen",
                        "navigateToAutocompleteScreen()V", 0, 12)
                val phoneMode = config?.r?.n
                // A null phone mode maps to -1 and so to OPTIONAL; switch-map values 1, 2 and 3
                // give HIDDEN, OPTIONAL and REQUIRED, and anything else throws.
                val mapping = if (phoneMode == null) -1 else k9.t_2.`$SwitchMap$k9$n_2`[phoneMode.ordinal]
                val requirement = when (mapping) {
                    -1 -> N0_2.OPTIONAL
                    1 -> N0_2.HIDDEN
                    2 -> N0_2.OPTIONAL
                    3 -> N0_2.REQUIRED
                    else -> throw B2.c_2(0)
                }
                // The presence of a name chooses between the ca.q_2 and s element types.
                val defaultElement = if (noName) {
                    U9.d_2(null, ca.q_2(config?.t, config?.u, requirement, navigate), false, 39)
                } else {
                    U9.d_2(null, s(config?.t, config?.u, requirement, navigate), false, 39)
                }
                // When config exists, the default element is copied with p taken from config.
                val configuredElement = if (config != null) {
                    U9.d_2(defaultElement.n, config.p, defaultElement.p, defaultElement.q,
                            defaultElement.r, defaultElement.s)
                } else {
                    null
                }
                builder.b = D1_2(z_2.C(configuredElement ?: defaultElement))
                builder.c = initialValues
                // Both builder values pass through s3.g_2.s with their expected classes before the
                // fields are read back below.
                s3.g_2.s(CoroutineScope::class.java, builder.d)
                s3.g_2.s(String::class.java, builder.e)
                val section = builder.b
                val values = builder.c
                val merchantName = builder.e
                val graph = builder.a
                val resources = (graph.n as Aa.g_2).get() as Resources
                val context = (graph.h as Aa.g_2).get() as CoroutineContext
                val client = ba.c_2(resources, context)
                val appContext = graph.b as Context
                // Every appearance component is set to Automatic.
                val appearance = q0_2(p0_2.Automatic, p0_2.Automatic, p0_2.Automatic, o0_2.Automatic, false)
                val formArguments = R8.l_2(client, values, null, null, merchantName, appContext,
                        S9.b_2.n, appearance, false)
                // Assigning value replaces the previous form with the rebuilt one.
                formState.value = k9.U(section, r4.i_2(formArguments))
            }
            20 -> q2.p0_2.b(downstream as q2.p0_2, arg as G_2, value as q2.w_2)
            21 -> {
                val event = value as q2.M_2
                // Level 2 is Log.VERBOSE, and the message is built only when that level is
                // enabled.
                if (Log.isLoggable("Paging", 2)) {
                    val message = "Collected $event"
                    Log.v("Paging", message, null)
                }
                val differ = downstream as r2.b_2
                // Suspends until the differ has handled the event on its context a.
                withContext(differ.a, q2.E0_2(event, differ, arg as z0_2, null))
            }
            22 -> emitWhile(value)
            23 -> {
                val collector = downstream as FlowCollector<Any?>
                val mapped = (arg as suspend (Any?) -> Any?)(value)
                collector.emit(mapped)
            }
            24 -> emitAfterAction(value)
            // Kind 25 accepts any Number and truncates it to Int.
            25 -> onSubscriptionCount((value as Number).toInt())
            else -> {
                // The value is cast to Boolean only as a type check, then forwarded unless arg's
                // current value is a t9.p_2.
                value as Boolean
                if ((arg as Y_2).value as t9.v_2 !is t9.p_2) {
                    (downstream as FlowCollector<Any?>).emit(value)
                }
            }
        }
    }
}
