/*
 * Holds one composable lambda, built once and not on every composition, that draws the ic_search
 * drawable resource as an Image.
 */
package com.alvarix.ui.my_addresses

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.alvarix.R

private val ComposableSingletonsAddAddressDialog2: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.drawable.ic_search),
        contentDescription = ""
    )
}
