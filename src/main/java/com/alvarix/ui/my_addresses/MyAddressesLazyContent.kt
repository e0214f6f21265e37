package com.alvarix.ui.my_addresses

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.alvarix.base.BaseViewModel
import com.alvarix.model.AddressModel

/**
 * One ItemContent serves every row, so all rows share the same edit, delete and loading
 * states.
 */
internal class MyAddressesLazyContent(
    private val list: SnapshotStateList<AddressModel>,
    private val baseViewModel: BaseViewModel,
    private val editAddressModel: MutableState<AddressModel>,
    private val editAddress: MutableState<Boolean>,
    private val showLoading: MutableState<Boolean>,
    private val deleteAddressModel: MutableState<AddressModel?>,
    private val deleteAddressCall: MutableState<Boolean>
) : (LazyListScope) -> Unit {

    // One lazy item per entry of the list, without keys.
    override fun invoke(scope: LazyListScope) {
        // The same list sets the item count and is passed twice to the row content, so rows index
        // the entries that were counted.
        val content = ItemContent(
            list,
            baseViewModel,
            editAddressModel,
            editAddress,
            list,
            showLoading,
            deleteAddressModel,
            deleteAddressCall
        )
        scope.items(
            count = list.size,
            key = null,
            contentType = ItemContentTypeLookup(ItemKeyFallback, list)
        ) { index -> content.invoke(this, index) }
    }
}
