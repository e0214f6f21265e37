/*
 * Draws the search icon image with no content description, so accessibility services skip it.
 */
package com.alvarix.ui.restaurant_list

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.alvarix.R

@Composable
internal fun searchIcon() {
    Image(
        painter = painterResource(id = R.drawable.ic_search),
        contentDescription = null
    )
}
