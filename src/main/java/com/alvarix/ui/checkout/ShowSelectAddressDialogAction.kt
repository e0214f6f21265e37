/*
 * Sets the view model's showSelectAddressDialog flag to true when the address row is tapped.
 */
package com.alvarix.ui.checkout

import com.alvarix.ui.online_basket.CartViewModel

// Opens the delivery address picker.
class ShowSelectAddressDialogAction(val viewModel: CartViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.showSelectAddressDialog.value = true
    }
}
