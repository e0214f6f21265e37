package com.alvarix.ui.chat

import Z.Y_2

/**
 * This only ever sets the flag to true and never hides the dialog.
 */
fun ShowOrderIssueDialogAction(showOrderIssueDialog: Y_2) {
    setShowOrderIssueDialog(showOrderIssueDialog, true)
}
