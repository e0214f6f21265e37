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
import com.alvarix.ui.online_basket.CartViewModel
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.utils.format

/**
 * Content of the "Rewards" card: a switch bound to [CartViewModel.isRewardsCheck],
 * the rewards points text and the redeem amount. Tapping the row toggles the switch.
 */
@Composable
fun RewardsCard(
    modifier: Modifier,
    viewModel: CartViewModel?,
) {
    // The caller's modifier is reused on the Column, Row, Switch and points text, so anything it
    // carries (size, padding) applies to each of them.
    Column(
        modifier = modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top
    ) {
        CommonTextViewSize16(
            text = "Rewards",
            color = black,
            fontFamily = GilroySemiFont,
            textAlign = TextAlign.Start
        )
        Row(
            modifier = modifier
                .padding(vertical = 10.dp)
                .fillMaxWidth()
                // The Row click is the only way to toggle, so the whole row is one touch target.
                // The flag is flipped and the totals worked out again.
                .clickable(onClick = ToggleRewardsCheck(viewModel)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With onCheckedChange = null the Switch only shows state. Rendering needs viewModel,
            // rewardsPointText and cartRedeem to be non-null, or `!!` throws during composition.
            Switch(
                checked = viewModel!!.isRewardsCheck.value,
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
                text = viewModel.rewardsPointText!!.value,
                fontFamily = GilroySemiFont,
                textAlign = TextAlign.Start,
                modifier = modifier.weight(1f)
            )
            MarginHorizontal(8)
            // The text is the currency symbol, a space, then cartRedeem formatted.
            CommonTextViewSize14(
                text = MyApp.ourInstance.myPreferences.currencySymbol() + " " + (viewModel.cartRedeem!!.value).format(),
                fontFamily = GilroySemiFont
            )
        }
    }
}
