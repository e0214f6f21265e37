package com.alvarix.ui.my_addresses

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.alvarix.base.BaseViewModel
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlin.jvm.internal.Lambda

/**
 * One AddressItemContent serves every row, so all rows share the same edit, delete and loading
 * states.
 */
internal class MyAddressesLazyContent(
    private val list: SnapshotStateList<*>,
    private val baseViewModel: BaseViewModel,
    private val editAddressModel: MutableState<Any?>,
    private val editAddress: MutableState<Any?>,
    private val showLoading: MutableState<Any?>,
    private val deleteAddressModel: MutableState<Any?>,
    private val deleteAddressCall: MutableState<Any?>
) : Lambda<Unit>(1), (LazyListScope) -> Unit {

    // One lazy item per entry of the list, without keys.
    override fun invoke(scope: LazyListScope) {
        // The same list sets the item count and is passed twice to the row content, so rows index
        // the entries that were counted.
        scope.items(
            count = list.size,
            key = null,
            contentType = AddressItemKey(AddressItemContentType, list),
            itemContent = composableLambdaInstance(
                -632812321,
                true,
                AddressItemContent(
                    list = list,
                    baseViewModel = baseViewModel,
                    editAddressModel = editAddressModel,
                    editAddress = editAddress,
                    list2 = list,
                    showLoading = showLoading,
                    deleteAddressModel = deleteAddressModel,
                    deleteAddressCall = deleteAddressCall
                )
            ) as @Composable LazyItemScope.(Int) -> Unit
        )
    }
}
