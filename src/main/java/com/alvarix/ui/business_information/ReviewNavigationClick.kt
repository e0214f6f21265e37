/*
 * Dismisses the caller's UI, then navigates to the review screen with the restaurant serialized to
 * JSON as the last segment of the route.
 */
package com.alvarix.ui.business_information

import android.net.Uri
import androidx.navigation.NavController
import com.alvarix.model.Restaurant
import com.alvarix.ui.app_navigation.NavigationItem
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ReviewNavigationClick(
    private val onDismiss: () -> Unit,
    private val restaurant: Restaurant?,
    private val scope: CoroutineScope,
    private val navController: NavController
) {
    operator fun invoke() {
        // Dismissal is requested before navigation is launched.
        onDismiss()

        val data = restaurant
        // Uri.encode escapes characters such as braces, quotes and slashes so the JSON fits into
        // one route segment, and a null restaurant serializes as the text null.
        val jsonData = Uri.encode(Gson().toJson(data))
        scope.launch {
            navController.navigate("${NavigationItem.ReviewScreen.route}/$jsonData")
        }
    }
}
