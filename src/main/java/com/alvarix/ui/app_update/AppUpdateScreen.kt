/*
 * Shows a full-screen notice asking the user to update the app. A centred column stacks an
 * illustration, a bold title, a short message and a rounded button. The button builds an
 * ACTION_VIEW intent for the store listing URL and starts it with the context read during
 * composition. That hands the user to whatever activity handles the link. The navController
 * parameter is accepted, but nothing here navigates with it.
 */
package com.alvarix.ui.app_update

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.theme.GilroyMediumBoldFont
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.white

@Composable
fun AppUpdateScreen(
    navController: NavController? = null, modifier: Modifier = Modifier,
) {
    // Read once during composition, because the button's onClick lambda runs later, outside
    // composition, where LocalContext cannot be read.
    val context = LocalContext.current
    Column(modifier = modifier
        .fillMaxSize()
        .background(white, shape = RectangleShape),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally) {

        // Box draws its children in order, so the second image is painted on top of the first.
        Box(modifier= modifier
            .align(Alignment.CenterHorizontally)){

            // A 250dp backdrop shape; its size sets the Box bounds that the update icon is aligned
            // against.
            Image(painter = painterResource(
                R.drawable.ic_shape), contentDescription = null,modifier.size(250.dp) )

            // Aligned to the bottom centre of the Box, so the icon sits on the lower edge of the
            // backdrop rather than in its middle.
            Image(painter = painterResource(
                R.drawable.ic_app_update), contentDescription = null,
                modifier = modifier.align(Alignment.BottomCenter))
        }
        MarginVertical(50)
        CommonTextViewSize16(text = "Update the App",
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            color = colorResource(R.color.black_1C1C1C), fontFamily = GilroyMediumBoldFont,)
        MarginVertical(10)

        CommonTextViewSize16(modifier =  modifier
            .fillMaxSize(0.5f)
            .padding(horizontal = 50.dp),
            text = "You\u2019re using Older version,\n Kindly update the App.", fontWeight = FontWeight(600),
            textAlign = TextAlign.Center)

        MarginVertical(30)


        AppThemeButton(onClick = {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://play.google.com/store/apps/details?id=com.alvarix")
            context.startActivity(intent)
        }, text = "Update the App", shape = RoundedCornerShape(40.dp), backgroundColor = PrimaryColor)



    }
}
