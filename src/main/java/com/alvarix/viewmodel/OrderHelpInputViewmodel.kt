/*
 * Holds the form state for an order-help request. onEvent applies each UI event to the single
 * state value, storing typed feedback text and turning picked media URIs into FileModel entries.
 */
package com.alvarix.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.alvarix.compose_collapsing_app_bar.getFileName
import com.alvarix.model.FileModel
import com.alvarix.model.state.OrderHelpInputState
import com.alvarix.model.state.OrderHelpInputUiState

@HiltViewModel
class OrderHelpInputViewmodel @Inject constructor(
    val context: Context
) : ViewModel() {
    val state = mutableStateOf(OrderHelpInputState())

    fun onEvent(event: OrderHelpInputUiState) {
        when (event) {
            is OrderHelpInputUiState.OnFeedbackChanged -> {
                state.value = state.value.copy(feedBack = event.feedback)
            }
            is OrderHelpInputUiState.OnSubmitFeedback -> {
            }
            is OrderHelpInputUiState.OnMediaSelected -> {
                // Null URIs are dropped; a missing display name or MIME type falls back to
                // "Unknown", and the URI is kept as its string.
                val files = event.uri.mapNotNull {
                    it?.let { uri ->
                        val name = context.getFileName(uri)
                        val type = context.contentResolver.getType(uri)
                        val path = uri.toString()
                        FileModel(
                            fileName = name ?: "Unknown",
                            fileType = type ?: "Unknown",
                            fileUri = path
                        )
                    }
                }

                // Each selection replaces the whole list, so earlier picks are not kept.
                state.value = state.value.copy(listOfImages = files)
            }

        }
    }
}
