/*
 * Opens the order-help preview for one order. It reads a JSON string from the back-stack entry's
 * "OrderDetailKey" argument and decodes it into OrderHistory with Gson, using
 * HelpOrderPreviewTypeToken. It then logs the order id and passes the result, which may be null,
 * to HelpOrderPreview.
 */
package com.alvarix.ui.app_navigation

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.alvarix.model.OrderHistory
import com.alvarix.ui.common_widget.requestFullScreen
import com.alvarix.ui.order_help.HelpOrderPreview
import com.google.gson.Gson
import androidx.compose.animation.AnimatedContentScope

internal class HelpOrderPreviewRoute(
    private val navController: NavHostController
) {

    @Composable
    operator fun invoke(
        composable: AnimatedContentScope,
        entry: NavBackStackEntry
    ){

        requestFullScreen(false)

        // Get serialized order detail data
        val orderDataJson: String? = entry.arguments?.getString("OrderDetailKey")

        // A null arguments bundle, a missing key or an empty string all give null. Malformed JSON
        // makes Gson throw JsonSyntaxException, and nothing here catches it. The result is not
        // remembered, so the string is parsed again on each recomposition.
        val orderHistory: OrderHistory? = if (!orderDataJson.isNullOrEmpty()) {
            Gson().fromJson(orderDataJson, HelpOrderPreviewTypeToken().type)
        } else {
            null
        }

        // The id is logged at error level under the tag AppNavHost. When no order was decoded, the
        // message reads "HelpOrder: null".
        Log.e("AppNavHost", "HelpOrder: ${orderHistory?.id}")

        HelpOrderPreview(
            navController = navController,
            history = orderHistory
        )
    }
}
