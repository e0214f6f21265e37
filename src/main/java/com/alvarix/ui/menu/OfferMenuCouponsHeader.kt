/*
 * Shows the restaurant's voucher section: an "Offers" title followed by a horizontal pager in
 * which each page is an OfferMenuPagerPage. When listOfCoupons is empty, the section renders
 * nothing. listOfCoupons is a SnapshotStateList, so adding the first voucher recomposes this and
 * reveals the section. The modifier, restaurantState and isLoadingState are passed straight
 * through to every page.
 */
package com.alvarix.ui.menu

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.model.Restaurant
import com.alvarix.model.RestaurantVoucher
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.theme.GilroySemiFont

class OfferMenuCouponsHeader(
    private val listOfCoupons: SnapshotStateList<RestaurantVoucher>,
    private val modifier: Modifier,
    private val pagerState: PagerState,
    private val restaurantState: MutableState<Restaurant>,
    private val isLoadingState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(
        item: LazyItemScope,
    ) {
        if (listOfCoupons.isNotEmpty()) {
            CommonTextViewSize16(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(20.dp, 10.dp),
                text = "Offers",
                fontSize = 20.sp,
                fontWeight = FontWeight(500),
                fontFamily = GilroySemiFont,
                textAlign = TextAlign.Start,
            )
            // The page count comes from pagerState, and each page indexes listOfCoupons by its
            // number. The two must agree, or a page lookup throws IndexOutOfBoundsException.
            // Inside the lambda, this is the PagerScope handed to the page.
            HorizontalPager(state = pagerState, pageContent = { page ->
                OfferMenuPagerPage(
                    modifier = modifier,
                    restaurantState = restaurantState,
                    isLoadingState = isLoadingState,
                    listOfCoupons = listOfCoupons
                )(this, page)
            })
        }
    }
}
