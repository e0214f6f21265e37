/*
 * Placeholder text for the cuisine search, read from a string resource and drawn at 14sp and
 * weight 400 in the Gilroy font with the mateBlack color.
 */
package com.alvarix.ui.all_cuisines

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.ui.theme.GilroyNormalFont
import com.alvarix.ui.theme.mateBlack

private class CuisineSearchHint(
    private val modifier: Modifier,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            text = stringResource(R.string.search_for_cuisines),
            modifier = modifier.alpha(0.5f),
            color = mateBlack,
            fontSize = 14.sp,
            fontFamily = GilroyNormalFont,
            fontWeight = FontWeight(400)
        )
    }
}
