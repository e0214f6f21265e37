/*
 * Builds the address picker's lazy list with deliverable addresses first. A tap saves the row's
 * postcode, clears the first-time flag and the default address, and marks only that entry as
 * selected in the shared list. It then stores the entry as the selected address. When opened from
 * home, the tap also returns the address and closes the dialog.
 */
package com.alvarix.ui.my_addresses

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.alvarix.model.AddressModel
import com.alvarix.utils.MyPreferences

internal class SelectAddressesDialogLazyContent(
    private val filterList: List<AddressModel>,
    private val restaurantId: String,
    private val defaultAddressState: MutableState<AddressModel?>,
    private val list: SnapshotStateList<AddressModel>,
    private val preferences: MyPreferences,
    private val fromHome: Boolean,
    private val onDialogResult: (AddressModel, String) -> Unit,
    private val onDismiss: () -> Unit,
    private val firstTimeState: MutableState<Boolean>,
    private val selectedAddressState: MutableState<AddressModel?>,
) : Function1<LazyListScope, Unit> {
    override fun invoke(it: LazyListScope) {
        // Addresses that can be delivered to come first
        val list = filterList.sortedByDescending {
            // sortedByDescending on a boolean puts true first and keeps the order stable, so [A
            // unavailable, B available, C available] becomes [B, C, A].
            it.delivery_status.equals("delivery_available", ignoreCase = true)
        }
        // Rows are keyed by addressKey, and the lazy list requires those keys to be unique within
        // filterList.
        it.items(list, { addressKey(it) }) { address ->
            SavedAddressRow(
                address = address,
                restaurantId = restaurantId,
                defaultAddress = defaultAddress(defaultAddressState),
                onClick = { item ->
                    this@SelectAddressesDialogLazyContent.list.listIterator().apply {
                        // Inside apply, forEach and set act on the shared list's iterator, so each
                        // visited element is replaced in place.
                        preferences.saveCurrentPostcode(toPostcode(item))
                        setFirstTime(firstTimeState, false)
                        setDefaultAddress(defaultAddressState, null)
                        // Mark only the clicked address as selected
                        forEach {
                            // Matching uses equals, so every other entry is rewritten with
                            // isSelect false.
                            if (item == it) {
                                set(item.copy(isSelect = true))
                            } else {
                                set(it.copy(isSelect = false))
                            }
                        }
                        // This is the clicked item as passed in, with its original isSelect value,
                        // not the copy written into the list.
                        setSelectedAddress(selectedAddressState, item)
                        // Outside home, the tap only records the selection and leaves the dialog
                        // open.
                        if (fromHome) {
                            onDialogResult(selectedAddress(selectedAddressState)!!, "")
                            onDismiss()
                        }
                    }
                },
            )
        }
    }
}
