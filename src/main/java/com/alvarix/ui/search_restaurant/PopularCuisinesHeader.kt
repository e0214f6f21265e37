/*
 * Renders the popular cuisines section inside a lazy list item: a title followed by a horizontal
 * row of cuisine entries built by cuisineItems. Nothing is drawn when the list is null or empty.
 */
package com.alvarix.ui.search_restaurant

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.model.Cuisine
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.theme.GilroyMediumBoldFont

@Composable
fun LazyItemScope.PopularCuisinesHeader(
    cuisineList: List<Cuisine>?,
    modifier: Modifier,
    navController: NavController?
) {
    // Both early returns come before the title, so an absent or empty list leaves no lone heading.
    val mCuisineList = cuisineList ?: return
    if (mCuisineList.isEmpty()) return
    CommonTextViewSize14(
        modifier = modifier.padding(horizontal = 16.dp, vertical = 10.dp),
        text = stringResource(R.string.popular_cuisines),
        fontFamily = GilroyMediumBoldFont
    )
    // The row holds at most five entries because cuisineItems truncates the list.
    LazyRow(horizontalArrangement = Arrangement.spacedBy(1.dp)) {
        cuisineItems(mCuisineList, navController)
    }
}
