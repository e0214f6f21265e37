/*
 * Formats the current time with a given pattern, and maps a zero-based month index to its
 * default-locale short name.
 */
package com.alvarix.utils

import java.text.SimpleDateFormat
import java.util.Date

public fun currentDate(format: String): String {
    val formatter = SimpleDateFormat(format)
    return formatter.format(Date())
}

public fun Int.getMonthName(): String = SimpleDateFormat("MMM").dateFormatSymbols.shortMonths[this]
