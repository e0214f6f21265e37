/*
 * Records a picked cuisine's display type and id into shared state, then hides the cuisine dialog,
 * as a single selection callback.
 */
package com.alvarix.ui.become_partner

import androidx.compose.runtime.MutableState

internal class CuisineSelectedCallback(
    private val cuisineType: MutableState<String>,
    private val cuisineId: MutableState<String>,
    private val selectCuisineDialog: MutableState<Boolean>,
) : Function2<String, String, Unit> {
    override fun invoke(
        type: String,
        id: String
    ) {
        cuisineType.value = type
        cuisineId.value = id
        selectCuisineDialog.value = false
    }
}
