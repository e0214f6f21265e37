/*
 * Shows the result of a placed order and offers ways to move on from it. A status id of "10"
 * switches the title and image to the rejected version; any other value, including null, shows the
 * success version. The Track Order button appears only when no message is passed in, and it jumps
 * to the tracking route for orderId. The Home link returns to the current restaurant's menu. Both
 * actions clear the cart through cartViewModel.
 */
package com.alvarix.ui.order_confirmation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.MyApp
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.CommonTextViewSize24
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.online_basket.CartViewModel
import com.alvarix.ui.theme.creamFFF6EB
import com.alvarix.ui.theme.GilroySemiFont

@Composable
fun OrderConfirmationScreen(
    modifier: Modifier = Modifier,
    navController: NavController? = null,
    cartViewModel: CartViewModel? = null,
    orderId: String? = null,
    orderStatusId: String? = null,
    message: String? = null,
) {
    // Only the exact string "10" counts as rejected, so null or any other id falls through to the
    // success layout.
    val orderRejected = orderStatusId == "10"
    // When message is null, this default text is shown. That is also the case in which the Track
    // Order button below is displayed.
    val msg = message ?: "Please wait for the restaurant to accept your order"
    val title = if (orderRejected) "Order Rejected" else stringResource(R.string.order_placed_successfully)
    val imgRes = if (orderRejected) R.drawable.img_order_rejected else R.drawable.img_order_placed

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = creamFFF6EB)
            .padding(horizontal = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // Only the success image is capped at 300dp. The rejected image keeps the full width and
        // is scaled with ContentScale.Fit.
        Image(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .then(if (!orderRejected) Modifier.size(300.dp) else Modifier),
            painter = painterResource(imgRes),
            contentDescription = null,
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit
        )
        MarginVertical(32)
        CommonTextViewSize24(
            text = title,
            fontWeight = FontWeight(400),
            fontFamily = GilroySemiFont,
        )
        MarginVertical(10)
        CommonTextViewSize16(
            modifier = Modifier
                .alpha(0.5f)
                .padding(horizontal = 30.dp),
            text = msg,
            fontWeight = FontWeight(400),
            fontFamily = GilroySemiFont,
            color = colorResource(id = R.color.black_1C1C1C)
        )
        // A non-empty message hides the tracking button entirely. Null and "" behave the same
        // here, but "" still reaches msg as an empty description because the ?: fallback applies
        // only to null.
        if (message.isNullOrEmpty()) {
            MarginVertical(100)
            AppThemeButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(20.dp),
                fontSize = 16.sp,
                fontWeight = FontWeight(600),
                onClick = {
                    if (navController != null) {
                        // With a route "track" and orderId "42", this produces "track/42". A null
                        // orderId is inserted as text without any check.
                        val trackRoute = "${NavigationItem.TRACK_ORDER.route}/$orderId"
                        // The cart is cleared inside the options lambda, which runs while navigate
                        // builds its options, before the move to tracking. Nothing happens at all
                        // when navController is null.
                        navController.navigate(trackRoute) {
                            cartViewModel?.clearAllData()
                            // popUpTo removes every entry above the current restaurant's menu
                            // screen. Because inclusive is false, the menu itself stays, so
                            // pressing back from tracking returns to the menu rather than to this
                            // screen or the cart.
                            popUpTo("${NavigationItem.RESTAURANT_MENU.route}/${MyApp.ourInstance.myPreferences.getCurrentRestaurantId()}") {
                                inclusive = false
                            }
                        }
                    }
                },
                text = stringResource(R.string.track_order),
                contentPadding = PaddingValues(horizontal = 24.dp, vertical = 15.dp)
            )
        }
        MarginVertical(15)
        // The Home link sits below the optional button, with 32dp of space under it at the bottom
        // of the column.
        CommonTextViewSize16(
            modifier = Modifier
                .padding(bottom = 32.dp)
                .align(Alignment.CenterHorizontally)
                .clickable {
                    // The cart is cleared even when navController is null, so the clear does not
                    // depend on navigation succeeding.
                    cartViewModel?.clearAllData()
                    if (navController != null) {
                        // Unlike the tracking path, this navigate has no popUpTo. It pushes a new
                        // menu entry on top of the existing back stack.
                        navController.navigate(
                            "${NavigationItem.RESTAURANT_MENU.route}/${MyApp.ourInstance.myPreferences.getCurrentRestaurantId()}"
                        )
                    }
                },
            text = "Home",
            fontWeight = FontWeight(600),
            color = colorResource(id = R.color.primary_color),
        )
    }
}
