/*
 * Builds an item click handler that sets the shared order dialog flag to true.
 */
package com.alvarix.ui.chat

import androidx.compose.runtime.MutableState

fun openOrderDialogFromItem(showOrderDialog: MutableState<Boolean>): () -> Unit = {
    showOrderDialog.value = true
}
