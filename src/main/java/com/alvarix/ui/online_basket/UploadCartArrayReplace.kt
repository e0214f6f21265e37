/*
 * Replaces the contents of viewModel.uploadCartArray with the given list and sets no upload flag,
 * unlike the add and remove variants.
 */
package com.alvarix.ui.online_basket

import com.alvarix.model.UploadCartItems

class UploadCartArrayReplace(
    private val viewModel: CartViewModel
) : Function1<ArrayList<UploadCartItems>, Unit> {
    override fun invoke(uploadArray: ArrayList<UploadCartItems>) {
        viewModel.uploadCartArray.clear()
        viewModel.uploadCartArray.addAll(uploadArray)
    }
}
