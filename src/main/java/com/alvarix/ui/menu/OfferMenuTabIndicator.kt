/*
 * Draws the indicator for the selected tab of the category row, positioned by the shared selected
 * index.
 */
package com.alvarix.ui.menu

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alvarix.ui.theme.mateBlack

@ExperimentalMaterial3Api
internal class OfferMenuTabIndicator(private val menuIndexDelegate: MutableIntState) :
    @Composable (List<TabPosition>) -> Unit {
    @Composable
    override fun invoke(tabPositions: List<TabPosition>) {
        // The shared index picks one entry of tabPositions, which holds one entry per tab, so the
        // index must stay below the number of tabs.
        TabRowDefaults.Indicator(Modifier.tabIndicatorOffset(tabPositions[menuIndexDelegate.intValue]), height = 6.dp, color = mateBlack)
    }
}
