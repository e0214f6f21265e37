/*
 * Draws the 6dp divider under the category tab row in the grey_D9D9D9 colour, as a composable
 * function object that can be passed straight into a tab row's divider slot.
 */
package com.alvarix.ui.menu

import androidx.compose.foundation.layout.height
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.alvarix.R

@ExperimentalMaterial3Api
internal class OfferMenuDivider(private val modifier: Modifier) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        HorizontalDivider(modifier = modifier.height(6.dp), color = colorResource(id = R.color.grey_D9D9D9))
    }
}
