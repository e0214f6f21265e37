/*
 * Holds a chat question with its type and answer, and can nest further sub-questions.
 */
package com.alvarix.model

class ChatSubQuestion {
    var id: Int = 0
    var question: String? = null
    var type: String? = null
    var answer: String? = null
    var sub_question: ArrayList<ChatSubQuestion>? = null
}
