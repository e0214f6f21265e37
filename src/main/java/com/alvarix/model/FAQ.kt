/*
 * Holds one question-and-answer entry with a sort order, a status and two mutable flags that start
 * false.
 */
package com.alvarix.model

data class FAQ(
    var id: String? = null,
    var account_id: String? = null,
    var question: String? = null,
    var answer: String? = null,
    var sortorder: Int = 0,
    var status: Int = 0,
    var isLastItem:Boolean = false,
    var isShowAns:Boolean = false)
