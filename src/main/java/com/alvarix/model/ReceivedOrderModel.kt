/*
 * Order entry fields; isSelected is the only property mutable after construction.
 */
package com.alvarix.model

data class ReceivedOrderModel(
    val id: Int = 0,
    val title: String = "",
    val cost: String = "",
    val drawableId: Int = 0,
    var isSelected: Boolean = false,
    val getList: List<String> = arrayListOf()
)
