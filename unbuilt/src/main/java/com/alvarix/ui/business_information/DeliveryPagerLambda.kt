/*
 * Returns a composable lambda that shows a horizontal pager; each page index picks the item at
 * that index from deliveryList and renders it with DeliveryPageContent.
 */
package com.alvarix.ui.business_information

import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier

fun DeliveryPagerLambda(
  pagerState: PagerState,
  deliveryList: SnapshotStateList<*>,
  modifier: Modifier
): @Composable () -> Unit = {
  HorizontalPager(state = pagerState) { page ->
    val item = deliveryList[page]
    DeliveryPageContent(item, modifier)
  }
}
