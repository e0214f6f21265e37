/*
 * Starts turn-by-turn navigation in the Google Maps app toward the restaurant's source coordinates
 * by firing an ACTION_VIEW intent with a google.navigation URI.
 */
package com.alvarix.ui.business_information

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.alvarix.model.Restaurant

class OpenNavigationAction(private val restaurant: Restaurant, private val context: Context) {

    operator fun invoke() {
        // A null or non-numeric coordinate becomes 0.0, so a latitude of "abc" yields
        // q=0.0,<longitude>.
        val latitude = restaurant.sourcelatitude?.toDoubleOrNull() ?: 0.0
        val longitude = restaurant.sourcelongitude?.toDoubleOrNull() ?: 0.0

        val gmmIntentUri = Uri.parse("google.navigation:q=${latitude},${longitude}")
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        // Limiting the intent to this package means startActivity throws ActivityNotFoundException
        // when that app is absent.
        mapIntent.setPackage("com.google.android.apps.maps")
        context.startActivity(mapIntent)
    }
}
