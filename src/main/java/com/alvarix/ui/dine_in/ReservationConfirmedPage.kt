/*
 * Shows the screen confirming that a dine-in reservation was sent. A white box holds a centered
 * column with an image, a heading, and the restaurant name next to the guest count. A second
 * column sits at the bottom and holds a Home button. The button reads the current restaurant id
 * from the app preferences and returns to that restaurant's menu.
 */
package com.alvarix.ui.dine_in

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.Text
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.MyApp
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.MultiWeightStyleText
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.ui.theme.white

/**
 * navController defaults to null, so the page can be built without navigation; then tapping Home
 * does nothing. resName and guest are shown exactly as passed.
 */
@Composable
fun ReservationConfirmPage(
    navController: NavController? = null,
    modifier: Modifier = Modifier,
    resName: String,
    guest: String
) {
    // Both Columns are direct children of this Box, one aligned to the center and one to the
    // bottom, so the button's position does not depend on how tall the centered content is.
    Box(
        modifier = modifier
            .background(color = white, shape = RectangleShape)
    ) {
        Column(
            modifier = modifier
                .align(Alignment.Center)
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Fit scaling keeps the whole image visible within the 300dp-tall area, inside 16dp of
            // padding on each side.
            Image(
                modifier = modifier
                    .fillMaxWidth()
                    .height(300.dp)
                    .padding(16.dp),
                painter = painterResource(id = R.drawable.img_order_placed),
                contentDescription = "",
                contentScale = ContentScale.Fit,
                alignment = Alignment.Center,
            )
            // The heading below adds its own 32dp top padding after this margin.
            MarginVertical(margin = 32)
            Text(
                text = "Reservation Sent",
                modifier = modifier
                    .padding(top = 32.dp)
                    .fillMaxWidth(),
                fontSize = 24.sp,
                fontFamily = GilroySemiFont,
                fontWeight = FontWeight(400),
                textAlign = TextAlign.Center,
            )

            // The second part is the guest string followed by " People", so guest "4" gives "4
            // People". The whole text is drawn at 60% opacity with 50dp of space below it.
            MultiWeightStyleText(
                text = "$resName",
                otherText = "${guest} People",
                modifier = modifier
                    .padding(start = 20.dp, top = 10.dp, end = 20.dp, bottom = 50.dp)
                    .alpha(0.6f)
            )
        }

        Column(
            modifier = modifier
                .align(Alignment.BottomCenter)
                .padding(20.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The target route is the menu route, then "/", then the current restaurant id, so an
            // id of 12 gives "<menu route>/12".
            AppThemeButton(
                onClick = {
                    navController?.navigate(
                        NavigationItem.RESTAURANT_MENU.route + "/" + MyApp.ourInstance.myPreferences.getCurrentRestaurantId()
                    ) {
                        // Uses the same route as the target with inclusive false, so screens above
                        // that menu entry are popped while the entry itself stays.
                        popUpTo(
                            NavigationItem.RESTAURANT_MENU.route + "/" + MyApp.ourInstance.myPreferences.getCurrentRestaurantId()
                        ) { inclusive = false }
                    }
                }, text = "Home",
                modifier = modifier
                    .fillMaxWidth()
                    .padding(20.dp),
                contentPadding = PaddingValues(24.dp, 15.dp, 24.dp, 15.dp),
                fontSize = 16.sp,
                fontWeight = FontWeight(600)
            )
            // Adds 30dp under the button, on top of the column's 20dp padding.
            Spacer(modifier = modifier.height(30.dp))
        }
    }
}
