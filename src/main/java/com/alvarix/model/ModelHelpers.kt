/*
 * Top-level helpers that write int pairs to a Parcel, read one string into a set, join strings,
 * index a list from its end, unwrap the cart's restaurant value and name JSON token ordinals. The
 * JvmName annotation lets Java call them as static methods of ModelHelpers.
 */
@file:JvmName("ModelHelpers")

package com.alvarix.model

import android.os.Parcel
import com.alvarix.ui.online_basket.CartViewModel

/**
 * Reads one possibly null string into dest, where a duplicate leaves the set unchanged, and
 * returns index advanced by count, e.g. index 2 and count 1 give 3.
 */
fun Parcel.readStringIntoSet(dest: LinkedHashSet<String?>, count: Int, index: Int): Int {
    dest.add(readString())
    return index + count
}

fun writeIntAndInteger(parcel: Parcel, flags: Int, value: Int) {
    parcel.writeInt(flags)
    parcel.writeInt(value)
}

/**
 * The boolean becomes 1 or 0, the same encoding Variant uses for isSelected.
 */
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

/**
 * Index counts back from the end: 1 gives the last element, while 0 or a value above the size
 * throws IndexOutOfBoundsException.
 */
fun getFromEnd(index: Int, list: ArrayList<*>): Any? =
    list.get(list.size - index)

/**
 * The !! throws NullPointerException when the restaurant value is null.
 */
fun CartViewModel.getRestaurantValue(): Any = restaurant.value!!

/**
 * E.g. suffix 5 and prefix "item" give "item5".
 */
fun concatStringInt(suffix: Int, prefix: String): String =
    StringBuilder(prefix).append(suffix).toString()

fun concatWithInt(suffix: Int, prefix: String, separator: String): String =
    "$prefix$separator$suffix"

fun String.concat2(suffix: String): String =
    "$this$suffix"

fun String.concat3(middle: String, suffix: String): String =
    "$this$middle$suffix"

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
    9 -> "NULL"
    // Ordinals outside 1 to 10 return the four-letter text "null", not a null reference.
    10 -> "END_DOCUMENT"
    else -> "null"
}
