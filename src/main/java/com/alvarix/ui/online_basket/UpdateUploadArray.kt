/*
 * Replaces the view model's upload list with the given items, then sets callUploadCartOnline true.
 */
package com.alvarix.ui.online_basket

import androidx.compose.runtime.MutableState
import com.alvarix.model.UploadCartItems

class UpdateUploadArray(
    private val viewModel: CartViewModel,
    private val callUploadCartOnline: MutableState<Boolean>
) : (ArrayList<UploadCartItems>) -> Unit {
    override fun invoke(it: ArrayList<UploadCartItems>) {
        // Clearing first keeps earlier items from being duplicated.
        viewModel.uploadCartArray.clear()
        viewModel.uploadCartArray.addAll(it)
        callUploadCartOnline.value = true
    }
}
