/*
 * Renders the recent searches section: a title followed by a wrapping row of saved searches that
 * RecentSearchItems reads from MyPreferences. Clicking an entry navigates through
 * recentSearchItemClick. Unlike the popular cuisines header, this title is drawn even when no
 * searches are stored.
 */
package com.alvarix.ui.search_restaurant

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.theme.GilroyMediumBoldFont
import com.alvarix.utils.MyPreferences

/**
 * FlowRow requires the ExperimentalLayoutApi opt-in.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun LazyItemScope.RecentSearchHeader(
    modifier: Modifier,
    myPreferences: MyPreferences,
    navController: NavController?
) {
    CommonTextViewSize14(
        modifier = modifier.padding(start = 8.dp, end = 8.dp, bottom = 16.dp),
        text = stringResource(R.string.your_recent_searches),
        fontFamily = GilroyMediumBoldFont
    )
    // FlowRow wraps entries onto new lines rather than scrolling, so every stored search is
    // composed at once.
    FlowRow(horizontalArrangement = Arrangement.spacedBy(1.dp)) {
        /*
        * recent search items
        * if item clicked return RestaurantNCuisineModel object
        * */
        RecentSearchItems(myPreferences, navController)
    }
}
