/*
 * Result callback for genrateUploadCartArray after a decrease or removal. It replaces the contents
 * of viewModel.uploadCartArray and then sets callUploadCartOnline, doing exactly what
 * UploadCartArrayForAdd does.
 */
package com.alvarix.ui.online_basket

import androidx.compose.runtime.MutableState
import com.alvarix.model.UploadCartItems

class UploadCartArrayForRemove(
    private val viewModel: CartViewModel,
    private val callUploadCartOnline: MutableState<Boolean>
) : Function1<ArrayList<UploadCartItems>, Unit> {
    override fun invoke(uploadArray: ArrayList<UploadCartItems>) {
        viewModel.uploadCartArray.clear()
        viewModel.uploadCartArray.addAll(uploadArray)
        callUploadCartOnline.value = true
    }
}
