/*
 * Plain data holder for a tip option: id, amount and title.
 */
package com.alvarix.model

data class TipModel(
    var id: Int? = 0,
    var amount: Float? = 0f,
    var title :String= "",
)
