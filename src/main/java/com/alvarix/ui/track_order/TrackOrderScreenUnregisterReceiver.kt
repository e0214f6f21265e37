/*
 * Ends a Compose effect by unregistering the TrackOrderRefreshReceiver from the
 * LocalBroadcastManager obtained for the stored context.
 */
package com.alvarix.ui.track_order

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.localbroadcastmanager.content.LocalBroadcastManager

internal class TrackOrderScreenUnregisterReceiver(context: Context, private val broadcastReceiver:
    TrackOrderRefreshReceiver) : DisposableEffectResult {
  private val context: Context

  init {
    this.context = context
  }

  override fun dispose() {
    // getInstance returns the process-wide manager, so the receiver is removed from the same
    // manager it was registered with.
    LocalBroadcastManager.getInstance(this.context).unregisterReceiver(this.broadcastReceiver)
  }
}
