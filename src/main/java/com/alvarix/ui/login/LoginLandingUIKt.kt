/*
 * Draws the login landing screen: a full-screen red backdrop with a large rounded-shape image
 * pushed mostly above the top edge, then the logo, a tagline, sign-in buttons, a sign-up link and
 * a food image at the bottom. The backdrop image is a shared element keyed "bg", so its bounds
 * animate over 900 ms to or from any screen using the same key in the same SharedTransitionScope.
 * Email sign-in and sign-up both navigate while popping the landing route inclusively, so Back
 * from the next screen does not return here. LoginRedButton is the full-width button used for each
 * sign-in option.
 */
package com.alvarix.ui.login

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.theme.MontserratBoldFont
import com.alvarix.ui.theme.redE41332
import com.alvarix.ui.theme.white

/**
 * Declared on SharedTransitionScope because sharedElement and rememberSharedContentState are only
 * reachable inside that scope; animatedVisibilityScope must belong to the destination showing this
 * screen. showSocialLogin defaults to false, which hides the Google button.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun SharedTransitionScope.LoginLandingUI(
    showSocialLogin: Boolean = false,
    navController: NavController,
    animatedVisibilityScope: AnimatedVisibilityScope
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = redE41332, shape = RectangleShape)
            // the background shape is offset upwards and may draw outside the bounds
            .graphicsLayer {
                // Without this the layer would cut off the part of the backdrop image that is
                // offset above the Box.
                clip = false
            }
    ) {
        // The image is a 700dp square lifted by 450dp, so only its lower 250dp shows below the top
        // edge. FillBounds stretches the drawable to fill that whole square.
        Image(
            modifier = Modifier
                .size(700.dp)
                .aspectRatio(1f, matchHeightConstraintsFirst = true)
                .align(Alignment.TopCenter)
                .offset(y = (-450).dp)
                .sharedElement(
                    rememberSharedContentState("bg"), animatedVisibilityScope,
                    boundsTransform = { _, _ -> tween(durationMillis = 900) }
                ),
            painter = painterResource(R.drawable.img_rounded_shape), contentDescription = null,
            contentScale = ContentScale.FillBounds
        )
        Column(
            modifier = Modifier.padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(50.dp))
            Image(
                modifier = Modifier
                    .height(125.dp)
                    .align(Alignment.CenterHorizontally),
                painter = painterResource(R.drawable.img_sanis_logo), contentDescription = null
            )
            Spacer(modifier = Modifier.height(32.dp))
            // weight(1f) gives this column all the height left after the logo, the spacers and the
            // bottom image. Center arrangement then centres the tagline, buttons and link
            // vertically within that space, while the burger image stays below it.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    fontSize = 32.sp,
                    lineHeight = 38.sp,
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    fontFamily = MontserratBoldFont,
                    text = "Flavourful,\nFried,\nChicken."
                )
                Spacer(modifier = Modifier.height(40.dp))
                LoginRedButton(
                    text = "Sign in with Email", icon = R.drawable.ic_email,
                ) {
                    // for email sign-in
                    navController.navigate(NavigationItem.Login.route) {
                        // Removing LoginLanding from the back stack, itself included, leaves Login
                        // in its place.
                        popUpTo(NavigationItem.LoginLanding.route) { inclusive = true }
                    }
                }
                Spacer(modifier = Modifier.height(16.dp))
                // When false, both the Google button and its 24dp spacer are left out, so the
                // sign-up link sits only 16dp below the email button.
                if (showSocialLogin) {
                    LoginRedButton(
                        text = "Sign in with Google", icon = R.drawable.ic_google,
                    ) {
                        // for google sign-in
                    }
                    Spacer(modifier = Modifier.height(24.dp))
                }
                Text(
                    text = "Not registered? Sign up",
                    color = Color.White,
                    textDecoration = TextDecoration.Underline,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .clickable {
                            // The literal "/false" is appended as a path segment to the SIGNUP
                            // route and fills that destination's route argument.
                            navController.navigate(NavigationItem.SIGNUP.route + "/false") {
                                popUpTo(NavigationItem.LoginLanding.route) { inclusive = true }
                            }
                        }
                )
            }
            Image(
                modifier = Modifier.height(220.dp),
                painter = painterResource(R.drawable.ic_burger_fries), contentDescription = null
            )
        }
    }
}

@Composable
fun LoginRedButton(
    text: String,
    icon: Int,
    onClick: () -> Unit
) {
    // RoundedCornerShape(14) takes a percentage, so each corner radius is 14% of the shorter side.
    // At 54dp high that is about 7.6dp.
    Button(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(1f).height(54.dp),
        shape = RoundedCornerShape(14),
        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFB00016))
    ) {
        // Color.Unspecified keeps the drawable's own colours instead of tinting it with the
        // button's content colour.
        Icon(painter = painterResource(icon), contentDescription = null, tint = Color.Unspecified)
        // The label fills the row width left after the icon and is centred there, so it sits
        // centred in that remaining space rather than in the whole button.
        CommonTextViewSize14(
            modifier = Modifier.fillMaxWidth(1f),
            color = white,
            textAlign = TextAlign.Center,
            text = text
        )
    }
}
