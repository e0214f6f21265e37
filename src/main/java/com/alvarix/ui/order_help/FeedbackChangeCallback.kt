/*
 * Forwards each edit of the feedback text field to the view model as an OnFeedbackChanged event
 * carrying the full new text.
 */
package com.alvarix.ui.order_help

import com.alvarix.model.state.OrderHelpInputUiState
import com.alvarix.viewmodel.OrderHelpInputViewmodel

internal class FeedbackChangeCallback(
    private val viewmodel: OrderHelpInputViewmodel,
) : Function1<String, Unit> {
    override fun invoke(feedback: String) {
        viewmodel.onEvent(OrderHelpInputUiState.OnFeedbackChanged(feedback))
    }
}
