/*
 * Turns a Cuisine into display text from its cuisine_name through toNonNullString, usable wherever
 * a Cuisine-to-text lambda is expected.
 */
package com.alvarix.ui.business_information

import com.alvarix.model.Cuisine
import com.alvarix.ui.common_widget.toNonNullString

object CuisineNameFormatter : Function1<Cuisine, CharSequence> {
  override fun invoke(cuisine: Cuisine): CharSequence {
    return cuisine.cuisine_name.toNonNullString()
  }
}
