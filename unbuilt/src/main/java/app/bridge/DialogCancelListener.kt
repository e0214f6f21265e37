/*
 * Routes a dialog cancel by mode: mode 0 cancels the owning WebViewDialog, and any other mode
 * finishes the DialogHost's activity.
 */
package app.bridge

import android.content.DialogInterface
import host.DialogHost

class DialogCancelListener : DialogInterface.OnCancelListener {
    val mode: Int
    val owner: Any?

    constructor(owner: Any?, mode: Int) {
        this.mode = mode
        this.owner = owner
    }

    override fun onCancel(dialogInterface: DialogInterface?) {
        when (mode) {
            0 -> (owner as WebViewDialog).cancel()
            else -> (owner as DialogHost).activity.finish()
        }
    }
}
