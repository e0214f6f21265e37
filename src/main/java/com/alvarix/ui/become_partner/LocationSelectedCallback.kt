/*
 * Saves the chosen location value into shared state and then hides the location dialog, as a
 * one-argument callback.
 */
package com.alvarix.ui.become_partner

import androidx.compose.runtime.MutableState

internal class LocationSelectedCallback(
    private val locationType: MutableState<String>,
    private val selectLocationDialog: MutableState<Boolean>,
) : Function1<String, Unit> {
    override fun invoke(
        data: String
    ) {
        locationType.value = data
        selectLocationDialog.value = false
    }
}
