/*
 * Callback that takes an address and a string, ignores both, and does nothing.
 */
package com.alvarix.ui.my_addresses

import com.alvarix.model.AddressModel

object SelectAddressesDialog1 : (AddressModel, String) -> Unit {
    override fun invoke(p1: AddressModel, p2: String) {}
}
