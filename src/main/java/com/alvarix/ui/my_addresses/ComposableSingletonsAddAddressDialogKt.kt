/*
 * Holds two fixed composable lambdas for a post code search field: a half-transparent placeholder
 * text and a search icon. Each is stored once as an object property, so the same lambda instance
 * is reused wherever it is passed.
 */
package com.alvarix.ui.my_addresses

import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.ui.theme.GilroyNormalFont
import com.alvarix.ui.theme.mateBlack

/**
 * Both properties are internal, so they are reachable only within this module. They capture no
 * state and render the same content on each call.
 */
object ComposableSingletonsAddAddressDialogKt {
    // Placeholder of the post code search field
    internal val lambda_1: @Composable () -> Unit = {
        Text(
            "Search for Post Code",
            color = mateBlack,
            fontFamily = GilroyNormalFont,
            modifier = Modifier
                .alpha(.5f),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
        )
    }

    // Leading search icon of the post code search field
    internal val lambda_2: @Composable () -> Unit = {
        Image(painterResource(R.drawable.ic_search), "")
    }
}
