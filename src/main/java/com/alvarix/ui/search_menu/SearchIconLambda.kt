/*
 * Provides a stored composable lambda that draws the search drawable, for passing wherever a
 * composable icon slot is expected.
 */
package com.alvarix.ui.search_menu

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.alvarix.R

/**
 * The null content description makes accessibility services treat the icon as decorative, so they
 * announce nothing for it.
 */
internal val SearchIconLambda: @Composable () -> Unit = {
    Image(
        painterResource(R.drawable.ic_search),
        null
    )
}
