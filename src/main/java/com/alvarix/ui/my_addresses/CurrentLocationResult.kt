/*
 * Receives the result of a location lookup and turns it into readable address text in shared
 * screen state. A non-null location is reverse-geocoded, and the address line and postcode are
 * joined. Commas become spaces, and the text is kept only if it is at least three characters long.
 * Unless only the location was wanted, a postcode list request also starts. The loading and
 * searching flags are cleared at the end of the try and again in the catch.
 */
package com.alvarix.ui.my_addresses

import android.content.Context
import android.location.Location
import androidx.compose.runtime.MutableState
import com.alvarix.base.BaseViewModel
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.utils.MyLocation
import com.alvarix.utils.getAddressByLocation

internal class CurrentLocationResult(
    private val context: Context,
    private val model: BaseViewModel,
    private val currentAddress: MutableState<String>,
    private val fetchOnlyLocation: MutableState<Boolean>,
    private val isCallSearchPostCodeApi: MutableState<Boolean>,
    private val showLoading: MutableState<Boolean>,
    private val isCurrentLocation: MutableState<Boolean>,
    private val isSearchingLocation: MutableState<Boolean>,
) : MyLocation.LocationResult() {
    override fun gotLocation(location: Location?) {
        try {
            location?.let {
                val address = context.getAddressByLocation(location.latitude,
                    location.longitude
                )

                if (address != null) {
                    // Address line followed by the postcode, skipping empty parts
                    val currentAddressString = buildString {
                        address.getAddressLine(0).toNonNullString().ifEmpty { null }?.let { line ->
                            append(line)
                            append(", ")
                        }
                        address.postalCode.toNonNullString().ifEmpty { null }?.let { postalCode ->
                            append(postalCode)
                        }
                    }
                    // Example: "1 High St, AB1 2CD" becomes "1 High St  AB1 2CD" with two spaces,
                    // because the separator's space stays and the comma turns into another.
                    val replacedAddressString = currentAddressString.replace(',', ' ')
                    // A line with no postcode still ends with ", ", which becomes two trailing
                    // spaces that count toward the minimum length of three.
                    if (replacedAddressString.toNonNullString() != "" && replacedAddressString.length >= 3) {
                        currentAddress.value = replacedAddressString
                        // LocationToggleAction sets fetchOnlyLocation when only the location
                        // should be shown, which skips the postcode request.
                        if (!fetchOnlyLocation.value) {
                            model.getPostCodeListApi(address.postalCode.toNonNullString())
                            isCallSearchPostCodeApi.value = true
                        }
                    }
                }
            }
            showLoading.value = false
            isCurrentLocation.value = false
            isSearchingLocation.value = false
        } catch (e: Exception) {
            // This is the same reset as the success path, so a failed geocode does not leave the
            // loading flag set.
            showLoading.value = false
            isCurrentLocation.value = false
            isSearchingLocation.value = false
        }
    }
}
