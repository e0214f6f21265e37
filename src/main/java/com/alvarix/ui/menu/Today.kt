/*
 * Current weekday's English name, such as "Friday", recomputed on each read.
 */
package com.alvarix.ui.menu

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

val today: String
    get() = SimpleDateFormat("EEEE", Locale.ENGLISH).format(Date())
