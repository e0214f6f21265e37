/*
 * Closed set of chat UI states: three parameterless objects and one carrying a possibly null
 * sub-question list.
 */
package com.alvarix.model.state

import com.alvarix.model.ChatSubQuestion

sealed class ChatUiState {

    object OnVisibleChat : ChatUiState()
    object OnDefaultQuestion : ChatUiState()

    data class ONChangeQuestion(val question: List<ChatSubQuestion>?) : ChatUiState()

    object OnDefaultOrderQuestion : ChatUiState()


}
