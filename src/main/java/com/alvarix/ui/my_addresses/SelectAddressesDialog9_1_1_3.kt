/*
 * Draws a text button, with no ripple, that searches by the postcode typed into the shared state.
 * A tap either asks the view model for the postcode list and marks that the API was called, or
 * shows a toast when the field is blank. The label only appears once the field holds some text.
 */
package com.alvarix.ui.my_addresses

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.alvarix.base.BaseViewModel
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.red
import com.alvarix.ui.theme.FredokaNormalFont
import com.alvarix.utils.showCustomToast

class SelectAddressesDialog9_1_1_3(
    private val modifier: Modifier,
    private val baseViewModel: BaseViewModel,
    private val context: Context,
    private val searchPostCode: MutableState<String>,
    private val isCallSearchPostCodeApi: MutableState<Boolean>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // No ripple on the button (CustomRipple drew none).
        CompositionLocalProvider(LocalRippleConfiguration provides null) {
            // The check trims the text but the request sends the untrimmed value. So "  " shows
            // the toast, while " AB1 " is sent with its spaces.
            TextButton(onClick = {
                if ((searchPostCode.value.trim()).length > 0) {
                    baseViewModel.getPostCodeListApi(searchPostCode.value.toNonNullString())
                    // The flag is set after the request is issued, and both calls happen on the
                    // same tap.
                    isCallSearchPostCodeApi.value = true
                } else {
                    context.showCustomToast("Please enter postcode")
                }
            }, modifier = modifier.padding(end = 10.dp), contentPadding = PaddingValues(0.dp)) {
                // This test does not trim, so whitespace-only text shows "Search" even though
                // tapping it then only gives the toast.
                if (searchPostCode.value.toNonNullString() != "") {
                    CommonTextViewSize14(
                        text = "Search",
                        fontWeight = FontWeight(500),
                        color = red,
                        fontFamily = FredokaNormalFont
                    )
                }
            }
        }
    }
}
