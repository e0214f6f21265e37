/*
 * Turns a location fix into a one-line address and stores it in shared Compose state. The
 * coordinates are geocoded, the first address line and the postal code are joined, and commas are
 * turned into spaces. A null fix or a null geocoding result leaves the text unchanged.
 */
package com.alvarix.ui.my_addresses

import android.content.Context
import android.location.Address
import android.location.Location
import androidx.compose.runtime.MutableState
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.utils.MyLocation
import com.alvarix.utils.getAddressByLocation

class LocationUpdater(
    private val context: Context,
    private val `currentAddressDelegate`: MutableState<String>
) : MyLocation.LocationResult() {
    override fun gotLocation(location: Location?) {
        if (location != null) {
            try {
                val latitude = location.latitude
                val longitude: Double = location.longitude
                val address: Address? = this.context.getAddressByLocation(latitude, longitude)
                if (address != null) {
                    // Joins the first address line and the postal code into one line
                    val builder = StringBuilder()
                    val addressLine: String = address.getAddressLine(0).toNonNullString()
                    val string: String? = if (addressLine.length <= 0) null else addressLine
                    if (string != null) {
                        builder.append(string)
                        builder.append(", ")
                    }
                    val postalCode: String = address.postalCode.toNonNullString()
                    val str: String? = if (postalCode.length <= 0) null else postalCode
                    if (str != null) {
                        builder.append(str)
                    }
                    // For example, line "1 Main St" and code "12345" build "1 Main St, 12345",
                    // which then becomes "1 Main St  12345" with two spaces.
                    val replaced = builder.toString().replace(',', ' ')
                    // Results shorter than three characters are dropped, so a lone two-letter
                    // postal code leaves the text unchanged.
                    if (replaced.toNonNullString() != "" && replaced.length >= 3) {
                        this.`currentAddressDelegate`.value = replaced
                    }
                }
            } catch (e: Exception) {
                // Failures are printed, and the shown text keeps its previous value.
                e.printStackTrace()
            }
        }
    }
}
