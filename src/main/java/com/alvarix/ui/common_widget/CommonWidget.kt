package com.alvarix.ui.common_widget

fun Any?.toNonNullString(): String = this?.toString() ?: ""

@JvmName("toNonNullStringOf")
fun toNonNullString(value: Any?): String = value.toNonNullString()
