/*
 * Asks for the order-issue dialog by setting its shared flag to true.
 */
package com.alvarix.ui.chat

import androidx.compose.runtime.MutableState

fun ShowOrderIssueDialogAction(showOrderIssueDialog: MutableState<Boolean>) {
    showOrderIssueDialog.value = true
}
