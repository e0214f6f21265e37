/*
 * Keeps three stored composable lambdas for an address selection dialog: the placeholder and
 * leading icon of a post code search field, and the label of an add address button. The first two
 * take no receiver and match the add-address dialog's versions in text, alpha, size and icon. The
 * third needs a RowScope receiver, so it belongs in a row-based slot.
 */
package com.alvarix.ui.my_addresses

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.theme.FredokaNormalFont
import com.alvarix.ui.theme.GilroyNormalFont
import com.alvarix.ui.theme.mateBlack

/**
 * Unlike the placeholder text, which is hardcoded, the button label reads its text from a string
 * resource, so it is resolved for the current configuration.
 */
object ComposableSingletonsSelectAddressesDialogKt {
    // Placeholder of the post code search field
    internal val lambda_1: @Composable () -> Unit = {
        Text(
            text = "Search for Post Code",
            modifier = Modifier.alpha(0.5f),
            color = mateBlack,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = GilroyNormalFont,
        )
    }

    // Leading search icon of the post code search field
    internal val lambda_2: @Composable () -> Unit = {
        Image(painterResource(R.drawable.ic_search), "")
    }

    // Content of the "add address" button
    internal val lambda_3: @Composable RowScope.() -> Unit = {
        CommonTextViewSize16(
            text = stringResource(R.string.add_address),
            fontWeight = FontWeight(500),
            color = colorResource(R.color.primary_color),
            fontFamily = FredokaNormalFont,
        )
    }
}
