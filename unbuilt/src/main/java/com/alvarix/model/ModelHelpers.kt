/*
 * Top-level helpers with no shared state: each function calls into the imported types a few times
 * and then returns, throws or writes one map entry. Several come in near-identical groups, such as
 * the three bind functions that differ only in the type of their first argument and the two hash
 * combiners that differ only in how many ints they add after A1_2.o of the first.
 */
package com.alvarix.model

import G.u0_2
import G.z_2
import I0.U
import K0.h_2
import K0.i_2
import K0.j
import Z.d_2
import Z.i0_2
import Z.n0_2
import Z.q_2
import Jb.l_2
import lc.n_2
import com.google.android.gms.internal.measurement.A1_2
import com.google.android.gms.internal.measurement.Q1_2
import kotlin.jvm.internal.m_2

fun combineHash3(a: Int, b: Int, c: Int): Int {
    // Plain Int addition, so large sums wrap around silently.
    return A1_2.o(a) + b + c
}

fun combineHash4(a: Int, b: Int, c: Int, d: Int): Int {
    return A1_2.o(a) + b + c + d
}

fun q_2.writeBoolean(first: Boolean, second: Boolean): n0_2 {
    q(first)
    q(second)
    return v()
}

fun j.invokeSequence(composer: q_2): i_2 {
    val content = j.a()
    composer.b0()
    return content
}

/**
 * The receiver gets j.c() with first and localComposer gets j.e() with second; the two may be the
 * same q_2 or different ones.
 */
fun q_2.bindPairWithU(first: U, localComposer: q_2, second: i0_2): h_2 {
    d_2.d0(this, j.c(), first)
    d_2.d0(localComposer, j.e(), second)
    return j.b()
}

fun q_2.bindPairWithZ(first: z_2, localComposer: q_2, second: i0_2): h_2 {
    d_2.d0(this, j.c(), first)
    d_2.d0(localComposer, j.e(), second)
    return j.b()
}

fun q_2.bindPairWithU0(first: u0_2, localComposer: q_2, second: i0_2): h_2 {
    d_2.d0(this, j.c(), first)
    d_2.d0(localComposer, j.e(), second)
    return j.b()
}

fun putNewKeyed(index: Int, name: String, map: HashMap<in String, in lc.d_2>, key: String) {
    // An existing entry under the same key is replaced.
    map.put(key, lc.d_2(index, name))
}

fun putNewEntry(index: Int, paramSlot: Int, proto: l_2?, map: HashMap<in Int, in n_2>, key: Int) {
    map.put(key, n_2(index, paramSlot, proto))
}

fun requireNullCast(value: Q1_2?) {
    // Only null passes; any instance throws.
    if (value != null) throw ClassCastException()
}

fun requireParam(flag: Int, paramName: String) {
    // Any nonzero flag passes; zero throws NullPointerException.
    if (flag == 0) {
        val exception = NullPointerException(m_2.j(paramName))
        m_2.k(exception, m_2::class.java.name)
        throw exception
    }
}
