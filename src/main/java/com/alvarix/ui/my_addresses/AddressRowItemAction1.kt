/*
 * Records the address to delete and raises a delete flag in shared Compose state, then calls the
 * view model's delete API with that address's id.
 */
package com.alvarix.ui.my_addresses

import androidx.compose.runtime.MutableState
import com.alvarix.base.BaseViewModel
import com.alvarix.model.AddressModel
import kotlin.jvm.internal.Lambda

internal class AddressRowItemAction1(
    private val baseViewModel: BaseViewModel,
    private val deleteAddressModelDelegate: MutableState<AddressModel?>,
    private val deleteAddressCallDelegate: MutableState<Boolean>
) : Lambda<Unit>(2), Function2<Boolean, AddressModel?, Unit> {
    override fun invoke(confirmed: Boolean, model: AddressModel?) {
        this.deleteAddressModelDelegate.value = model
        this.deleteAddressCallDelegate.value = true
        // A null model gives the id text "null", since toString on null yields that.
        this.baseViewModel.callDeleteAddressApi(model?.id.toString())
    }
}
