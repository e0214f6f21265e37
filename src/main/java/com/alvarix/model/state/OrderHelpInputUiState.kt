/*
 * Sealed input events for feedback text edits, a batch of selected media URIs, and feedback
 * submission.
 */
package com.alvarix.model.state

import android.net.Uri

sealed class OrderHelpInputUiState {
  data class  OnFeedbackChanged(
      val feedback:String
  ): OrderHelpInputUiState()
    data class OnMediaSelected(val uri:List<Uri>): OrderHelpInputUiState()
    data class OnSubmitFeedback(val feedback:String): OrderHelpInputUiState()
}
