package com.alvarix.ui.my_addresses

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.alvarix.base.MyApp
import com.alvarix.model.AddressModel
import kotlin.jvm.internal.Lambda

internal class AddressRowDefAddressAction1(
    private val list: SnapshotStateList<AddressModel>
) : Lambda<Unit>(1), Function1<AddressModel, Unit> {
    override fun invoke(item: AddressModel) {
        // Kept as the current address, the default that the basket and the address picker read.
        MyApp.ourInstance.myPreferences.saveCurrentAddress(item.copy(isDefault = true))
        // Sets the flag on the chosen address and clears it on all others
        val iterator = this.list.listIterator()
        while (iterator.hasNext()) {
            val model = iterator.next()
            // Matching uses equals: every entry equal to item gets the default flag, and an item
            // not in the list clears it everywhere.
            if (item == model) {
                iterator.set(item.copy(isDefault = true))
            } else {
                iterator.set(model.copy(isDefault = false))
            }
        }
    }
}
