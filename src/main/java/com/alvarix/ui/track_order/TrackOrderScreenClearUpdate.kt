/*
 * Ends a Compose effect by setting the view model's onOrderUpdated callback to null, so the view
 * model no longer holds the listener.
 */
package com.alvarix.ui.track_order

import androidx.compose.runtime.DisposableEffectResult

internal class TrackOrderScreenClearUpdate(private val baseViewModel: TrackOrderViewModel) :
    DisposableEffectResult {
  override fun dispose() {
    baseViewModel.onOrderUpdated = null
  }
}
