/*
 * Holds an id, optional name and optional FAQ list, each defaulted.
 */
package com.alvarix.model

data class FAQCategory(
    val id: Int = 0,
    val name: String? = null,
    val faqs: ArrayList<FAQ>? = null
)
