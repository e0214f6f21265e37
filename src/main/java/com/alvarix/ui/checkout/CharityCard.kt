/*
 * Draws the checkout charity section: a heading, then one row holding a switch, the charity
 * message and the charity amount, all read from the cart view model's site settings. The state
 * lives in CartViewModel. isCharityCheck drives the switch. A tap on the row flips that flag,
 * writes the matching amount into cartCharity and then calls cartCalculations. The currency symbol
 * comes from the app preferences.
 */
package com.alvarix.ui.checkout

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.alvarix.utils.currencySymbol
import com.alvarix.base.MyApp
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.MarginHorizontal
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.online_basket.CartViewModel
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.utils.format

/**
 * Content of the "Charity" card: a switch to opt in to the site's charity
 * donation, with the charity message and amount. Tapping the row toggles the
 * donation and recalculates the cart.
 */
@Composable
fun CharityCard(
    modifier: Modifier,
    viewModel: CartViewModel?,
) {
    // The same modifier is passed on to the Column, Row, Switch and message text, so whatever the
    // caller supplies applies to each of them.
    Column(
        modifier = modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top
    ) {
        CommonTextViewSize16(
            text = "Charity",
            color = black,
            fontFamily = GilroySemiFont,
            textAlign = TextAlign.Start
        )
        Row(
            modifier = modifier
                .padding(vertical = 10.dp)
                .fillMaxWidth()
                .clickable(

                    ) {
                    // The flag is flipped first, so the amount below is chosen from the new state
                    // rather than the old one.
                    viewModel!!.isCharityCheck.value = !viewModel.isCharityCheck.value
                    // Example: switching on with charity_amount 2.5 gives cartCharity 2.5.
                    // Switching off, or having no site settings value, gives 0f.
                    val charityFloat =
                        if (viewModel.isCharityCheck.value && viewModel.siteSettings!!.value != null) {
                            viewModel.siteSettings!!.value!!.charity_amount
                        } else {
                            0f
                        }
                    viewModel.cartCharity.value = charityFloat
                    // This runs after cartCharity is written, so the recalculation sees the new
                    // amount.
                    viewModel.cartCalculations()
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With onCheckedChange set to null, the switch only shows isCharityCheck; taps reach
            // the Row's clickable instead.
            Switch(
                checked = viewModel!!.isCharityCheck.value,
                onCheckedChange = null,
                modifier = modifier
                    .scale(scale = 0.7f)
                    .fillMaxHeight(),
                colors = SwitchDefaults.colors(
                    checkedTrackColor = black,
                    checkedThumbColor = black
                )
            )
            CommonTextViewSize14(
                text = viewModel.siteSettings!!.value!!.charity_message.toNonNullString(),
                fontFamily = GilroySemiFont,
                textAlign = TextAlign.Start,
                modifier = modifier.weight(1f)
            )
            MarginHorizontal(8)
            // This shows the configured charity_amount as symbol, space, then the formatted
            // number, whether or not the switch is on.
            CommonTextViewSize14(
                text = MyApp.ourInstance.myPreferences.currencySymbol() + " " + (viewModel.siteSettings!!.value!!.charity_amount).format(),
                fontFamily = GilroySemiFont
            )
        }
    }
}
