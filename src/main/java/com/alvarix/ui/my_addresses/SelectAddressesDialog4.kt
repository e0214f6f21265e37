/*
 * Turns a device location fix into display text for the address field and, unless only the
 * location was wanted, starts a postcode lookup. It finds an address for the coordinates, joins
 * its first address line and postcode, and stores the result in the shared currentAddress state.
 * It then clears the loading, current-location and searching flags whether or not an address was
 * found.
 */
package com.alvarix.ui.my_addresses

import android.content.Context
import android.location.Location
import androidx.compose.runtime.MutableState
import com.alvarix.base.BaseViewModel
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.utils.MyLocation
import com.alvarix.utils.getAddressByLocation

class SelectAddressesDialog4(
    private val context: Context,
    private val baseViewModel: BaseViewModel,
    private val currentAddress: MutableState<String>,
    private val fetchOnlyLocation: MutableState<Boolean>,
    private val isCallSearchPostCodeApi: MutableState<Boolean>,
    private val showLoading: MutableState<Boolean>,
    private val isCurrentLocation: MutableState<Boolean>,
    private val isSearchingLocation: MutableState<Boolean>
) : MyLocation.LocationResult() {
    override fun gotLocation(location: Location?) {
        try {
            location?.let {
                // A null location or a null geocoder result skips straight to clearing the flags,
                // so currentAddress keeps its old value.
                val currentAddress = context.getAddressByLocation(it.latitude, it.longitude)
                currentAddress?.let {
                    // Strip separators left over when a part of the address is missing
                    val currLocation = buildString {
                        it.getAddressLine(0).toNonNullString().takeIf { it.isNotEmpty() }?.let {
                            append(it)
                            append(", ")
                        }
                        it.postalCode.toNonNullString().takeIf { it.isNotEmpty() }?.let {
                            append(it)
                        }
                    }.trim(',', ' ')
                    // Results shorter than three characters are dropped. For example, line "A"
                    // with an empty postcode becomes "A, ", which trims to "A" and is ignored.
                    if (currLocation.toNonNullString()
                            .isNotEmpty() && currLocation.length >= 3
                    ) {
                        this@SelectAddressesDialog4.currentAddress.value = currLocation
                        // SelectAddressesDialog2_1 sets fetchOnlyLocation to true and
                        // SelectAddressesDialog9_1_1_4 sets it to false. So only the button path
                        // reaches the postcode API, and it sends the raw postcode, not the joined
                        // text.
                        if (!fetchOnlyLocation.value) {
                            baseViewModel.getPostCodeListApi(it.postalCode.toNonNullString())
                            isCallSearchPostCodeApi.value = true
                        }
                    }
                }

            }

            // Clearing the flags here covers found, not-found and null-location cases alike.
            showLoading.value = false
            isCurrentLocation.value = false
            isSearchingLocation.value = false
        } catch (e: Exception) {
            showLoading.value = false
            isCurrentLocation.value = false
            isSearchingLocation.value = false
        }
    }
}
