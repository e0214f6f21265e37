/*
 * Two-argument function object whose case, chosen by switchingField, decides how the captured
 * content is used with a composer taken from the first argument and an Int flag from the second.
 * Every case first tests the flag and E() on the composer and, when both pass, calls only R() and
 * leaves content unused. Otherwise the case passes content straight on with fixed extra arguments,
 * hands it to another library call, or surrounds it with a fixed sequence of composer calls. All
 * cases return Unit.
 */
package app.payment.sheet

import T.D2
import kotlin.jvm.internal.Lambda

class ComposeContentLambda2(
    val content: h0.a_2,
    val switchingField: Int,
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (switchingField) {
            0 -> {
                val composer = p1 as Z.m_2
                // With mask 0xb, a flag of 2 or 6 gives 2 and allows the R() path if E() is true;
                // a flag of 3 or 10 gives 3 or 10 and always takes the other path.
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as Z.q_2).E()) {
                    (composer as Z.q_2).R()
                } else {
                    content.invoke(composer, 0)
                }
            }
            1 -> {
                val composer = p1 as Z.m_2
                // Mask 3 ignores bit 3, so a flag of 10 gives 2 here and can take the R() path,
                // unlike in the 0xb cases.
                if (((p2 as Number).toInt() and 3) == 2 && (composer as Z.q_2).E()) {
                    (composer as Z.q_2).R()
                } else {
                    content.invoke(G.Z_2.a, composer, 6)
                }
            }
            2 -> {
                val composer = p1 as Z.m_2
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as Z.q_2).E()) {
                    (composer as Z.q_2).R()
                } else {
                    Z.d_2.a(T.h0_2.a.a(Q4.p_2.z(composer, 6)), content, composer, 8)
                }
            }
            3 -> {
                val composer = p1 as Z.m_2
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as Z.q_2).E()) {
                    (composer as Z.q_2).R()
                } else {
                    Y4.c_2.h(content, composer, 0)
                }
            }
            4 -> {
                val composer = p1 as Z.m_2
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as Z.q_2).E()) {
                    (composer as Z.q_2).R()
                } else {
                    val impl = composer as Z.q_2
                    // Keep this sequence in order: the two Y keys, b0, the O branch between l with
                    // the constructor and k0, the two d0 calls with the measure policy and locals,
                    // then m6.v_2.t, content and m6.v_2.v; the else case repeats it with other
                    // content arguments and closing calls.
                    impl.Y(-483455358)
                    val modifier = m0.o_2.a
                    val measurePolicy = G.y_2.a(G.m_2.c, m0.b_2.z, impl, 0)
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
                    // The setter keyed by K0.j.j runs only when O is true or N() no longer equals
                    // the hash read from P before b0.
                    if (impl.O || impl.N() != hash) {
                        m6.v_2.s(hash, impl, hash, setHash)
                    }
                    m6.v_2.t(0, body, Z.z0_2(impl), impl, 2058660585)
                    content.invoke(G.B_2.a, impl, 6)
                    m6.v_2.v(impl, false, true, false, false)
                }
            }
            5 -> {
                val composer = p1 as Z.m_2
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as Z.q_2).E()) {
                    (composer as Z.q_2).R()
                } else {
                    content.invoke(m0.o_2.a, composer, 54)
                }
            }
            6 -> {
                val composer = p1 as Z.m_2
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as Z.q_2).E()) {
                    (composer as Z.q_2).R()
                } else {
                    content.invoke(composer, 0)
                }
            }
            7 -> {
                val composer = p1 as Z.m_2
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as Z.q_2).E()) {
                    (composer as Z.q_2).R()
                } else {
                    // Builds a one-element array of provided values from the local D2.a, whose
                    // current value read through impl.k is passed through aa.k.n, and wraps
                    // content in a case-6 ComposeContentLambda2 so it is later called as
                    // content(composer, 0).
                    val provided = arrayOfNulls<Z.m0_2>(1)
                    val local = D2.a
                    val impl = composer as Z.q_2
                    provided[0] = local.a(aa.k.n(impl.k(local) as T0.J_2))
                    Z.d_2.b(provided, h0.b_2.b(734609044, impl, ComposeContentLambda2(content, 6)), impl, 56)
                }
            }
            else -> {
                val composer = p1 as Z.m_2
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as Z.q_2).E()) {
                    (composer as Z.q_2).R()
                } else {
                    val impl = composer as Z.q_2
                    impl.Y(-483455358)
                    val modifier = m0.o_2.a
                    val measurePolicy = G.y_2.a(G.m_2.c, m0.b_2.z, impl, 0)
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
                    content.invoke(impl, 0)
                    // Four q calls with false, true, false, false follow content here where case 4
                    // calls m6.v_2.v instead.
                    impl.q(false)
                    impl.q(true)
                    impl.q(false)
                    impl.q(false)
                }
            }
        }
        return Unit
    }
}
