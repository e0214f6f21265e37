/*
 * Turns a location fix into a one-line address and then clears the loading, current-location and
 * searching flags. gotLocation reverse-geocodes the coordinates and joins the first address line
 * and the postal code with ", ". It stores the result in currentAddress only if it has at least
 * three characters. Every path, including a null fix or a thrown exception, ends with all three
 * flags false.
 */
package com.alvarix.ui.my_addresses

import android.content.Context
import android.location.Location
import androidx.compose.runtime.MutableState
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.utils.MyLocation
import com.alvarix.utils.getAddressByLocation

class MyAddressesLocationResult(
    private val context: Context,
    private val currentAddress: MutableState<String?>,
    private val showLoading: MutableState<Boolean>,
    private val isCurrentLocation: MutableState<Boolean>,
    private val isSearchingLocation: MutableState<Boolean>
) : MyLocation.LocationResult() {

    override fun gotLocation(location: Location?) {
        try {
            location?.let { loc ->
                val latitude: Double = loc.getLatitude()
                val longitude: Double = loc.getLongitude()
                // A null geocoding result leaves currentAddress unchanged but still reaches the
                // flag reset below.
                context.getAddressByLocation(latitude, longitude)?.let { address ->
                    val addr: StringBuilder = StringBuilder()
                    val addressLine: String? = address.getAddressLine(0)
                    val addressLineText: String = toNonNullString(addressLine)
                    val nonEmptyAddressLine: String? = if (addressLineText.length > 0) addressLineText else null
                    nonEmptyAddressLine?.let { addr.append(it).append(", ") }
                    val postalCode: String? = address.getPostalCode()
                    val postalCodeText: String = toNonNullString(postalCode)
                    val nonEmptyPostalCode: String? = if (postalCodeText.length > 0) postalCodeText else null
                    nonEmptyPostalCode?.let { addr.append(nonEmptyPostalCode) }
                    val addressPostal: String = addr.toString().trimEnd(',', ' ')
                    var isValid: Boolean = false
                    val addressPostalText: String = toNonNullString(addressPostal)
                    if (addressPostalText != ""
                        && addressPostal.length >= 3
                    ) {
                        isValid = true
                    }
                    if (isValid) {
                        this.currentAddress.value = addressPostal
                    }
                }
            }
            this.showLoading.value = false
            this.isCurrentLocation.value = false
            this.isSearchingLocation.value = false
        } catch (e: Exception) {
            // Any exception from geocoding or formatting is swallowed, and the flags are still
            // cleared so the screen does not stay in a loading state.
            this.showLoading.value = false
            this.isCurrentLocation.value = false
            this.isSearchingLocation.value = false
        }
    }
}
