/*
 * Draws the animated backdrops for the authentication screens. AnimatedAuthBackground drives one
 * Transition keyed on the Screen value and derives four floats from it: a vertical offset, a
 * horizontal offset, a shared scale and a crossfade factor. Two stacked images read the same
 * values, so they move together while one fades out as the other fades in.
 * AnimatedScreenBackground runs a one-time entrance instead, sliding two shapes from 900 dp off
 * the top and bottom edges to rest in parallel. Offsets in the first are pixels applied through
 * graphicsLayer, and in the second they are dp applied through offset.
 */
package com.alvarix.ui.auth_selection

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.alvarix.R
import com.alvarix.ui.app_navigation.Screen
import com.alvarix.ui.theme.creamFFF6EB
import com.alvarix.ui.theme.PrimaryColor
import kotlinx.coroutines.launch

@Composable
fun AnimatedAuthBackground(screen: Screen) {
    // When screen changes, every animateFloat below gets a new target, and an animation already
    // running continues from its current value.
    val transition = updateTransition(screen, label = "AuthBgTransition")
    val density = LocalDensity.current
    val configuration = LocalConfiguration.current
    // Dp.toPx() converts screenHeightDp to pixels, so this value is screenHeightDp multiplied by
    // density. For example, 800 at density 2 gives 1600f. graphicsLayer then applies the result as
    // pixels.
    val screenHeight = with(density) { configuration.screenHeightDp.dp.toPx() }
    // Only translateX uses this width.
    val screenWidth = with(density) { configuration.screenWidthDp.dp.toPx() }

    // Targets are fractions of screen height, so a 1600f height gives 480f for AUTH_SELECTION,
    // -1120f for LOGIN (shape lifted upward) and 32f for SIGN_UP. Any other screen gives 0f.
    val translateY by transition.animateFloat(
        transitionSpec = { spring(dampingRatio = 0.7f, stiffness = 50f, visibilityThreshold = 0.01f) }
    ) { state ->
        when (state) {
            Screen.AUTH_SELECTION -> screenHeight * 0.3f
            Screen.LOGIN -> -screenHeight * 0.7f
            Screen.SIGN_UP -> screenHeight * 0.02f
            else -> 0f
        }
    }

    // Only SIGN_UP shifts right, by a quarter of the width, so 1080f gives 270f. The tween has a
    // fixed 600 ms duration rather than a spring.
    val translateX by transition.animateFloat(
        transitionSpec = { tween(durationMillis = 600) }
    ) { state ->
        when (state) {
            Screen.SIGN_UP -> screenWidth * 0.25f
            else -> 0f
        }
    }

    // The lower damping ratio of 0.5 makes the zoom bounce more than the 0.7 used for the vertical
    // offset.
    val scale by transition.animateFloat(
        transitionSpec = { spring(dampingRatio = 0.5f, stiffness = 50f, visibilityThreshold = 0.001f) }
    ) { state ->
        when (state) {
            Screen.LOGIN -> 1.1f
            Screen.SIGN_UP -> 0.95f
            else -> 1.0f
        }
    }

    // Ranges from 0 to 1 as a crossfade factor and uses the same 600 ms tween as translateX, so
    // the fade and the sideways slide finish together.
    val signUpImageAlpha by transition.animateFloat(
        transitionSpec = { tween(durationMillis = 600) }
    ) { state ->
        if (state == Screen.SIGN_UP) 1f else 0f
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(PrimaryColor)
    ) {
        // Generic background shape
        Image(
            painter = painterResource(R.drawable.img_rounded_shape),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(1500.dp)
                .graphicsLayer {
                    this.translationY = translateY
                    this.translationX = translateX
                    this.scaleX = scale
                    this.scaleY = scale
                    // Uses the complement of the factor, so the two images' alphas always sum to 1
                    // during the crossfade.
                    alpha = 1f - signUpImageAlpha
                },
            contentScale = ContentScale.Crop,
            alignment = Alignment.Center
        )

        // Specific right rounded shape for Sign Up
        Image(
            painter = painterResource(R.drawable.img_rounded_right_shape),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(1500.dp)
                .graphicsLayer {
                    // Takes the same transforms as the generic shape, so the right shape appears
                    // in exactly the same place as it fades in.
                    this.translationY = translateY
                    this.translationX = translateX
                    this.scaleX = scale
                    this.scaleY = scale
                    alpha = signUpImageAlpha
                },
            contentScale = ContentScale.FillHeight,
            alignment = Alignment.CenterStart
        )
    }
}

@Composable
fun AnimatedScreenBackground() {
    // remember keeps these Animatables across recompositions, so the entrance does not restart.
    // The values are read as dp in the offset modifiers.
    val topOffset = remember { Animatable(-900f) }
    val bottomOffset = remember { Animatable(900f) }

    // The Unit key runs this once when the composable enters composition. Each animateTo suspends
    // until it finishes, so the separate launches let both shapes move at the same time with the
    // default spring.
    LaunchedEffect(Unit) {
        launch { topOffset.animateTo(0f) }
        launch { bottomOffset.animateTo(0f) }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(creamFFF6EB)
            .graphicsLayer { clip = true }
    ) {
        Image(
            painter = painterResource(R.drawable.img_rounded_shape_cream),
            contentDescription = null,
            modifier = Modifier
                .width(700.dp)
                .aspectRatio(1f, matchHeightConstraintsFirst = true)
                .align(Alignment.TopCenter)
                .offset(y = topOffset.value.dp),
            contentScale = ContentScale.FillBounds
        )

        // Mirrors the top shape: it is anchored at the bottom and rises from 900 dp below to rest.
        Image(
            painter = painterResource(R.drawable.img_rounded_shape_bottom),
            contentDescription = null,
            modifier = Modifier
                .width(700.dp)
                .aspectRatio(1f, matchHeightConstraintsFirst = true)
                .align(Alignment.BottomCenter)
                .offset(y = bottomOffset.value.dp),
            contentScale = ContentScale.FillBounds
        )
    }
}
