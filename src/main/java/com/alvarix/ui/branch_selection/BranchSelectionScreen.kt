/*
 * Builds the branch-picking screen: a red full-screen box with an oversized decorative image
 * shared with another screen by key, and a column with a logo, a title, a lazy list of branches
 * and a round arrow button. The chosen branch name lives in a local MutableState that is handed to
 * each list item builder, and the arrow reads the same state to decide whether it is enabled.
 * Tapping the arrow first starts clearCart on a background coroutine and then continues without
 * waiting for it. It then stores the matching branch model and restaurant id in preferences and
 * navigates to the restaurant menu route with that id.
 */
package com.alvarix.ui.branch_selection

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.BoundsTransform
import androidx.compose.animation.EnterExitState
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.MyApp
import com.alvarix.ui.app_navigation.NavigationItem.RESTAURANT_MENU
import com.alvarix.ui.common_widget.CommonTextViewSize24
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.GilroyBoldFont
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.ui.theme.red99071D
import com.alvarix.ui.theme.white
import com.alvarix.utils.MyPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.hilt.navigation.compose.hiltViewModel

/**
 * Draws a 60dp circular button. Passing enabled into clickable as well as using it for colour
 * means a disabled button ignores taps as well as looking inactive.
 */
@Composable
fun ArrowActionButton(
    enabled: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    val bgColor = if ( enabled ) {
        white // Active state: white background
    } else {
        red99071D // Inactive state: red background
    }

    // The icon colour is the inverse of the background, so the arrow stays visible in both states.
    val iconColor = if (enabled){
        black
    }else{
        white
    }

    Box(
        modifier =
            modifier
                .size(60.dp)
                .clip(CircleShape)
                .background(color = bgColor)
                .clickable(
                    enabled = enabled,
                    onClick = onClick,
                ),
        contentAlignment = Alignment.Center,
    ) {
        Icon(imageVector = Icons.Filled.ArrowForward, contentDescription = null, modifier = Modifier.size(28.dp), tint = iconColor)
    }
}

/**
 * Draws a full-width, 56dp tall rounded pill, white with black text when selected and red with
 * white text otherwise. Unlike ArrowActionButton it is always clickable, so tapping an already
 * selected branch calls onClick again.
 */
@Composable
fun BranchButton(
    text: String,
    isSelected: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    val bgColor =
        if (isSelected) {
            white
        } else {
            red99071D
        }
    val textColor =
        if (isSelected) {
            black
        } else {
            white
        }

    Box(
        modifier =
            modifier
                .fillMaxWidth()
                .height(56.dp)
                .clip(RoundedCornerShape(14.dp))
                .background(bgColor)
                .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        androidx.compose.material.Text(
            text = text,
            color = textColor,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = GilroySemiFont,
        )
    }
}

// Screen 1: Select Branch
@OptIn(ExperimentalSharedTransitionApi::class)
@SuppressLint("SuspiciousIndentation")
@Composable
fun SharedTransitionScope.SelectBranchScreen(
    navController: NavController,
    animatedContentScope: AnimatedContentScope,
    viewmodel: BranchSelectionViewmodel = hiltViewModel(),
    ) {
    // The MutableState object itself is kept so it can be passed to the item builder; the delegate
    // below reads the same state, so any change to it recomposes the arrow's enabled flag.
    // Starting at null leaves the arrow disabled until a branch is picked.
    val selectedBranchState = remember { mutableStateOf<String?>(null) }
    val selectedBranch by selectedBranchState

    // Preferences come from the application singleton rather than from a Compose context.
    val context = MyApp.ourInstance
    val prefs = context.myPreferences


    // listOfBranches from this snapshot feeds both the list and the lookups in the arrow's click
    // handler.
    val uiState = viewmodel.uiEvent.value
    // This scope belongs to the composition and is cancelled when the screen leaves it; clearCart
    // launches into it.
    val scope = rememberCoroutineScope()

    // Clipping the layer keeps the 700dp image, which is pushed past the right edge, from drawing
    // outside the screen.
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(Color(0xFFE80C2E))
                .graphicsLayer { clip = true },
    ) {

        // The image is aligned to CenterEnd and then shifted 250dp right, so only part of it
        // shows. The key "bg" pairs it with an element using the same key on another screen, and
        // bounds animate with a default tween.
        Image(
            painter = painterResource(R.drawable.img_rounded_right_shape),
            contentDescription = null,
            contentScale = ContentScale.FillBounds,
            modifier = Modifier
                .size(700.dp)
                .aspectRatio(1f, matchHeightConstraintsFirst = true)
                .offset(x = 250.dp)
                .align(Alignment.CenterEnd)
                .sharedElement(
                    rememberSharedContentState(key = "bg"),
                    animatedVisibilityScope = animatedContentScope,
                    boundsTransform = BoundsTransform { _, _ -> tween() },
                    placeholderSize = SharedTransitionScope.PlaceholderSize.ContentSize,
                )
        )


        // The column is drawn in the transition overlay only while the entry state is PreEnter,
        // which keeps it above the shared image at the start of the animation. skipToLookaheadSize
        // lays it out at its final size during the transition, and zIndex 2 keeps it over the
        // image.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .renderInSharedTransitionScopeOverlay(
                    renderInOverlay = {
                        animatedContentScope.transition.currentState == EnterExitState.PreEnter
                    },
                )
                .padding(horizontal = 24.dp)
                .skipToLookaheadSize()
                .zIndex(2f),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(40.dp))
            Image(
                painter = painterResource(id = R.drawable.img_sanis_logo), // your logo
                contentDescription = "Logo",
                modifier = Modifier.height(100.dp)
            )
            Spacer(modifier = Modifier.height(40.dp))


        // 2) Main title
            CommonTextViewSize24(
                Modifier.align(Alignment.Start),
                "Select a branch\nto order from...",
                28.sp,
                FontWeight(900),
                white,
                fontFamily = GilroyBoldFont,
            )

            Spacer(modifier = Modifier.height(32.dp))

        // 3) Make the branch list scrollable within the remaining space
            LazyColumn(
                modifier = Modifier.weight(1f)
            ) {
                // Items are generated by count, and the index is passed together with the item
                // scope to the builder's returned function.
                items(uiState.listOfBranches.size) {
                    BranchItemsInlinedDefault4(uiState.listOfBranches, selectedBranchState)(this, it)
                }
            }


        // 5) Arrow button at the bottom
            ArrowActionButton(
                modifier = Modifier.padding(bottom = 40.dp),
                enabled = selectedBranch.isNullOrEmpty().not(),
                onClick = {
                    clearCart(scope, prefs)
                    val model = uiState.listOfBranches.filter { it.branch == selectedBranch }
                    prefs.let {
                        it.setBranchModel(model.firstOrNull())

                        // The same filter runs again, so the stored restaurant id is the id of
                        // that same first match, or null.
                        val existingItems =
                            uiState.listOfBranches.filter {
                                it.branch == selectedBranch
                            }

                        prefs.setCurrentRestaurantId(existingItems.firstOrNull()?.id)
                    }

                    navController.navigate(
                        "${RESTAURANT_MENU.route}/${prefs.getCurrentRestaurantId()}"
                    ) {
                        // If the menu destination is already on top of the back stack, navigating
                        // again does not push a second copy.
                        launchSingleTop = true
                    }


                },
            )
        }
    }
}

/**
 * Returns immediately after launching; callers cannot wait for the cart reset to finish.
 */
fun clearCart(scope: CoroutineScope, myPreferences: MyPreferences) {
    scope.launch(Dispatchers.IO) {
        // Safe calls mean nothing runs if either the database or the DAO is null. The IO
        // dispatcher keeps this database call off the main thread.
        MyApp.appdataBase()?.cartDao()?.nukeTable()
    }
}
