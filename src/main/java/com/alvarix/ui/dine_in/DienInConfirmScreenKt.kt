/*
 * Shows a dine-in table confirmation screen in Compose and leads on to the menu. An optional JSON
 * argument is decoded into a DineInRestaurantModel, and the screen displays a looping check
 * animation, a heading and a sentence built from the restaurant name, table number and guest
 * count. The button re-encodes the same model into the menu route, so the model passes through
 * this screen unchanged. The decode runs each time the function recomposes.
 */
package com.alvarix.ui.dine_in

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.alvarix.R
import com.alvarix.model.DineInRestaurantModel
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextViewSize24
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.GilroyNormalFont
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.white
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

@Composable
fun DienInConfirmScreen(
    modifier: Modifier = Modifier,
    navController: NavController,
    dienInModelJson: String?
) {

    val composition by rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.red_check))

    // Both a null and an empty string skip Gson and leave model null, so each later field read
    // goes through a safe call and toNonNullString.
    val model: DineInRestaurantModel? = if (dienInModelJson != null && dienInModelJson != "") {
        // The anonymous TypeToken subclass gives Gson the target type; since DineInRestaurantModel
        // is not generic, this resolves to the plain class type.
        Gson().fromJson(dienInModelJson, object : TypeToken<DineInRestaurantModel>() {}.type)
    } else {
        null
    }
    Scaffold {
        // Scaffold's content padding is applied first and the 20dp horizontal inset second, so the
        // inset is measured inside the area Scaffold leaves free.
        Box(
            modifier = modifier
                .background(white)
                .padding(it)
                .padding(horizontal = 20.dp)
                .fillMaxSize(),
            contentAlignment = Alignment.TopCenter
        ) {
            // The caller's modifier is reused on the Box, the Column and every child, so anything
            // passed in is applied at each level, not just the outer one.
            Column(
                modifier = modifier.align(Alignment.TopCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Lottie Animation
                LottieAnimation(
                    modifier = modifier
                        .size(250.dp)
                        .align(alignment = Alignment.CenterHorizontally),
                    composition = composition,
                    iterations = LottieConstants.IterateForever
                )
                CommonTextViewSize24(
                    modifier = modifier
                        .padding(top = 4.dp, bottom = 10.dp)
                        .align(Alignment.CenterHorizontally),
                    text = "Table Confirmed!",
                    fontWeight = FontWeight.W500,
                    fontFamily = GilroySemiFont
                )
                // Builds one centred paragraph that alternates normal and bold spans. The text is
                // limited to half the parent's width, minus 30dp on each side.
                Text(
                    text = buildAnnotatedString {
                        append("Your Table at ")
                        withStyle(
                            style = SpanStyle(
                                fontWeight = FontWeight.Bold,
                                fontFamily = GilroySemiFont
                            )
                        ) {
                            // The name and table number share one bold span, joined by a comma.
                            // For example, name "Bistro" and number 4 give "Bistro, 4".
                            append(model?.restaurantName.toNonNullString() + ", " + model?.table?.number.toNonNullString())
                        }
                        append(" for ")
                        withStyle(
                            style = SpanStyle(
                                fontWeight = FontWeight.Bold,
                                fontFamily = GilroySemiFont
                            )
                        ) {
                            // The guest count always gets the plural suffix, so a count of 1 reads
                            // "1 People".
                            append("${model?.table?.totalGuest.toNonNullString()} People")
                        }
                        // The two leading spaces are part of the literal and appear in the
                        // rendered text.
                        append("  is confirmed!")
                    },
                    modifier = modifier
                        .fillMaxWidth(0.5F)
                        .padding(horizontal = 30.dp),
                    fontWeight = FontWeight.W600,
                    fontFamily = GilroyNormalFont,
                    color = mateBlack,
                    textAlign = TextAlign.Center,
                    fontSize = 16.sp,
                    lineHeight = 21.sp
                )
                // Adds 50 of vertical space below the sentence at the end of the column.
                MarginVertical(50)
            }

            // The button is aligned to the Box's bottom independently of the Column, 100dp above
            // the bottom edge. The model's JSON is URI-encoded so that characters such as slashes
            // stay inside one route segment. The final segment is the literal text "null".
            AppThemeButton(
                modifier = modifier
                    .align(alignment = Alignment.BottomCenter)
                    .padding(bottom = 100.dp),
                text = "Explore Menu",
                fontFamily = GilroySemiFont,
                onClick = {
                    // Nav to Menu Page
                    // URL encode the string
                    val encodedJson = Uri.encode(Gson().toJson(model))
                    val navigationRoute =
                        NavigationItem.DineInMenuScreen.route + "/" + encodedJson + "/null"
                    navController.navigate(navigationRoute) {
                        // Popping back to the homepage but keeping it (inclusive false) removes
                        // this confirmation screen from the back stack, so Back from the menu
                        // returns to the homepage.
                        popUpTo(
                            route = NavigationItem.HOMEPAGE.route
                        ) {
                            inclusive = false
                        }
                    }
                }
            )
        }
    }
}
