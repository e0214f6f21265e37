/*
 * Marks one address in a shared Compose list as the work address by replacing each entry in place
 * with an updated copy.
 */
package com.alvarix.ui.my_addresses

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.alvarix.model.AddressModel
import kotlin.jvm.internal.Lambda

internal class AddressRowWorkAddressAction1(
    private val list: SnapshotStateList<AddressModel>
) : Lambda<Unit>(1), Function1<AddressModel, Unit> {
    override fun invoke(item: AddressModel) {
        // Sets the flag on the chosen address and clears it on all others
        val iterator = this.list.listIterator()
        while (iterator.hasNext()) {
            val model = iterator.next()
            // Matching uses ==, so passing an address that is absent from the list leaves every
            // entry with isWork false.
            if (item == model) {
                iterator.set(item.copy(isWork = true))
            } else {
                iterator.set(model.copy(isWork = false))
            }
        }
    }
}
