/*
 * Renders the NumberLocation picker and routes its selection through a remembered
 * LocationSelectedCallback. That callback stores the value in locationType and hides the dialog by
 * clearing selectLocationDialog.
 */
package com.alvarix.ui.become_partner

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class NumberLocationContent(
    private val locationType: MutableState<String>,
    private val selectLocationDialog: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // The selection callback is reused until one of its state holders changes.
        val onSelected = remember(locationType, selectLocationDialog) {
            LocationSelectedCallback(locationType, selectLocationDialog)
        }
        NumberLocation(
            onSelect = onSelected
        )
    }
}
