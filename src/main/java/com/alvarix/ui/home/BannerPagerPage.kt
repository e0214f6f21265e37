package com.alvarix.ui.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.alvarix.R

/**
 * Renders one banner page inside the home-screen [HorizontalPager].  Each
 * page is a fixed 300dp square [Card] with horizontal 6dp padding; the
 * actual image is loaded async via Coil.
 *
 * @param homePageViewModel host ViewModel for [HomePageViewModel.listOfBanners].
 * @param index the page index this [PagerScope] invocation represents.
 */
@Composable
fun PagerScope.BannerPagerPage(homePageViewModel: HomePageViewModel, index: Int) {
    // Padding comes after size, so it sits inside the 300dp square and leaves 300 - 2×6 = 288dp of
    // width for content.
    Card(
        Modifier
            .size(300.dp)
            .padding(horizontal = 6.dp)
            .clickable(
                onClick = EmptyClickAction,
            ),
        RoundedCornerShape(12),
        CardDefaults.cardColors(containerColor = Color.White),
        CardDefaults.cardElevation(4.dp),
    ) {
        // Indexing throws if index falls outside listOfBanners, so the pager's page count must
        // follow that list's size. The placeholder shows while loading and on failure. Crop fills
        // the 150dp strip without stretching the image.
        AsyncImage(
            model = homePageViewModel.listOfBanners[index].image_url,
            contentDescription = "",
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(150.dp),
            placeholder = painterResource(R.drawable.restaurant_banner_placeholder),
            error = painterResource(R.drawable.restaurant_banner_placeholder),
            contentScale = ContentScale.Crop,
        )
    }
}
