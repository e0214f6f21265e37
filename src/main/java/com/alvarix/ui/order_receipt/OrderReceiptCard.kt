/*
 * Shows the order's restaurant image as a square, cropped tile centred in the parent column. It
 * lays the app logo over that image while loading is unfinished. Tapping the image or the logo
 * opens the restaurant menu, through two handler classes that navigate the same way. Both clicks
 * go through debounceClickable with the same arguments.
 */
package com.alvarix.ui.order_receipt

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import coil.compose.AsyncImagePainter
import com.alvarix.R
import com.alvarix.model.OrderDetail
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.utils.debounceClickable

@Composable
internal fun ColumnScope.OrderReceiptCard(
    modifier: Modifier,
    painter: AsyncImagePainter,
    navController: NavController?,
    orderDetail: MutableState<OrderDetail>
) {
    // The align call needs the ColumnScope receiver, so this composable can only be called inside
    // a Column.
    Box(modifier = modifier.align(Alignment.CenterHorizontally)) {
        // Full width with aspect ratio 1 makes the height equal the width, so a 360dp wide column
        // gives a 360dp square. Crop scales the image to cover the square and cuts off the
        // overflow.
        Image(
            painter,
            null,
            Modifier.fillMaxWidth(1.0f).aspectRatio(1.0f, false)
                .debounceClickable(800L, false, OrderReceiptCardClick(navController, orderDetail)),
            contentScale = ContentScale.Crop
        )
        // App logo stays on top until the restaurant image has loaded
        if (painter.state !is AsyncImagePainter.State.Success) {
            // Being declared after the first Image in the Box, the logo is drawn above it.
            Image(
                painterResource(R.drawable.app_logo1),
                "",
                Modifier.background(PrimaryColor.copy(alpha = 0.4f), RectangleShape).padding(5.dp)
                    .debounceClickable(800L, false, OrderReceiptImageClick(navController, orderDetail))
            )
        }
    }
}
