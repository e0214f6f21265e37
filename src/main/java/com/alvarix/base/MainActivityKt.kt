/*
 * Decides when the bottom navigation bar is shown and draws a bar of tab buttons that navigate
 * through the nav controller. isShowBottomNavigation decides visibility from the current
 * back-stack route. AnimatedNavigationBar keeps the selected tab index, turns it into an x
 * position and animates that position. On a tap, it sends each tab to its destination through
 * navigateAndClearHomePage, which pops the current restaurant's menu entry before navigating. A
 * change in the caller's activeIndex replaces whatever tab was tapped.
 */
package com.alvarix.base

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateIntOffset
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.alvarix.bottom_nav.BarShape
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.white

/**
 * Returns true only for the home, explore and profile routes. A null entry or a destination
 * without a route gives null, which falls to the else branch and hides the bar.
 */
fun isShowBottomNavigation(backStackEntry: NavBackStackEntry?) =
    when (backStackEntry?.destination?.route) {
        NavigationItem.HOMEPAGE.route, NavigationItem.EXPLORE.route, NavigationItem.ProfileScreen.route -> true
        else -> false
    }

/**
 * Navigates to route after removing the back stack up to and including the menu entry of the
 * restaurant currently stored in preferences, so tabs do not pile up above that menu.
 * launchSingleTop avoids a second copy of a destination already on top, and restoreState brings
 * back state saved earlier for the destination.
 */
fun NavController.navigateAndClearHomePage(route: String) {
    navigate(route) {
        popUpTo(
            "${NavigationItem.RESTAURANT_MENU.route}/${MyApp.ourInstance.myPreferences.getCurrentRestaurantId()}",
        ) { inclusive = true }
        launchSingleTop = true
        restoreState = true
    }
}

@Composable
fun AnimatedNavigationBar(
    navController: NavHostController,
    buttons: List<ButtonData>,
    barColor: Color,
    cartCount: Int,
    circleColor: Color,
    selectedColor: Color,
    activeIndex: Int = 0,
    unselectedColor: Color,
) {
    // Index of the highlighted tab. It starts at 0 and survives configuration changes, but the
    // effect at the end replaces it with activeIndex once composed.
    var selectedItem by rememberSaveable { mutableIntStateOf(0) }
    val offset = remember { mutableStateOf(IntSize(0, 0)) }
    // Half the width of one button slot: the stored width divided by twice the button count,
    // recomputed only when offset changes. With a width of 1080 px and 4 buttons this is 135.
    val xOnFabClick =
        remember(offset.value) { (offset.value.width.toFloat() / (buttons.size * 2)) }
    // Horizontal centre of the selected slot: skip 2*selectedItem half-slots, then add one more.
    // Continuing the example, selectedItem 2 gives 2*2*135+135 = 675.
    val firstClickOffset =
        remember(selectedItem, xOnFabClick) { selectedItem * 2 * xOnFabClick + xOnFabClick }
    // 26 dp as whole pixels for the current screen; at density 2.75 this is 71.5, truncated to 71.
    val cutCornerRadius = with(LocalDensity.current) { 26.dp.toPx().toInt() }
    // Animates every change of the centre x. Both values below are derived from this transition,
    // so they move together.
    val offsetTransition = updateTransition(firstClickOffset, label = "offset transition")
    val animation = spring<Float>(dampingRatio = 0.5f, stiffness = 50f)
    // When the transition starts from 0f, the value jumps straight to the target, so the first
    // placement is not animated. Later moves use the half-damped, low-stiffness spring.
    val cutoutLeftCornerTransition by offsetTransition.animateFloat(
        transitionSpec = { if (initialState == 0f) snap() else animation },
    ) { it }
    // Uses the same spring settings as above. The x is shifted left by cutCornerRadius, e.g. 675 -
    // 71 = 604, and y stays 0.
    val holeOffset by offsetTransition.animateIntOffset(
        transitionSpec = {
            if (initialState == 0f) {
                snap()
            } else {
                spring(dampingRatio = animation.dampingRatio, stiffness = animation.stiffness)
            }
        },
    ) { IntOffset(it.toInt() - cutCornerRadius, 0) }
    // A new BarShape is built only when the animated x changes, so unrelated recompositions reuse
    // the last one.
    val shape =
        remember(cutoutLeftCornerTransition) {
            BarShape(cutoutLeftCornerTransition, 28.dp, 30.dp)
        }

    Box(
        modifier = Modifier,
        contentAlignment = Alignment.BottomCenter,
    ) {
        // The shadow uses 50 percent rounded corners and is not clipped, while the fill is a plain
        // rectangle in barColor, 60 dp high and as wide as the parent.
        Row(
            modifier =
                Modifier
                    .shadow(
                        elevation = 8.dp,
                        shape = RoundedCornerShape(50),
                        clip = false,
                        ambientColor = tranparent,
                    )
                    .fillMaxWidth()
                    .height(60.dp)
                    .background(
                        color = barColor,
                        shape = RectangleShape,
                    ),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // One item is drawn per entry in buttons, spaced evenly. The index i decides both the
            // selection and the destination in onClick.
            buttons.forEachIndexed { i, buttonData ->
                val isSelected = i == selectedItem
                NavigationBarItem(
                    selected = isSelected,
                    onClick = {
                        selectedItem = i
                        when (i) {
                            // The selection changes before navigating, so the highlight moves even
                            // when the route does not. Index 0 goes back to the current
                            // restaurant's menu, the same route navigateAndClearHomePage pops.
                            0 ->
                                navController.navigateAndClearHomePage(
                                    "${NavigationItem.RESTAURANT_MENU.route}/${MyApp.ourInstance.myPreferences.getCurrentRestaurantId()}",
                                )
                            // The checkout route takes two path segments, and both are filled with
                            // the literal not_selected.
                            1 ->
                                navController.navigateAndClearHomePage(
                                    NavigationItem.ONLINE_ORDER_BASKET_Checkout.route + "/not_selected/not_selected",
                                )
                            2 -> navController.navigateAndClearHomePage(NavigationItem.ORDER_HISTORY.route)
                            // Without a logged-in user, this tab opens Login with a plain navigate
                            // that keeps the back stack. Any index above 3 only changes the
                            // highlight.
                            3 ->
                                if (MyApp.ourInstance.myPreferences.getLoggedInUser() == null) {
                                    navController.navigate(NavigationItem.Login.route)
                                } else {
                                    navController.navigateAndClearHomePage(NavigationItem.ProfileScreen.route)
                                }
                        }
                    },
                    icon = {
                        val color by animateColorAsState(
                            targetValue = if (isSelected) selectedColor else unselectedColor,
                            label = "icon color",
                        )

                        BadgedBox(
                            badge = {
                                // The badge is only visible on the basket tab while it holds items
                                val badgeColor = if (i == 1 && cartCount > 0) white else Color.Unspecified
                                Badge(
                                    modifier = Modifier.padding(top = 4.dp, end = 4.dp),
                                    containerColor = badgeColor,
                                ) {
                                    // Text is added only for index 1 with a positive count, so a
                                    // count of 0 or below leaves the badge without a number.
                                    if (i == 1) {
                                        if (cartCount > 0) {
                                            Text(cartCount.toString())
                                        }
                                    }
                                }
                            },
                            modifier = Modifier,
                        ) {
                            // The tint comes from the animated color, so switching between
                            // selectedColor and unselectedColor fades instead of jumping.
                            Icon(
                                buttonData.icon,
                                contentDescription = buttonData.text,
                                modifier = Modifier,
                                tint = color,
                            )
                        }
                    },
                    colors =
                        NavigationBarItemDefaults.colors(
                            selectedIconColor = selectedColor,
                            selectedTextColor = selectedColor,
                            indicatorColor = Color.Transparent,
                            unselectedIconColor = unselectedColor,
                            unselectedTextColor = unselectedColor,
                        ),
                )
            }
        }
    }

    // Keeps the highlighted tab in sync with the index chosen by the caller
    DisposableEffect(key1 = activeIndex) {
        // Runs on first composition and again each time activeIndex changes. A tapped tab stays
        // highlighted only until the caller passes a different activeIndex, and nothing needs
        // undoing on dispose.
        selectedItem = activeIndex
        onDispose { }
    }
}
