/*
 * Starts a postcode search when the entered postcode is not blank. It raises the search flag and
 * marks the search as typed rather than coming from the current location. Otherwise it shows a
 * toast asking for a postcode.
 */
package com.alvarix.ui.my_addresses

import android.content.Context
import androidx.compose.runtime.MutableState
import com.alvarix.utils.showCustomToast

internal class SearchPostCodeClickAction(
    private val context: Context,
    private val searchPostCode: MutableState<String>,
    private val callSearchPostcode: MutableState<Boolean>,
    private val isFromCurrentLocation: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        if (searchPostCode.value.trim().isNotEmpty()) {
            callSearchPostcode.value = true
            isFromCurrentLocation.value = false
        } else {
            context.showCustomToast("Please enter postcode")
        }
    }
}
