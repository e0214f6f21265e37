/*
 * Two-argument function object whose case, fixed by switchingField, decides how the three captured
 * values are cast and used; a capture of the wrong type fails at its cast when the case runs. All
 * cases but 3 and 4 take a composer and an Int flag, return Unit at once after R() when the masked
 * flag is 2 and E() holds, and otherwise pass the captured values to library calls. Case 3 takes a
 * float delta and updates a running total; case 4 returns grid column sizes and positions instead
 * of Unit.
 */
package app.payment.sheet

import T.t2_2
import androidx.compose.ui.platform.AndroidComposeView
import app.callbacks.X1_2
import com.stripe.android.paymentsheet.addresselement.AddressElementActivity
import kotlin.jvm.internal.Lambda
import m0.o_2
import m0.r_2

class SwitchingComposeLambda(
    val captured1: Any?,
    val captured2: Any?,
    val captured3: Any?,
    val switchingField: Int,
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    override fun invoke(obj: Any?, obj2: Any?): Any? {
        return when (switchingField) {
            0 -> {
                val composer = obj as Z.m_2
                // Cases 0, 1, 6 and the last case mask the flag with 0xb, the others with 3: a
                // flag of 10 gives 10 here and always runs the body, but gives 2 under mask 3 and
                // may return early.
                if (((obj2 as Number).toInt() and 0xb) == 2) {
                    val impl = composer as Z.q_2
                    if (impl.E()) {
                        impl.R()
                        return Unit
                    }
                }
                val colors = X1_2.c(false, composer)
                val fillWidth = androidx.compose.foundation.layout.c_2.f(o_2.a, 1.0f)
                // captured1 must be a c0_2; the text is three groups of four bullets, each
                // followed by a space, then its b field.
                val details = captured1 as c0_2
                // Masked card number followed by the last digits
                val text = m6.v_2.k("\u2022\u2022\u2022\u2022 \u2022\u2022\u2022\u2022 \u2022\u2022\u2022\u2022 ", details.b)
                val label = F_2.o
                val modifier = captured2 as r_2
                // Both slot lambdas are requested through h0.b_2.b with fixed keys on each call,
                // one wrapping the r_2 from captured2 and one the details together with captured3.
                t2_2.a(
                    text, label, fillWidth, false, false, null,
                    h0.b_2.b(1623512054, composer, G_2(modifier, 0)), null, null,
                    h0.b_2.b(1857875321, composer, H_2(details, 0, captured3)), false, null, null, null, false, 0, 0,
                    null, null, colors, composer, 806882736, 0, 523696
                )
                Unit
            }
            1 -> {
                val composer = obj as Z.m_2
                if (((obj2 as Number).toInt() and 0xb) == 2) {
                    val impl = composer as Z.q_2
                    if (impl.E()) {
                        impl.R()
                        return Unit
                    }
                }
                // captured1 must hold a state whose value is a Boolean; it is read on each
                // invocation, so the visibility passed on follows the latest value.
                val visible = (captured1 as Z.Y_2).value as Boolean
                val content = captured3 as G0_2
                val state = captured2 as C9.y_2
                androidx.compose.animation.a_2.c(
                    visible, null, null, null, null,
                    h0.b_2.b(-1956561375, composer, P0_2(state, 0, content)), composer, 196608, 30
                )
                Unit
            }
            2 -> {
                val composer = obj as Z.m_2
                if (((obj2 as Number).toInt() and 3) == 2) {
                    val impl = composer as Z.q_2
                    if (impl.E()) {
                        impl.R()
                        return Unit
                    }
                }
                // captured3 supplies the padding and captured1 the scope that both P0_2 and
                // C.r_2.a receive; captured2 must be an r_2.
                val padding = captured3 as O.v0_2
                val scope = captured1 as C.c_2
                val body = h0.b_2.d(1156688164, composer, P0_2(padding, 3, scope))
                C.r_2.a(scope, captured2 as r_2, body, composer, 384)
                Unit
            }
            3 -> {
                // Not composable: the first argument is a float delta and the second is ignored.
                // With delta 30 and a running total of 10, remaining is 20 before scroll.c and
                // scroll.g are applied.
                val delta = (obj as Number).toFloat()
                val consumed = captured1 as kotlin.jvm.internal.u_2
                val remaining = delta - consumed.n
                val scroll = captured2 as D.f1_2
                val offset = scroll.g(scroll.c(remaining))
                val state = (captured3 as D.c1_2).a
                // The result of D.f1_2.a is passed through scroll.f and scroll.c, and that value
                // is added to the total, so the next call subtracts everything consumed so far.
                val used = scroll.c(scroll.f(D.f1_2.a(state, state.h, offset, 1)))
                consumed.n += used
                Unit
            }
            4 -> {
                val density = obj as f1.b_2
                val constraints = (obj2 as f1.a_2).a
                // A width reported as Int.MAX_VALUE cannot be split into columns, so this throws
                // before any sizes are computed.
                if (f1.a_2.h(constraints) == Int.MAX_VALUE) {
                    throw IllegalArgumentException("LazyVerticalGrid's width should be bound by parent.")
                }
                // Direction is fixed to Ltr, so both padding lookups always resolve against
                // left-to-right.
                val direction = f1.k.Ltr
                val padding = captured1 as G.n0_2
                val start = androidx.compose.foundation.layout.a_2.h(padding, direction)
                val horizontal = androidx.compose.foundation.layout.a_2.g(padding, direction) + start
                val width = f1.a_2.h(constraints) - density.K(horizontal)
                val arrangement = captured3 as G.i_2
                val spacing = density.K(arrangement.a())
                val count = (captured2 as I.a_2).a
                // Splits the width left after spacing evenly, the first columns taking the remainder
                val available = width - (count - 1) * spacing
                // For width 100, spacing 0 and 3 columns, base is 33 and remainder 1, giving sizes
                // 34, 33, 33; with spacing 5, 100 leaves 90, giving 30 each. A count of 0 makes
                // the division throw ArithmeticException.
                val base = available / count
                val remainder = available % count
                val list = ArrayList<Int>(count)
                for (i in 0 until count) {
                    list.add((if (i < remainder) 1 else 0) + base)
                }
                val sizes = list.toIntArray()
                val positions = IntArray(sizes.size)
                // arrangement.c fills positions in place from the sizes and the full width, not
                // the width left after spacing.
                arrangement.c(density, width, sizes, direction, positions)
                // The result of this case is this I.w_2 of sizes and positions, not Unit.
                I.w_2(sizes, positions)
            }
            5 -> {
                val composer = obj as Z.m_2
                if (((obj2 as Number).toInt() and 3) == 2) {
                    val impl = composer as Z.q_2
                    if (impl.E()) {
                        impl.R()
                        return Unit
                    }
                }
                val view = captured1 as AndroidComposeView
                val body = captured3 as h0.a_2
                L0.k0_2.a(view, captured2 as L0.b0_2, body, composer, 0)
                Unit
            }
            6 -> {
                val composer = obj as Z.m_2
                if (((obj2 as Number).toInt() and 0xb) == 2) {
                    val impl = composer as Z.q_2
                    if (impl.E()) {
                        impl.R()
                        return Unit
                    }
                }
                // The value of the state in captured1 is read as a t0.u_2 on each call and passed
                // through t0.u_2.d before T.h0_2.a.a builds the provided value.
                val provided = T.h0_2.a.a(t0.u_2.d(((captured1 as Z.Y_2).value as t0.u_2).a))
                val body = captured3 as h0.a_2
                val padding = captured2 as G.n0_2
                Z.d_2.a(provided, h0.b_2.b(-1699085201, composer, T.U(padding, body, 1)), composer, 56)
                Unit
            }
            7 -> {
                val composer = obj as Z.m_2
                if ((3 and (obj2 as Number).toInt()) == 2) {
                    val impl = composer as Z.q_2
                    if (impl.E()) {
                        impl.R()
                        return Unit
                    }
                }
                val fillWidth = androidx.compose.foundation.layout.c_2.f(o_2.a, 1.0f)
                G.H0.a
                val rowState = captured1 as G.D0_2
                // The chain wraps full width with G.G0_2 on the row state from captured1, then
                // Y.b_2.b, then the padding from captured2, each applied around the previous one.
                val modifier = androidx.compose.foundation.layout.a_2.m(
                    androidx.compose.foundation.layout.c_2.h(m0.a_2.b(fillWidth, G.G0_2(rowState, 1)), Y.b_2.b),
                    captured2 as G.n0_2
                )
                val arrangement = G.m_2.a
                val alignment = m0.b_2.x
                val impl = composer as Z.q_2
                // Same fixed composer sequence as the column cases in ComposeContentLambda2, but
                // keyed 693286680 with a G.s0_2 measure policy; keep the calls in this order
                // through m6.v_2.v.
                impl.Y(693286680)
                val measurePolicy = G.s0_2.b(arrangement, alignment, impl, 54)
                impl.Y(-1323940314)
                val hash = impl.P
                val locals = impl.m()
                val constructor = K0.j.b
                val body = I0.j0_2.k(modifier)
                impl.b0()
                if (impl.O) {
                    impl.l(constructor)
                } else {
                    impl.k0()
                }
                Z.d_2.d0(impl, K0.j.g, measurePolicy)
                Z.d_2.d0(impl, K0.j.f, locals)
                val setHash = K0.j.j
                if (impl.O || impl.N() != hash) {
                    m6.v_2.s(hash, impl, hash, setHash)
                }
                m6.v_2.t(0, body, Z.z0_2(impl), impl, 2058660585)
                (captured3 as h0.a_2).invoke(G.w0_2.a, impl, 6)
                m6.v_2.v(impl, false, true, false, false)
                Unit
            }
            8 -> {
                val composer = obj as Z.m_2
                if ((3 and (obj2 as Number).toInt()) == 2) {
                    val impl = composer as Z.q_2
                    if (impl.E()) {
                        impl.R()
                        return Unit
                    }
                }
                val container = androidx.compose.ui.layout.a_2.c(o_2.a, "Container")
                // captured1 must hold a state whose value is an s0.f_2; its a field is read on
                // each call and goes with the padding from captured2 to J.w_2.
                val color = ((captured1 as Z.Y_2).value as s0.f_2).a
                X.y1_2.a
                val padding = captured2 as G.n0_2
                val modifier = androidx.compose.ui.draw.a_2.c(container, J.w_2(2, color, padding))
                val impl = composer as Z.q_2
                impl.Y(733328855)
                val measurePolicy = G.s.f(m0.b_2.n, true, impl, 48)
                impl.Y(-1323940314)
                val hash = impl.P
                val locals = impl.m()
                val constructor = K0.j.b
                val body = I0.j0_2.k(modifier)
                impl.b0()
                if (impl.O) {
                    impl.l(constructor)
                } else {
                    impl.k0()
                }
                Z.d_2.d0(impl, K0.j.g, measurePolicy)
                Z.d_2.d0(impl, K0.j.f, locals)
                val setHash = K0.j.j
                if (impl.O || impl.N() != hash) {
                    m6.v_2.s(hash, impl, hash, setHash)
                }
                m6.v_2.t(0, body, Z.z0_2(impl), impl, 2058660585)
                // captured3 is called with the composer and 0, so it must accept two arguments;
                // the four q calls after it take the place of case 7's m6.v_2.v.
                @Suppress("UNCHECKED_CAST")
                (captured3 as (Any?, Any?) -> Any?).invoke(impl, 0)
                impl.q(false)
                impl.q(true)
                impl.q(false)
                impl.q(false)
                Unit
            }
            else -> {
                val composer = obj as Z.m_2
                if (((obj2 as Number).toInt() and 0xb) == 2) {
                    val impl = composer as Z.q_2
                    if (impl.E()) {
                        impl.R()
                        return Unit
                    }
                }
                // captured2 must be the AddressElementActivity; the a field of what
                // AddressElementActivity.c returns for it is bound into dismiss.
                val addressElementActivity = captured2 as AddressElementActivity
                val navigator = AddressElementActivity.c(addressElementActivity).a
                // dismiss is a k9.d_2 reference named dismiss whose JVM signature takes an
                // AddressLauncherResult and returns void, bound to that navigator with k9.j as
                // owner.
                val dismiss = k9.d_2(
                    0, navigator, k9.j::class.java, "dismiss",
                    "dismiss(Lcom/stripe/android/paymentsheet/addresselement/AddressLauncherResult;)V", 0, 0
                )
                val navController = captured3 as o2.C_2
                val body = h0.b_2.b(730537376, composer, k9.g_2(navController, addressElementActivity, 1))
                // captured1 must be an l8.p_2, and captured3 must be an o2.C_2 for the body lambda
                // built just above.
                Y4.c_2.b(captured1 as l8.p_2, null, dismiss, body, composer, 3080)
                Unit
            }
        }
    }
}
