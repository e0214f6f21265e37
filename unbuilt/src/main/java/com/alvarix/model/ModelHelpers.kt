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
import android.os.Parcel
import com.alvarix.ui.online_basket.CartViewModel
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

/**
 * Adds one string, possibly null; a repeated value leaves the set unchanged, yet the index still
 * advances by count.
 */
fun Parcel.readStringIntoSet(dest: LinkedHashSet<String?>, count: Int, index: Int): Int {
    dest.add(readString())
    return index + count
}

fun writeIntAndInteger(parcel: Parcel, flags: Int, value: Int) {
    // flags is written before value; readers must take them in that order.
    parcel.writeInt(flags)
    parcel.writeInt(value)
}

fun Parcel.writeIntAndBoolean(value: Int, flag: Boolean) {
    writeInt(value)
    writeInt(if (flag) 1 else 0)
}

fun concatAny2(a: String, b: String): String =
    a + b

fun concatAny3(a: String, b: String, c: String): String =
    a + b + c

fun newBuilderOf2(a: String, b: String): StringBuilder =
    StringBuilder().append(a).append(b)

fun StringBuilder.appendBoolAndString(a: Boolean, b: String): String =
    append(a).append(b).toString()

fun newBuilderOf3(a: String, b: String, c: String): StringBuilder =
    StringBuilder(a).append(b).append(c)

fun StringBuilder.appendFourAndGet(a: String, b: String, c: String, d: String): String =
    append(a).append(b).append(c).append(d).toString()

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

/**
 * Index counts back from the end: with size 5, index 1 gives the last element and index 0 throws.
 */
fun getFromEnd(index: Int, list: ArrayList<*>): Any? =
    list.get(list.size - index)

/**
 * Throws NullPointerException when the restaurant value is null.
 */
fun CartViewModel.getRestaurantValue(): Any = restaurant.value!!

/**
 * The prefix comes first despite the argument order: suffix 3 with prefix "Item" gives "Item3".
 */
fun concatStringInt(suffix: Int, prefix: String): String =
    StringBuilder(prefix).append(suffix).toString()

fun concatWithInt(suffix: Int, prefix: String, separator: String): String =
    "$prefix$separator$suffix"

fun String.concat2(suffix: String): String =
    "$this$suffix"

fun String.concat3(middle: String, suffix: String): String =
    "$this$middle$suffix"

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

// Maps a JSON token ordinal to its token name
fun tokenName(token: Int): String = when (token) {
    1 -> "BEGIN_ARRAY"
    2 -> "END_ARRAY"
    3 -> "BEGIN_OBJECT"
    4 -> "END_OBJECT"
    5 -> "NAME"
    6 -> "STRING"
    7 -> "NUMBER"
    8 -> "BOOLEAN"
    // Unknown ordinals also yield the text "null", the same as this token's name.
    9 -> "NULL"
    10 -> "END_DOCUMENT"
    else -> "null"
}
