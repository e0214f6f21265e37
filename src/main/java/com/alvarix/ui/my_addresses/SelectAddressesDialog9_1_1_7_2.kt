/*
 * Maps an AddressModel to its id, returned with the static type Any.
 */
package com.alvarix.ui.my_addresses

import com.alvarix.model.AddressModel

object SelectAddressesDialog9_1_1_7_2 : (AddressModel) -> Any {
    override fun invoke(p1: AddressModel) = p1.id
}
