/*
 * Draws the postcode search trigger as a text button with no ripple and no inner padding. Its
 * label appears only while the postcode text is non-empty. With empty text the button is still
 * composed and clickable, but shows nothing. A click runs a SearchPostCodeClickAction over the
 * same shared states.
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
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.FredokaNormalFont
import com.alvarix.ui.theme.red

/**
 * A text button that starts a postcode search through SearchPostCodeClickAction.
 */
internal class SearchPostCodeRipple(
    private val modifier: Modifier,
    private val context: Context,
    private val searchPostCode: MutableState<String>,
    private val callSearchPostcode: MutableState<Boolean>,
    private val isFromCurrentLocation: MutableState<Boolean>,
) {
    /**
     * Reads searchPostCode.value during composition, so the label appears or disappears as the
     * text changes.
     */
    @Composable
    operator fun invoke() {
        // No ripple on the button (CustomRipple drew none).
        CompositionLocalProvider(LocalRippleConfiguration provides null) {
            // A new click action is built on each recomposition, and it holds only references to
            // the shared states.
            TextButton(
                onClick = SearchPostCodeClickAction(context, searchPostCode, callSearchPostcode, isFromCurrentLocation),
                modifier = modifier.padding(start = 0.dp, end = 10.dp),
                contentPadding = PaddingValues(
                    start = 0.dp,
                    top = 0.dp,
                    end = 0.dp,
                    bottom = 0.dp
                ),
                content = {
                    if (searchPostCode.value.toNonNullString() != "") {
                        // The label also shows for whitespace-only text, and in that case a click
                        // shows the toast instead of searching.
                        CommonTextViewSize14(
                            text = "Search",
                            fontWeight = FontWeight(500),
                            color = red,
                            fontFamily = FredokaNormalFont
                        )
                    }
                }
            )
        }
    }
}
