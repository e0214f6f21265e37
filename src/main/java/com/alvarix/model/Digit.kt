/*
 * Pairs a digit character with a full number and a place; equality and hashing use only digitChar,
 * while ordering uses fullNumber.
 */
package com.alvarix.model

data class Digit(
    val digitChar: Char,
    val fullNumber: Int,
    val place: Int
) {
    // Digits are compared by their character only
    override fun equals(other: Any?): Boolean {
        return if (other is Digit) {
            this.digitChar == other.digitChar
        } else super.equals(other)
    }

    override fun hashCode(): Int = digitChar.hashCode()
}

operator fun Digit.compareTo(other: Digit): Int = fullNumber.compareTo(other.fullNumber)
