/*
 * Builds an async image block as a lambda that the caller runs inside a Column. The loaded picture
 * fills a square area. A tinted app logo sits over it until the painter reaches Success. Tapping
 * either image navigates to the first cart entry's restaurant menu: the picture goes through
 * TrackOrderMenuClick and the logo through TrackOrderImageClick, and both build the same route
 * from the shared orderDetail.
 */
package com.alvarix.ui.track_order

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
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
import coil3.compose.AsyncImagePainter
import coil3.compose.AsyncImagePainter.State.Success
import com.alvarix.R
import com.alvarix.model.OrderDetail
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.utils.debounceClickable

/**
 * Returns content instead of emitting it, because the Box aligns itself with ColumnScope's align,
 * which only exists inside a Column. The caller's modifier applies to the Box alone, while both
 * images start from a fresh Modifier.
 */
@Composable
fun TrackOrderImageCard(modifier: Modifier, painter:
AsyncImagePainter, navController: NavController?, orderDetail: MutableState<OrderDetail>): @Composable() (ColumnScope.() -> Unit) {
    val function: @Composable ColumnScope.() -> Unit = {
        // Card
        Box(modifier = modifier
            .align(Alignment.CenterHorizontally)) {
            // Applying fillMaxSize and then aspectRatio(1f) makes the picture square within the
            // space the Box gets. The logo uses the same 800 ms debounceTime.
            Image(painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .aspectRatio(1f)
                    .debounceClickable(debounceTime = 800L,
                        onClick = TrackOrderMenuClick(navController,
                            orderDetail)),
                contentScale = ContentScale.Fit)
            // Placeholder logo while the image has not loaded
            if (painter.state.value !is Success) {
                // This image is declared after the picture, so the Box stacks it on top. It shows
                // for any painter state other than Success.
                Image(painter = painterResource(id = R.drawable.app_logo1),
                    contentDescription = "",
                    modifier = Modifier
                        .background(color = PrimaryColor.copy(alpha = 0.4f),
                            shape = RectangleShape)
                        .padding(5.dp)
                        .debounceClickable(debounceTime = 800L,
                            onClick = TrackOrderImageClick(navController,
                                orderDetail)))
            }
        }
    }
    return function
}
