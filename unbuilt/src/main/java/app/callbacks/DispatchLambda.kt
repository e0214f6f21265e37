/*
 * Packs many one-argument callbacks into one class, where invoke switches on kind and casts arg,
 * first and second to whatever that branch expects. The primary constructor takes second before
 * kind and first, and the secondary constructors fix the kind and map their arguments into that
 * order. The branches cover focus tracking, toggles, view inflation, autofill notifications,
 * layout placement, navigation options, lifecycle observers and a draw-context swap. Any kind
 * above 28 falls to the else branch. No state is shared between instances; each call reads only
 * its own captured values and the argument.
 */
package app.callbacks

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.ui.window.PopupLayout
import app.callbacks.B1_2
import app.callbacks.X0_2
import app.callbacks.y0_2
import com.stripe.android.payments.core.authentication.threeds2.Stripe3ds2TransactionActivity
import com.stripe.android.view.CountryTextInputLayout
import kotlin.jvm.internal.Lambda

// One-argument lambdas merged into one class: [kind] picks the body,
// [first] and [second] hold the captured values.
@Suppress("UNCHECKED_CAST")
class DispatchLambda(
    second: Any?,
    @JvmField val kind: Int,
    first: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Which types first and second hold depends entirely on kind, and a mismatched pairing fails
     * with ClassCastException at the cast inside invoke.
     */
    @JvmField val first: Any? = first
    @JvmField val second: Any? = second

    /**
     * Stores controller as second and holder as first under kind 3, matching the casts in that
     * focus branch.
     */
    constructor(holder: Z.Y_2, controller: B1_2) : this(controller, 3, holder)

    /**
     * Kind 6 keeps the possibly-null fragment as second and the binding factory as first.
     */
    constructor(fragment: c2.u_2?, factory: (LayoutInflater, ViewGroup, Boolean) -> Any?) : this(fragment, 6, factory)

    /**
     * Kind 24 keeps scope as second, the draw target, and block as first.
     */
    constructor(scope: v0.e_2, block: (Any?) -> Any?) : this(scope, 24, block)

    constructor(node: z.v0_2, placeable: I0.e0_2, value: Long, otherValue: Long, measureScope: I0.W_2) : this(node, 29, placeable)

    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            val focusState = arg as r0.s
            val holder = first as Z.Y_2
            // Only a change from the remembered focus is forwarded, and the holder is updated
            // afterwards, so repeated events with the same focus send nothing.
            if ((holder.value as Boolean) != focusState.b()) {
                val focused = focusState.b()
                (second as y0_2).t.m(null, focused)
            }
            holder.value = focusState.b()
            Unit
        }
        1 -> {
            // The new checked value is the inverse of the holder's Boolean; this branch never
            // writes the holder back.
            val checked = !((first as Z.Y_2).value as Boolean)
            (second as X0_2).o.m(null, checked)
            Unit
        }
        2 -> {
            val text = arg as String
            val controller = second as B1_2
            val lastType = controller.l()
            // When the controller reports a previous type, its name goes to the captured callback
            // before the new text reaches u.
            if (lastType != null) (first as (Any?) -> Any?).invoke(lastType.name)
            controller.u(text)
            Unit
        }
        3 -> {
            val focusState = arg as r0.s
            val holder = first as Z.Y_2
            if ((holder.value as Boolean) != focusState.b()) {
                (second as B1_2).m(focusState.b())
            }
            holder.value = focusState.b()
            Unit
        }
        4 -> {
            val challengeResult = arg as M9.B_2
            val activity = second as Stripe3ds2TransactionActivity
            val scope = androidx.lifecycle.j0_2.i(activity)
            nb.C_2.y(scope, null, 0, f9.l_2(activity, challengeResult, first as G1.d_2?, null), 3)
        }
        5 -> {
            val host = arg as la.a_2
            val launcher = ((second as pa.a_2).get() as e9.c_2).g
            if (launcher != null) {
                g8.w_2(launcher)
            } else {
                g8.v_2(host, first as X8.a_2?)
            }
        }
        6 -> {
            val context = arg as Context
            val fragment = second as c2.u_2?
            var inflater: LayoutInflater?
            if (fragment != null) {
                // The fragment's cached inflater is reused; if it is absent, one is made with
                // w(null) and cached in X_3, and only if that is still null does it fall back to
                // LayoutInflater.from(context).
                inflater = fragment.X_3
                if (inflater == null) {
                    inflater = fragment.w(null)
                    fragment.X_3 = inflater
                }
                if (inflater == null) {
                    inflater = LayoutInflater.from(context)
                }
            } else {
                inflater = LayoutInflater.from(context)
            }
            // The FrameLayout only serves as the parent for layout params; attachToRoot is false,
            // so the inflated view is not added to it.
            val layout = FrameLayout(context)
            val binding = (first as (LayoutInflater?, ViewGroup, Boolean) -> Any?).invoke(inflater, layout, false) as H2.a_2
            val root = binding.root
            // The binding is stored on its root view under R.id.view_binding, and the root, not
            // the binding, is the result.
            root.setTag(R.id.view_binding, binding)
            root
        }
        7 -> {
            // The captured modifier is chained after the incoming one before it is applied to
            // second.
            val modifier = (arg as m0.r_2).then(first as m0.r_2)
            (second as K0.F_2).c0(modifier)
            Unit
        }
        8 -> {
            val popup = second as PopupLayout
            // The position provider is set before m is called, and the result of j1.h_2() is
            // returned.
            popup.setPositionProvider(first as j1.w_2)
            popup.m()
            j1.h_2()
        }
        9 -> {
            val focusState = arg as r0.s
            val node = second as n0.g_2
            // Nothing happens until the node has bounds in b, and a null autofill also makes this
            // a no-op.
            if (node.b != null) {
                val autofill = first as n0.c_2?
                if (autofill != null) {
                    val focused = focusState.b()
                    val id = node.d
                    if (focused) {
                        val androidAutofill = autofill as n0.a_2
                        val bounds = node.b
                            ?: throw IllegalStateException("requestAutofill called before onChildPositioned()")
                        val manager = androidAutofill.c
                        // Each edge is rounded on its own, so 10.5 becomes 11 and 10.4 becomes 10;
                        // the same id is used for both enter and exit.
                        val rect = Rect(
                            Math.round(bounds.a),
                            Math.round(bounds.b),
                            Math.round(bounds.c),
                            Math.round(bounds.d),
                        )
                        manager.notifyViewEntered(androidAutofill.a, id, rect)
                    } else {
                        val androidAutofill = autofill as n0.a_2
                        androidAutofill.c.notifyViewExited(androidAutofill.a, id)
                    }
                }
            }
            Unit
        }
        10 -> {
            val index = (arg as Number).toInt()
            // The same index is passed as both start and end together with the tag "URL", and the
            // result goes to second.
            val annotations = (first as T0.f_2).d(index, index, "URL")
            (second as K.t_2).invoke(annotations)
            Unit
        }
        11 -> {
            val checked = !((first as Z.Y_2).value as Boolean)
            val controller = second as k9.a0_2
            controller.j.m(null, checked)
            Unit
        }
        12 -> {
            val item = arg as T8.j
            (second as A9.c_2).invoke(item)
            (first as Z.Y_2).value = false
            Unit
        }
        13 -> {
            val parent = arg as ViewGroup
            val view = LayoutInflater.from(second as Context)
                .inflate((first as CountryTextInputLayout).P0, parent, false)
            view as TextView
        }
        14 -> {
            val country = arg as q8.c_2?
            val code = country?.n
            val layout = second as CountryTextInputLayout
            layout.`setSelectedCountryCode$payments_core_release`(code)
            if (country != null) {
                layout.setError(null)
                layout.setErrorEnabled(false)
            } else {
                layout.setError(first as String?)
                layout.setErrorEnabled(true)
            }
            Unit
        }
        15 -> {
            val scope = arg as I0.d0_2
            val zIndex = (first as m0.v_2).A
            val placeable = second as I0.e0_2
            // Places the placeable at a zero position combined with r, using the z-index read from
            // first; kind 26 does the same with a z-index from a different source.
            val position = B3.h_2.g(0, 0)
            I0.d0_2.a(scope, placeable)
            placeable.z0(f1.h_2.d(position, placeable.r), zIndex, null)
            Unit
        }
        16 -> {
            val builder = arg as o2.G_2
            val options = builder.a
            // g and h on the options are reset before deciding whether a start destination is
            // added.
            options.g = 0
            options.h = 0
            val destination = second as o2.x_2
            if (destination is o2.z_2) {
                val controller = first as o2.C_2
                // Pop up to the start destination unless the current parent is in this graph's hierarchy.
                var inHierarchy = false
                // A pop to the start id is added only if no node in the destination's hierarchy
                // equals the current entry's o.
                for (node in V5.c_2.G(destination)) {
                    val current = controller.h()
                    if (node == current?.o) {
                        inHierarchy = true
                        break
                    }
                }
                if (!inHierarchy) {
                    val startId = X4.b_2.E(controller.j()).s
                    builder.a(o2.b_2.t, startId)
                }
            }
            Unit
        }
        17 -> {
            (second as ob.d_2).p.removeCallbacks(first as c7.j?)
            Unit
        }
        18 -> {
            val controller = second as o2.C_2
            val owner = first as androidx.lifecycle.F_2
            // The shared observer s moves from the old owner's lifecycle to the new one, and
            // passing the same owner again skips the move.
            if (owner != controller.o) {
                val previousOwner = controller.o
                val observer = controller.s
                previousOwner?.lifecycle?.c(observer)
                controller.o = owner
                owner.lifecycle.a(observer)
            }
            A.y0_2(1)
        }
        19 -> {
            val state = second as Z.T0_2
            val entry = first as p2.i_2
            A.U(state, 13, entry)
        }
        20 -> {
            val item = arg as j9.t0_2?
            val name = item?.n
            j9.g_2(second as Context, name, first as Ta.j)
        }
        21 -> {
            val loadStates = arg as q2.k?
            val source = loadStates?.d ?: q2.F_2.d
            val mediator = loadStates?.e
            val loadType = second as q2.G_2
            val loading = q2.D_2.c
            // Only the slot matching the load type's ordinal gets the loading value: ordinal 0
            // fills the first, 1 the second and 2 the third, while any other ordinal throws.
            val updated = when (loadType.ordinal) {
                0 -> q2.F_2.a(source, loading, null, null, 6)
                1 -> q2.F_2.a(source, null, loading, null, 5)
                2 -> q2.F_2.a(source, null, null, loading, 3)
                else -> throw B2.c_2(0)
            }
            g8.k.a(first as g8.k, loadStates, updated, mediator)
        }
        22 -> {
            val scope = arg as I0.d0_2
            val layerBlock = (first as t0.o_2).A
            // Places second at 0,0 with the layer block read from first; kind 23 does the same
            // with a block from a different source.
            I0.d0_2.k(scope, second as I0.e0_2, 0, 0, layerBlock, 4)
            Unit
        }
        23 -> {
            val scope = arg as I0.d0_2
            val layerBlock = (first as t0.T_2).Q
            I0.d0_2.k(scope, second as I0.e0_2, 0, 0, layerBlock, 4)
            Unit
        }
        24 -> {
            val source = arg as v0.e_2
            // All five parts of the source context are read before the target is changed, so this
            // works even when source and target share a context.
            val density = source.y().j()
            val layoutDirection = source.y().o()
            val canvas = source.y().g()
            val size = source.y().p()
            val layer = source.y().p as w0.b_2?
            val block = first as (Any?) -> Any?
            val target = second as v0.e_2
            val previousDensity = target.y().j()
            val previousDirection = target.y().o()
            val previousCanvas = target.y().g()
            val previousSize = target.y().p()
            val previousLayer = target.y().p as w0.b_2?
            // Draw into the target with the source's draw context, then restore the target's own.
            val context = target.y()
            context.A(density)
            context.C(layoutDirection)
            context.z(canvas)
            context.D(size)
            context.p = layer
            // m and k are paired on the source canvas, and the finally block runs k and restores
            // the target even if block throws.
            canvas.m()
            try {
                block(target)
            } finally {
                canvas.k()
                val restored = target.y()
                restored.A(previousDensity)
                restored.C(previousDirection)
                restored.z(previousCanvas)
                restored.D(previousSize)
                restored.p = previousLayer
            }
            Unit
        }
        25 -> {
            // The observer is built from second and registered on the owner's lifecycle before
            // owner and observer are passed on with 15.
            val observer = w9.k(second as w9.y_2)
            val owner = first as androidx.lifecycle.F_2
            owner.lifecycle.a(observer)
            A.U(owner, 15, observer)
        }
        26 -> {
            val scope = arg as I0.d0_2
            val zIndex = (first as app.transition.A_2).c.o()
            val placeable = second as I0.e0_2
            val position = B3.h_2.g(0, 0)
            I0.d0_2.a(scope, placeable)
            placeable.z0(f1.h_2.d(position, placeable.r), zIndex, null)
            Unit
        }
        27 -> {
            val transition = arg as A.t0_2
            val sizeState = second as z.p_2
            val initialState = transition.a()
            val sizes = sizeState.e
            val initialSize = sizes.e(initialState) as Z.T0_2?
            val initialValue = if (initialSize != null) (initialSize.value as f1.j).a else 0L
            val targetSize = sizes.e(transition.e()) as Z.T0_2?
            val targetValue = if (targetSize != null) (targetSize.value as f1.j).a else 0L
            val transform = (first as z.n_2).b.value as z.u0_2?
            val spec = if (transform != null) {
                transform.b.invoke(f1.j(initialValue), f1.j(targetValue)) as A.F_2?
            } else {
                null
            }
            // Without a transform, or when it returns null, a spec from A.f_2.t with zero
            // arguments is used.
            spec ?: A.f_2.t(0.0f, 0.0f, null, 7)
        }
        28 -> {
            val scope = arg as I0.d0_2
            val node = second as app.transition.Y_2
            val active = node.A.f().b()
            val placeable = first as I0.e0_2
            // When the node is not active, coordinates go to K0 if present, and the placeable is
            // placed at 0,0.
            if (!active) {
                val coordinates = scope.b()
                if (coordinates != null) {
                    app.transition.Y_2.K0(node, coordinates)
                }
                I0.d0_2.e(scope, placeable, 0, 0)
            } else {
                // When the node is active and c is non-null, c is pushed into e() together with
                // a(), which must then be non-null.
                if (node.A.f().c() != null) {
                    node.A.e().a(node.A.f().a()!!, node.A.f().c()!!)
                }
                val bounds = node.A.e().c()
                var rootOffset: s0.c_2? = null
                val coordinates = scope.b()
                if (coordinates != null) {
                    val root = node.A.f().b.s
                    rootOffset = s0.c_2(root.v(coordinates, 0L))
                }
                val topLeft: Long
                if (bounds != null) {
                    if (node.A.e().b()) {
                        node.A.f().e.value = bounds
                    }
                    topLeft = bounds.d()
                } else {
                    if (node.A.e().b()) {
                        val current = scope.b()
                        if (current != null) {
                            app.transition.Y_2.K0(node, current)
                        }
                    }
                    // Without bounds, a() supplies the top-left, and a null value here throws
                    // NullPointerException.
                    topLeft = node.A.f().a()!!.d()
                }
                // Without coordinates the offset is 0L, so the placeable lands at 0,0; otherwise
                // each component is rounded, so 12.6 and -3.2 place it at 13 and -3.
                val offset = if (rootOffset != null) s0.c_2.g(topLeft, rootOffset.a) else 0L
                val x = s0.c_2.d(offset)
                val y = s0.c_2.e(offset)
                I0.d0_2.e(scope, placeable, Math.round(x), Math.round(y))
            }
            Unit
        }
        else -> {
            val scope = arg as I0.d0_2
            val node = second as z.v0_2
            // A non-null B throws before anything is placed; otherwise C is invoked, its Boolean
            // is discarded, and first is placed at 0,0.
            if (node.B.value != null) {
                throw ClassCastException()
            }
            (node.C.value as () -> Boolean).invoke()
            I0.d0_2.e(scope, first as I0.e0_2, 0, 0)
            Unit
        }
    }
}
