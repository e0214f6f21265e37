/*
 * Draws a swipeable banner carousel from the view model's banners, with a row of page-indicator
 * bars underneath. Each page is drawn by BannerPagerPage using its page index. The indicator reads
 * pagerState.currentPage, so it follows swipes through the shared pager state.
 */
package com.alvarix.ui.home

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.grey

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LazyItemScope.HomePageBannerItem(
    homePageViewModel: HomePageViewModel,
    pagerState: PagerState,
    modifier: Modifier,
) {
    // With no banners, neither the pager nor the indicator is drawn.
    if (homePageViewModel.listOfBanners.size > 0) {
        // The page count comes from pagerState. The indicator below draws one bar per entry in
        // listOfBanners.
        HorizontalPager(
            state = pagerState, modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .padding(top = 10.dp)
        ) { page -> BannerPagerPage(homePageViewModel, page) }
        // Page indicator: the current page is drawn as a wider, rounded black bar
        Row(
            modifier = modifier
                .padding(vertical = 8.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // For example, with 3 banners on page 1 the bars are 6, 18 and 6 dp wide, and only the
            // middle one is black. The 6 dp border equals the bar height, so it fills each bar.
            repeat(homePageViewModel.listOfBanners.size) {
                Box(
                    modifier
                        .width(if (it == pagerState.currentPage) 18.dp else 6.dp)
                        .height(6.dp)
                        .border(
                            width = 6.dp,
                            color = if (it == pagerState.currentPage) black else grey,
                            shape = if (it == pagerState.currentPage) RoundedCornerShape(3)
                            else CircleShape
                        )
                )

                // The caller's modifier is reused on each bar and spacer as well as on the row, so
                // its settings repeat on every element.
                Spacer(modifier = modifier.padding(start = 6.dp))
            }
        }
    }
}
