/*
 * Renders one page of the offers pager: a rounded 150dp banner image, a dark overlay with the
 * voucher's title and message, and a row of page dots. The voucher text comes from listOfCoupons
 * at the given page. The banner image comes from the restaurant's promotions, so every page shows
 * the same picture. The dots are drawn from the whole coupon list and mark the current page, so
 * each page repeats the indicator with a different dot highlighted.
 */
package com.alvarix.ui.menu

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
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
import com.alvarix.ui.theme.red
import com.alvarix.ui.theme.white
import com.alvarix.utils.shimmerBackground

internal class CouponPagerItem(
    val modifier: Modifier,
    val restaurantState: MutableState<Restaurant>,
    val isLoadingState: MutableState<Boolean>,
    val listOfCoupons: SnapshotStateList<RestaurantVoucher>
) {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun invoke(
        pagerScope: PagerScope,
        page: Int
    ) {
        val promotions = restaurantState.value.promotions
        // Only the first promotion's image is used, whatever the page; with null or empty
        // promotions the model is an empty string.
        val image = if (promotions != null && promotions.size > 0) {
            promotions[0].image_url
        } else ""
        val thisModifier = modifier
            .padding(horizontal = 20.dp)
            .fillMaxWidth(1f)
            .height(150.dp)
            .clip(RoundedCornerShape(10.dp))
        Box(modifier = thisModifier) {
            // The image fills the banner width and is cropped to the 150dp height; the same
            // placeholder drawable is used while loading and on error.
            AsyncImage(
                model = image,
                contentDescription = null,
                modifier = modifier.fillMaxWidth(1f).shimmerBackground(
                    showShimmer = isLoadingState.value
                ),
                placeholder = painterResource(R.drawable.restaurant_banner_placeholder),
                error = painterResource(R.drawable.restaurant_banner_placeholder),
                contentScale = ContentScale.Crop
            )

            // The 40% black layer covers the whole banner so the white and green text stays
            // readable over any image.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        black.copy(alpha = 0.4f),
                        shape = RectangleShape
                    )
                    .padding(
                        horizontal = 20.dp,
                        vertical = 10.dp
                    )
            ) {
                // page is used directly as an index into listOfCoupons; the number of pages comes
                // from the PagerState the section is given, not from this list.
                CommonTextViewSize16(
                    text = listOfCoupons[page].voucher_title.toNonNullString().uppercase(),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.W600,
                    color = colorResource(id = R.color.green_98FFDA),
                    fontFamily = FredokaNormalFont,
                    maxLines = 5,
                )
                CommonTextViewSize16(
                    text = if (listOfCoupons[page].voucher_to.toNonNullString() != "") {
                        listOfCoupons[page].voucher_message.toNonNullString() + " valid till " +
                                listOfCoupons[page].voucher_to
                    } else listOfCoupons[page].voucher_message.toNonNullString(),
                    modifier = modifier.padding(top = 12.dp),
                    fontWeight = FontWeight.W500,
                    color = white,
                    fontFamily = GilroySemiFont,
                    maxLines = 5,
                )
                Spacer(modifier = Modifier.height(10.dp))
            }
            // Page indicator dots, the current page is drawn wider and red
            Row(modifier.align(Alignment.BottomCenter).padding(bottom = 10.dp)) {
                // There is one dot per coupon: with 3 coupons on page 1 the widths are 5dp, 12dp
                // and 5dp, each followed by 4dp of space, and only the middle dot is red.
                listOfCoupons.forEachIndexed { index, _ ->
                    val dotModifier = modifier
                        .padding(end = 4.dp)
                        .size(
                            width = if (index == page) 12.dp else 5.dp,
                            height = 5.dp
                        )
                    Box(
                        modifier = dotModifier.clip(CircleShape)
                            .background(
                                if (index == page) red
                                else white,
                                shape = CircleShape
                            )
                    )
                }
            }
        }
    }
}
