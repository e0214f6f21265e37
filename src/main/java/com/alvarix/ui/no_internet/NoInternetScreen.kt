/*
 * Shows a full-screen white page for a lost connection, with an illustration, a bold heading, a
 * centred hint and a Refresh button stacked from the top and centred horizontally. The only
 * behaviour is on Refresh. The click checks the Context taken from the composition and returns to
 * the previous destination only when context.isConnected() is true. Otherwise the tap has no
 * effect, and with no navController the screen never leaves.
 */
package com.alvarix.ui.no_internet

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.compose_collapsing_app_bar.isConnected
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.theme.GilroyMediumBoldFont
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.white

/**
 * NoInternetScreen composable laid out in a Column
 * @modifier its receiving external Modifier for Column
 * its display error text, error subtitle and a Refresh button that navigates back once the internet is connected
 */
@Composable
fun NoInternetScreen(
    navController: NavController? = null,
    modifier: Modifier = Modifier,
) {
    // Read here because LocalContext.current is only readable in composable scope, while the
    // onClick lambda that uses it runs later, outside composition.
    val context = LocalContext.current
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(white, RectangleShape),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The Box draws its children in declaration order, so the internet icon is painted over
        // the 250 dp shape and centred on it.
        Box(
            modifier = modifier.align(Alignment.CenterHorizontally),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_shape),
                contentDescription = null,
                modifier = modifier.size(250.dp)
            )
            Image(
                painter = painterResource(id = R.drawable.ic_internet),
                contentDescription = null,
                modifier = modifier.align(Alignment.Center)
            )
        }
        MarginVertical(margin = 50)
        CommonTextViewSize16(
            text = "No connection!",
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            color = colorResource(id = R.color.black_1C1C1C),
            fontFamily = GilroyMediumBoldFont
        )
        MarginVertical(margin = 10)
        // Half the parent width, minus 50 dp on each side, leaves a narrow column, so the hint
        // wraps onto several lines that TextAlign.Center centres one by one.
        CommonTextViewSize16(
            modifier = modifier
                .fillMaxWidth(0.5f)
                .padding(horizontal = 50.dp), text = "Please check your internet connection.",
            fontWeight = FontWeight(600),
            textAlign = TextAlign.Center
        )
        MarginVertical(margin = 30)
        AppThemeButton(
            shape = RoundedCornerShape(40.dp),
            backgroundColor = PrimaryColor,
            onClick = {
                if (context.isConnected()) {
                    // The ?. call does nothing when navController is null, its default value;
                    // otherwise navigateUp leaves this screen for the one below it.
                    navController?.navigateUp()
                }
            }, text = "Refresh"
        )
    }
}
