/*
 * Builds a click handler that opens the order dialog by setting its shared flag to true.
 */
package com.alvarix.ui.chat

import androidx.compose.runtime.MutableState

fun openOrderDialogFromButton(showOrderDialog: MutableState<Boolean>): () -> Unit = {
    showOrderDialog.value = true
}
