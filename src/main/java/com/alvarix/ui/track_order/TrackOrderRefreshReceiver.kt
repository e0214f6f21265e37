package com.alvarix.ui.track_order

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Reads the "refresh" flag, defaulting to false when absent, and calls onRefresh when it is set; a
 * null intent is skipped.
 */
class TrackOrderRefreshReceiver(private val onRefresh: () -> Unit = {}) : BroadcastReceiver() {
    @Override
    override fun onReceive(
        context: Context?,
        intent: Intent?,
    ) {
        if (intent?.getBooleanExtra("refresh", false) == true) onRefresh()
    }
}
