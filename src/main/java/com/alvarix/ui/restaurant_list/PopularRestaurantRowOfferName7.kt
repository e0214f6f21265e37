/*
 * Returns an offer's offer_name as text; a null name throws NullPointerException through the
 * non-null assertion.
 */
package com.alvarix.ui.restaurant_list

import com.alvarix.model.OfferText

internal object PopularRestaurantRowOfferName7 : (OfferText) -> CharSequence {
  override operator fun invoke(offer: OfferText): CharSequence {
    return offer.offer_name!!
  }
}
