/*
 * Stores a question with an optional answer; child entries in children nest the same type to form
 * a tree.
 */
package com.alvarix.model

data class ChatFAQsModel(
    val id: Int = 0,
    val question: String = "",
    val answer: String?="",
    val children:  ArrayList<ChatFAQsModel>?=null,
)
