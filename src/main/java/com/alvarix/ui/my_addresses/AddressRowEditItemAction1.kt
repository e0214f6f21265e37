/*
 * Starts editing an address by writing the chosen model into one shared Compose state and then
 * raising a flag in another, so any composable reading them recomposes.
 */
package com.alvarix.ui.my_addresses

import androidx.compose.runtime.MutableState
import com.alvarix.model.AddressModel
import kotlin.jvm.internal.Lambda

internal class AddressRowEditItemAction1(
    private val editAddressModelDelegate: MutableState<AddressModel>,
    private val editAddressDelegate: MutableState<Boolean>
) : Lambda<Unit>(1), Function1<AddressModel, Unit> {
    override fun invoke(item: AddressModel) {
        this.editAddressModelDelegate.value = item
        this.editAddressDelegate.value = true
    }
}
