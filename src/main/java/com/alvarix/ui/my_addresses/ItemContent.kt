/*
 * Renders one row of the address list by taking the address at the given index and passing it to
 * AddressRow along with the loading flag, the view model and four callbacks. The callbacks share
 * Compose state with the screen: editing writes the edit model and flag, deleting writes the
 * delete model and flag and calls the API, and the default and work actions rewrite the shared
 * list in place.
 */
package com.alvarix.ui.my_addresses

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.alvarix.base.BaseViewModel
import com.alvarix.model.AddressModel

class ItemContent(
    private val items: List<*>,
    private val `baseViewModel`: BaseViewModel,
    private val `editAddressModelDelegate`: MutableState<AddressModel>,
    private val `editAddressDelegate`: MutableState<Boolean>,
    private val list: SnapshotStateList<AddressModel>,
    private val `showLoadingDelegate`: MutableState<Boolean>,
    private val `deleteAddressModelDelegate`: MutableState<AddressModel?>,
    private val `deleteAddressCallDelegate`: MutableState<Boolean>
) {
    /**
     * An index outside items throws from get before AddressRow runs; the delete action is built
     * anew on each composition, while the other three are kept by remember.
     */
    @Composable
    public final fun invoke(
        itemScope: LazyItemScope,
        index: Int
    ) {
        // Every entry of items must be an AddressModel, or the cast throws ClassCastException.
        // Reading the loading state here recomposes the row when it changes.
        AddressRow(
            item = this.items.get(index) as AddressModel,
            loading = this.`showLoadingDelegate`.value,
            viewModel = this.`baseViewModel`,
            itemAction = AddressRowItemAction1(
                deleteAddressModelDelegate = this.`deleteAddressModelDelegate`,
                deleteAddressCallDelegate = this.`deleteAddressCallDelegate`,
                baseViewModel = this.`baseViewModel`
            ),
            editItemAction = remember(this.`editAddressModelDelegate`, this.`editAddressDelegate`) {
                // Remembered against both edit states, so the same action object is reused across
                // recompositions until either state object changes.
                AddressRowEditItemAction1(
                    editAddressModelDelegate = this.`editAddressModelDelegate`,
                    editAddressDelegate = this.`editAddressDelegate`
                )
            },
            defAddressAction = remember(this.list) {
                // Keyed on list alone, the only state this action touches.
                AddressRowDefAddressAction1(
                    list = this.list
                )
            },
            workAddressAction = remember(this.list) {
                AddressRowWorkAddressAction1(
                    list = this.list
                )
            }
        )
    }
}
