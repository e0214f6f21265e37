/*
 * Maps an offer to its offer_name, throwing NullPointerException when that name is null.
 */
package com.alvarix.ui.restaurant_list

import com.alvarix.model.OfferText

internal object PopularRestaurantRowOfferName3 : (OfferText) -> CharSequence {
  override operator fun invoke(offer: OfferText): CharSequence {
    return offer.offer_name!!
  }
}
