/*
 * Joins two "open-close" ranges with a comma, leaving out any range whose two ends are equal.
 */
package com.alvarix.utils

public fun String.arrangeRestTime(closeTime: String, openingTime2: String, closeTime2: String): String {
    val sb = StringBuilder()
    if (this != closeTime) {
        sb.append(this)
        sb.append("-")
        sb.append(closeTime)
    }

    if (openingTime2 != closeTime2) {
        // A lone second range gets no leading comma.
        if (sb.toString().length > 0) {
            sb.append(", ")
        }
        sb.append(openingTime2)
        sb.append("-")
        sb.append(closeTime2)
    }
    return sb.toString()
}
