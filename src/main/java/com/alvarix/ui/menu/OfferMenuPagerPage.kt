/*
 * Renders one voucher page of the offers pager. The restaurant's first promotion image fills a
 * rounded banner, with a translucent overlay holding the voucher's uppercase title and its
 * message. The page number selects the voucher from listOfCoupons. The banner image, however,
 * depends only on restaurantState, so every page shows the same picture. isLoadingState toggles a
 * shimmer over the image. Snapshot state is read in composition, so the page recomposes when any
 * of these change.
 */
package com.alvarix.ui.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.alvarix.R
import com.alvarix.model.Restaurant
import com.alvarix.model.RestaurantVoucher
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.FredokaNormalFont
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.ui.theme.white
import com.alvarix.utils.shimmerBackground

class OfferMenuPagerPage(
    private val modifier: Modifier,
    private val restaurantState: MutableState<Restaurant>,
    private val isLoadingState: MutableState<Boolean>,
    private val listOfCoupons: SnapshotStateList<RestaurantVoucher>,
) {
    @Composable
    operator fun invoke(
        pagerScope: PagerScope,
        page: Int,
    ) {
        // Uses the first promotion's image_url, or an empty string when promotions is null or has
        // no entries. For example, with two promotions, the image comes from index 0. With an
        // empty list, it is "".
        val painter =
            if (restaurantState.value.promotions != null) (if ((restaurantState.value.promotions?.size
                    ?: 0) > 0) restaurantState.value.promotions!![0].image_url else "") else ""
        // The height uses IntrinsicSize.Max, so the Box is as tall as its tallest child's
        // intrinsic height. The clip rounds the corners of both the image and the overlay.
        Box(
            modifier = modifier.padding(horizontal = 20.dp).fillMaxWidth().height(IntrinsicSize.Max)
                .clip(RoundedCornerShape(10.dp))
        ) {
            // The placeholder shows while loading and the error drawable shows if the load fails,
            // so the banner slot is never left blank. The incoming modifier is applied here and on
            // the Box as well, so any padding or size it carries applies at both levels.
            AsyncImage(
                model = painter,
                contentDescription = null,
                modifier = modifier.fillMaxWidth().shimmerBackground(
                    showShimmer = isLoadingState.value
                ),
                placeholder = painterResource(R.drawable.restaurant_banner_placeholder),
                error = painterResource(R.drawable.restaurant_banner_placeholder),
                contentScale = ContentScale.FillBounds,
            )
            // Declared after the image inside the Box, so it draws on top. The 20% black
            // background darkens the banner behind the text.
            Column(
                modifier = Modifier.fillMaxWidth().background(black.copy(alpha = 0.2f), RectangleShape)
                    .height(IntrinsicSize.Max).padding(20.dp, 10.dp)
            ) {
                // A null voucher_title goes through toNonNullString before uppercasing, so this
                // line never calls uppercase on null.
                CommonTextViewSize16(
                    text = listOfCoupons[page].voucher_title.toNonNullString().uppercase(),
                    fontSize = 20.sp,
                    fontWeight = FontWeight(600),
                    color = colorResource(R.color.green_98FFDA),
                    fontFamily = FredokaNormalFont,
                    textAlign = TextAlign.Start
                )
                CommonTextViewSize16(
                    modifier = modifier.padding(top = 12.dp),
                    text = listOfCoupons[page].voucher_message.toNonNullString(),
                    fontWeight = FontWeight(500),
                    color = white,
                    fontFamily = GilroySemiFont,
                    textAlign = TextAlign.Start
                )
                Spacer(modifier = Modifier.height(10.dp))
            }
        }
    }
}
