/*
 * Callback that accepts an AddressModel, ignores it and does nothing.
 */
package com.alvarix.ui.my_addresses

import com.alvarix.model.AddressModel

object SavedAddressRow1 : (AddressModel) -> Unit {
    override fun invoke(p1: AddressModel) {}
}
