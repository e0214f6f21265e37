/*
 * Renders the cuisine picker dialog and wires its selection to shared state. A remembered
 * CuisineSelectedCallback writes the chosen type and id, then hides the dialog.
 */
package com.alvarix.ui.become_partner

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.alvarix.base.BaseViewModel
import com.alvarix.dialog.CuisineDialog

internal class CuisineDialogContent(
    private val baseViewModel: BaseViewModel,
    private val cuisineType: MutableState<String>,
    private val cuisineId: MutableState<String>,
    private val selectCuisineDialog: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // The selection callback is reused until one of its state holders changes.
        val onSelected = remember(cuisineType, cuisineId, selectCuisineDialog) {
            CuisineSelectedCallback(cuisineType, cuisineId, selectCuisineDialog)
        }
        // The view model is handed straight to the dialog; this class keeps no state beyond the
        // shared holders.
        CuisineDialog(
            baseViewModel = baseViewModel,
            onSelectClick = onSelected
        )
    }
}
