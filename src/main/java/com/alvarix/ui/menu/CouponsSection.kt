/*
 * Adds the offers block to the menu list: an "Offers" heading and a horizontal pager whose pages
 * are CouponPagerItem instances. Nothing is drawn when listOfCoupons is empty, which also keeps
 * CouponPagerItem from indexing into an empty list. The pager passes the same coupon list,
 * restaurant state and loading state to every page.
 */
package com.alvarix.ui.menu

import androidx.compose.foundation.ExperimentalFoundationApi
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.model.Restaurant
import com.alvarix.model.RestaurantVoucher
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.theme.GilroySemiFont

class CouponsSection(
    val listOfCoupons: SnapshotStateList<RestaurantVoucher>,
    val modifier: Modifier,
    val pagerState: PagerState,
    val restaurantState: MutableState<Restaurant>, val isLoadingState: MutableState<Boolean>,
) {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun invoke(
        itemScope: LazyItemScope
    ) {
        if (listOfCoupons.isNotEmpty()) {
            CommonTextViewSize16(
                text = "Offers",
                fontSize = 20.sp,
                modifier = modifier.fillMaxWidth(1f).padding(vertical = 10.dp, horizontal = 20.dp),
                fontWeight = FontWeight.W500,
                fontFamily = GilroySemiFont,
                maxLines = 5,
            )
            // Each page composes a fresh CouponPagerItem with this PagerScope and its page number.
            // The page count comes from pagerState, and every page index is used to index
            // listOfCoupons.
            HorizontalPager(
                state = pagerState,
            ) { page: Int ->
                CouponPagerItem(modifier, restaurantState, isLoadingState, listOfCoupons).invoke(this, page)

            }
        }
    }
}
