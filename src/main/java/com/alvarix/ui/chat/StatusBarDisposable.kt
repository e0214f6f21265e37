/*
 * DisposableEffect result that, on disposal, posts a StatusBarEffect to the UI thread.
 */
package com.alvarix.ui.chat

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.compose.runtime.DisposableEffectResult

internal class StatusBarDisposable(
    private val context: Context,
    private val view: View,
) : DisposableEffectResult {
    /**
     * A context that is not an Activity makes this a no-op.
     */
    override fun dispose() {
        (context as? Activity)?.runOnUiThread(StatusBarEffect(context, view))
    }
}
