/*
 * Returns an OfferText's offer_name as text, throwing NullPointerException when it is null.
 */
package com.alvarix.ui.home

import com.alvarix.model.OfferText

object OfferNameSelector : (OfferText) -> CharSequence {
    override fun invoke(it: OfferText): CharSequence {
        return it.offer_name!!
    }
}
