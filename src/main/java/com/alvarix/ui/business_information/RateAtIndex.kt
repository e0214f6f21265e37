/*
 * Returns rateList[index] on each call, and an out-of-range index throws
 * IndexOutOfBoundsException.
 */
package com.alvarix.ui.business_information

class RateAtIndex(private val rateList: List<Float>, private val index: Int) {
    operator fun invoke(): Float = rateList[index]
}
