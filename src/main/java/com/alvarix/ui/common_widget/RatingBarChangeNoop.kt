/*
 * Float callback that receives a rating and discards it without effect.
 */
package com.alvarix.ui.common_widget

internal object RatingBarChangeNoop : (Float) -> Unit {
    override fun invoke(newRating: Float) {
    }
}
