/*
 * Both composables open a modal bottom sheet through CustomModalBottomSheet with no drag handle, a
 * full-screen-width body and a tranparent container, and then animate their content up from the
 * bottom edge. Each one keeps a local visibility flag that starts false. A LaunchedEffect sets the
 * flag to true 50 ms after the first composition, so AnimatedVisibility sees a false-to-true
 * change and plays its slide, fade and scale entry. The first variant forwards header, title,
 * font, height and sheet-property options. The second fixes the height at 0.9 and passes only the
 * caller's content. Both hand onDismiss straight to the sheet.
 */
package com.alvarix.base

import android.util.Log
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheetDefaults
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.ui.common_widget.CustomModalBottomSheet
import com.alvarix.ui.theme.tranparent
import kotlinx.coroutines.delay

/**
 * Shows a configurable sheet whose content animates in shortly after it opens. The default
 * sheetState skips the partially expanded state, so the sheet opens straight to expanded.
 * heightFraction is given to fillMaxHeight: 0.5 with an 800 dp maximum height gives a 400 dp
 * sheet, and the default 1f fills it all.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BaseBottomSheetDialog(
    modifier: Modifier = Modifier,
    title: String,
    showInCenterTitle: Boolean = false,
    showHeader: Boolean = true,
    heightFraction: Float = 1f,
    closeBtnBg: Boolean = false,
    closeEnabled: Boolean = true,
    fontSize: TextUnit = 24.sp,
    onDismiss: () -> Unit,
    properties: ModalBottomSheetProperties = ModalBottomSheetDefaults.properties(),
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    content: @Composable () -> Unit
) {
    val configuration = LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp.dp
    // Both values are read from the current configuration in dp, so they change when the
    // configuration changes, for example on rotation.
    val screenWidth = configuration.screenWidthDp.dp

    // Remembered so the same interaction source reaches the content on every recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    // The MutableState object is kept by name as well as through the delegate below. The delegate
    // drives AnimatedVisibility, while the object itself is passed to the content, so both share
    // one flag.
    val isVisibleState = remember { mutableStateOf(false) }
    var isVisible by isVisibleState
    
    // The Unit key makes this run once when the function enters composition, not on each
    // recomposition. The flag is first false and only then becomes true, which is what lets
    // AnimatedVisibility play its enter transition.
    LaunchedEffect(Unit) {
        delay(50)
        isVisible = true
    }

    // Logs the screen size at error level on each recomposition.
    Log.e("screenHeightscreenHeight", "screenHeight $screenHeight width $screenWidth")

    // The caller's modifier is applied first, then the height fraction, then the width, which is
    // set to the full screen width (a 411 dp wide screen gives 411.dp).
    CustomModalBottomSheet(
        onDismiss = onDismiss,
        sheetState = sheetState,
        dragHandle = null,
        properties = properties,
        modifier = modifier
            .fillMaxHeight(heightFraction)
            .width(screenWidth),
        containerColor = tranparent,
    ) {
        // Main content with animation
        Box(
            modifier = Modifier
                .background(color = tranparent, shape = RectangleShape)
                .fillMaxSize()
                .navigationBarsPadding(),
            contentAlignment = Alignment.BottomCenter
        ) {
            // On entry, the content slides up from an offset equal to its own height over 800 ms,
            // fades in over 600 ms, and scales from 0.8 on a spring. With a damping ratio of 0.5
            // the spring is underdamped, so the scale briefly passes 1.0 before it settles. The
            // exit mirrors this: the content slides down by its height, fades out, and shrinks to
            // 0.9. The exit runs only when isVisible turns false.
            androidx.compose.animation.AnimatedVisibility(
                visible = isVisible,
                enter = slideInVertically(
                    initialOffsetY = { it },
                    animationSpec = tween(
                        durationMillis = 800,
                        easing = FastOutSlowInEasing
                    )
                ) + fadeIn(
                    animationSpec = tween(durationMillis = 600)
                ) + scaleIn(
                    initialScale = 0.8f,
                    animationSpec = spring(
                        dampingRatio = 0.5f,
                        stiffness = 200f
                    )
                ),
                exit = slideOutVertically(
                    targetOffsetY = { it },
                    animationSpec = tween(
                        durationMillis = 800,
                        easing = FastOutSlowInEasing
                    )
                ) + fadeOut(
                    animationSpec = tween(durationMillis = 600)
                ) + scaleOut(
                    targetScale = 0.9f,
                    animationSpec = tween(600)
                )
            ) {
                // Main content
                BaseBottomSheetDialogContent(
                    modifier = Modifier,
                    showInCenterTitle = showInCenterTitle,
                    showHeader = showHeader,
                    title = title,
                    fontSize = fontSize,
                    interactionSource = interactionSource,
                    isVisible = isVisibleState,
                    onDismiss = onDismiss,
                    content = content
                )
            }
        }
    }
}

/**
 * A simpler variant: the height is fixed at 0.9 and no properties are passed, so the sheet uses
 * its own defaults. The only content it receives is the caller's content.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BaseBottomSheetWithoutSpaceDialog(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    onDismissResult: () -> Unit = {},
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    content: @Composable () -> Unit
) {
    val configuration = LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp.dp
    val screenWidth = configuration.screenWidthDp.dp

    // Logs the same screen dimensions as the first variant.
    Log.e("screenHeightscreenHeight", "screenHeight $screenHeight width $screenWidth")

    // Only the delegated value is needed here, because this content does not receive the state
    // object.
    var isVisible by remember { mutableStateOf(false) }

    // Uses the same one-time delayed flip as the first variant, so the enter animation still
    // plays.
    LaunchedEffect(Unit) {
        delay(50)
        isVisible = true
    }

    // With an 800 dp maximum height, fillMaxHeight(.9f) gives a 720 dp sheet.
    CustomModalBottomSheet(
        onDismiss = onDismiss,
        sheetState = sheetState,
        dragHandle = null,
        modifier = modifier
            .fillMaxHeight(.9f)
            .width(screenWidth),
        containerColor = tranparent,
    ) {
        // Main content with animation
        Box(
            modifier = Modifier
                .background(color = tranparent, shape = RectangleShape)
                .fillMaxSize()
                .navigationBarsPadding(),
            contentAlignment = Alignment.BottomCenter
        ) {
            // Uses the same enter and exit specs as the first variant, so both sheets animate
            // identically.
            androidx.compose.animation.AnimatedVisibility(
                visible = isVisible,
                enter = slideInVertically(
                    initialOffsetY = { it },
                    animationSpec = tween(
                        durationMillis = 800,
                        easing = FastOutSlowInEasing
                    )
                ) + fadeIn(
                    animationSpec = tween(durationMillis = 600)
                ) + scaleIn(
                    initialScale = 0.8f,
                    animationSpec = spring(
                        dampingRatio = 0.5f,
                        stiffness = 200f
                    )
                ),
                exit = slideOutVertically(
                    targetOffsetY = { it },
                    animationSpec = tween(
                        durationMillis = 800,
                        easing = FastOutSlowInEasing
                    )
                ) + fadeOut(
                    animationSpec = tween(durationMillis = 600)
                ) + scaleOut(
                    targetScale = 0.9f,
                    animationSpec = tween(600)
                )
            ) {
                // Main content
                BaseBottomSheetWithoutSpaceContent(
                    modifier = Modifier,
                    content = content
                )
            }
        }
    }
}
