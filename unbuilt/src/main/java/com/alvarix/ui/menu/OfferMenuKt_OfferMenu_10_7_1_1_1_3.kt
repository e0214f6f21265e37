/*
 * Draws a restaurant banner inside a card slot. It reads image_url from the Restaurant behind
 * restaurant_delegate, and it uses the restaurant_banner_placeholder drawable for both the
 * placeholder and the error painter. Its modifier is wrapped in shimmerBackground, driven by the
 * is_loading_delegate value, and everything is then passed to V5.c_2.b.
 */
package com.alvarix.ui.menu

import G.A_2
import G.B_2
import Z.Y_2
import Z.m_2
import androidx.compose.foundation.layout.c_2
import com.alvarix.R
import com.alvarix.utils.shimmerBackground
import h7.a_2
import m0.r_2

private class OfferMenuKt_OfferMenu_10_7_1_1_1_3(
  modifier: r_2,
  restaurantDelegate: Y_2<Restaurant>,
  isLoadingDelegate: Y_2<Boolean>,
) : Function3<A_2, m_2, Int, Unit> {
  private val modifier: r_2

  private val restaurant_delegate: Y_2<Restaurant>

  private val is_loading_delegate: Y_2<Boolean>

  init {
    this.modifier = modifier
    this.restaurant_delegate = restaurantDelegate
    this.is_loading_delegate = isLoadingDelegate
  }

  override fun invoke(cardScope: A_2, composer: m_2, i: Int) {
    val imageUrl = OfferMenu_lambda_5(this.restaurant_delegate).image_url
    val placeholderPainter = a_2.u(R.drawable.restaurant_banner_placeholder, composer, 0)
    val errorPainter = a_2.u(R.drawable.restaurant_banner_placeholder, composer, 0)
    // The cast requires the card scope passed in to be a B_2; any other A_2 implementation throws
    // ClassCastException here.
    val imageModifier = (cardScope as B_2).b(m0.b_2.A, this.modifier).then(c_2.c)
    val isLoading = OfferMenu_lambda_48(this.is_loading_delegate)
    // A true loading value gives the image a shimmer background; false leaves the image modifier
    // as built above.
    V5.c_2.b(imageUrl, null, shimmerBackground(imageModifier, N.i_2.a, isLoading), placeholderPainter, errorPainter, null, null, null, composer, 36912, 0, 16352)
  }
}
