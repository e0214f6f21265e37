/*
 * Builds the first authentication screen: a red full-screen Box holds a background shape that
 * slides up from below, a centred logo, and Login and Sign up buttons near the bottom. The screen
 * is an extension on SharedTransitionScope and needs its destination's AnimatedContentScope. This
 * is because the background shape is a shared element keyed "bg", which animates to or from any
 * element with that key on the screen being navigated to or from. Local state showBg starts false
 * and is flipped once after first composition, so the slide-in runs on entry. The logo layer is
 * drawn in the transition overlay only before entering begins.
 */
package com.alvarix.ui.auth_selection

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterExitState
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.theme.red99071D
import com.alvarix.ui.theme.redE41332
import com.alvarix.ui.theme.white
import com.alvarix.ui.theme.PrimaryColor

@OptIn(ExperimentalSharedTransitionApi::class, ExperimentalAnimationApi::class)
@Composable
fun SharedTransitionScope.AuthSelectionScreen(
    navController: NavController,
    modifier: Modifier = Modifier,
    animatedVisibilityScope: AnimatedContentScope
) {
    // Track if background should be shown
    var showBg by remember { mutableStateOf(false) }
    // Screen height in dp drives both the size and the offset of the background shape. For
    // example, 800 gives an 800dp square whose bottom is pushed 266.67dp below the Box's bottom
    // edge, leaving about two thirds in view.
    val screenHeight = LocalConfiguration.current.screenHeightDp.toFloat()

    // Runs once when the screen enters composition. Because showBg begins false,
    // AnimatedVisibility sees a false-to-true change and plays its enter animation, which it would
    // skip if the value started true.
    LaunchedEffect(Unit) {
        showBg = true
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(redE41332, shape = RectangleShape)
    ) {
        // initialOffsetY returns the full content height, so the shape starts one whole image
        // height below its final place and rises over 900 ms with FastOutSlowIn easing.
        AnimatedVisibility(
            visible = showBg,
            enter = slideInVertically(
                animationSpec = tween(durationMillis = 900, easing = FastOutSlowInEasing),
                initialOffsetY = { it }
            ),
            ) {
                // The shared-element bounds transform also lasts 900 ms, so a shared move runs as
                // long as the slide-in. FillBounds stretches the drawable to the square set by
                // size and aspectRatio.
                Image(
                    painter = painterResource(id = R.drawable.img_rounded_shape),
                    contentDescription = null,
                    modifier = Modifier
                        .size(screenHeight.dp)
                        .aspectRatio(1f, matchHeightConstraintsFirst = true)
                        .align(Alignment.BottomCenter)
                        .offset(y = (screenHeight / 3).dp)
                        .sharedElement(
                            rememberSharedContentState(key = "bg"),
                            animatedVisibilityScope,
                            boundsTransform = { _, _ -> tween(durationMillis = 900) }
                        ),
                    contentScale = ContentScale.FillBounds
                    )
        }

        // renderInOverlay is re-checked as the transition runs. While the destination is still in
        // PreEnter, this layer is drawn in the shared-transition overlay above the moving
        // background. Once entering starts, it returns to normal drawing order.
        Box(
            modifier = modifier
                .fillMaxSize()
                .renderInSharedTransitionScopeOverlay(
                    renderInOverlay = {
                        animatedVisibilityScope.transition.currentState == EnterExitState.PreEnter
                    }
                )
        ) {
                Image(
                    painter = painterResource(id = R.drawable.img_sanis_logo),
                    contentDescription = "App Logo",
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(170.dp)
                        .align(Alignment.Center)

                )

        // The two paddings stack: 50dp on each side first, then 100dp that lifts the buttons off
        // the bottom edge of the Box.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(horizontal = 50.dp,vertical = 0.dp)
                .padding(bottom = 100.dp),
            horizontalAlignment = Alignment.CenterHorizontally

        ) {
            // Navigates by the LoginLanding route string.
            Button(
                onClick = {
                    navController.navigate(NavigationItem.LoginLanding.route)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp),
                shape = RoundedCornerShape(40.dp),
                colors = ButtonDefaults.buttonColors(containerColor = white)
            ) {
                Text(text = "Login")
            }

            Spacer(modifier = Modifier.height(15.dp))
            // The SIGNUP route gets "/false" appended as a path segment, so the matching
            // destination must declare a route with one trailing argument.
            Button(
                onClick = {
                    navController?.navigate(NavigationItem.SIGNUP.route.plus("/false"))
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp),
                shape = RoundedCornerShape(40.dp),
                colors = ButtonDefaults.buttonColors(containerColor = red99071D)
            ) {
                Text(text = "Sign up")
            }

        }
        }
    }
}

/**
 * Typed with a RowScope receiver so it fits a Material Button content slot directly; it renders
 * the text Sign In in PrimaryColor.
 */
val signInButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = "Sign In",
        color = PrimaryColor
    )
}

