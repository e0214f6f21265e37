package com.alvarix.ui.track_order

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Reads the "refresh" flag, defaulting to false when absent; a null intent is skipped.
 */
class TrackOrderRefreshReceiver : BroadcastReceiver() {
    @Override
    override fun onReceive(
        context: Context?,
        intent: Intent?,
    ) {
        intent?.getBooleanExtra("refresh", false)
    }
}
