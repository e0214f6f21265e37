/*
 * Shows a three-page onboarding pager and, on the last page, moves on to the auth selection
 * screen. One pager state drives three things: the indicator row, the swiped content and the
 * choice of bottom button. The arrow button changes page through a coroutine, because animated
 * scrolling suspends. The intro is marked as seen in preferences as soon as the screen first
 * composes.
 */
package com.alvarix.ui.onboard

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import kotlinx.coroutines.launch
import com.alvarix.R
import com.alvarix.base.MyApp
import com.alvarix.model.OnboardingPageModel
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.theme.creamFFF6EB
import com.alvarix.ui.theme.FredokaRegularFont
import com.alvarix.ui.theme.greyCDCDCD
import com.alvarix.ui.theme.MontserratBoldFont
import com.alvarix.ui.theme.MontserratMediumFont
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.white

/**
 * Grey used only for the page description text in OnboardingPageContent.
 */
val DescriptionTextColor = Color(0xFF6B6B6B)

/**
 * Round-cornered 70dp primary-colour button with a forward arrow, which OnboardingScreen uses to
 * go to the next page on every page except the last.
 */
@Composable
fun ArrowButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    // Clip comes before background and clickable, so both the fill and the touch area follow the
    // 30dp rounded shape rather than the square bounds.
    Box(
        modifier = modifier
            .size(70.dp)
            .clip(RoundedCornerShape(30.dp))
            .background(color = PrimaryColor)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // Reuses the back-arrow drawable, turned 180 degrees so that it points forward.
        Icon(
            painter = painterResource(id = R.drawable.ic_back),
            contentDescription = "Next",
            modifier = Modifier
                .size(22.dp)
                .rotate(180f),
            tint = white
        )
    }
}

/**
 * Draws one onboarding page: an icon, a title and a description, stacked and centred. The page's
 * titleRes and descriptionRes are passed straight to Text, so they carry resolved strings, while
 * iconRes carries a drawable id.
 */
@Composable
fun OnboardingPageContent(
    page: OnboardingPageModel,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Padding is applied after size, so the 24dp is taken from inside the 180dp box and the
        // image draws into a 180 by 156dp area.
        Image(
            painter = painterResource(id = page.iconRes),
            contentDescription = null,
            modifier = Modifier
                .size(180.dp)
                .padding(bottom = 24.dp)
        )

        // Together with the image's bottom padding, this leaves an 84dp gap before the title.
        Spacer(modifier = Modifier.height(60.dp))

        Text(
            text = page.titleRes,
            modifier = Modifier
                .padding(bottom = 16.dp),
            color = PrimaryColor,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = MontserratBoldFont,
            textAlign = TextAlign.Center
        )

        Text(
            text = page.descriptionRes,
            modifier = Modifier
                .padding(horizontal = 32.dp),
            color = DescriptionTextColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = MontserratMediumFont,
            lineHeight = 24.sp,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Hosts the onboarding flow and sends the user to auth selection when it ends; navController must
 * have routes for both onboarding and auth selection.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun OnboardingScreen(
    navController: NavController,
    modifier: Modifier = Modifier
) {
    // Reads the preferences object from the app-wide singleton, which must already be set up
    // before this screen composes.
    val myPreferences = MyApp.ourInstance.myPreferences

    // Once the intro has been shown, it is not shown again
    LaunchedEffect(Unit) {
        // Runs once, when the screen enters composition, so the flag is set even if the user
        // leaves before reaching the last page.
        myPreferences.skipIntro(true)
    }

    // Built inside the composable because stringResource can only be called during composition,
    // which means the list is rebuilt on each recomposition.
    val pages = listOf(
        OnboardingPageModel(
            iconRes = R.drawable.ic_order_easily,
            titleRes = stringResource(R.string.order_easily),
            descriptionRes = stringResource(R.string.explore_a_world_of_fresh_food_options_with_takkul)
        ),
        OnboardingPageModel(
            iconRes = R.drawable.ic_save_money,
            titleRes = stringResource(R.string.save_money),
            descriptionRes = stringResource(R.string.savor_your_favorites_at_unbeatable_prices_with_takkul)
        ),
        OnboardingPageModel(
            iconRes = R.drawable.ic_enjoy_sanis,
            titleRes = stringResource(R.string.enjoy_sani_s),
            descriptionRes = stringResource(R.string.make_a_sustainable_difference_with_every_meal_you_choose_with_takkul)
        )
    )
    // The page count is read through a lambda, so the pager follows pages.size, which is 3 here.
    val pagerState = rememberPagerState(pageCount = { pages.size })
    // Tied to this composition, so a scroll still in progress is cancelled if the screen leaves.
    val coroutineScope = rememberCoroutineScope()

    // The pager takes all height left over by weight(1f), which keeps the indicators at the top
    // and the button near the bottom.
    Column(
            modifier = modifier
                .fillMaxSize()
                .background(creamFFF6EB)
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Page indicators
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 40.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // One indicator per page; currentPage changes once a swipe passes the midpoint, so
                // the highlight can move before the scroll settles.
                repeat(pages.size) { page ->
                    PageIndicator(
                        isActive = page == pagerState.currentPage,
                        modifier = Modifier.padding(horizontal = 4.dp)
                    )
                }
            }

            // Fixed gap between the indicator row and the pager content.
            Spacer(modifier = Modifier.height(100.dp))

            // Content
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.weight(1f)
            ) { page ->
                OnboardingPageContent(
                    page = pages[page],
                    modifier = Modifier.fillMaxWidth(1f)
                )
            }

            // Navigation buttons
            if (pagerState.currentPage == pages.size - 1) {
                // Only shown when currentPage equals the last index, which is 2 for three pages.
                Button(
                    onClick = {
                        navController.navigate(NavigationItem.AUTH_SELECTION.route) {
                            // Removing the onboarding route inclusively means that pressing back
                            // on auth selection does not return here.
                            popUpTo(NavigationItem.ONBOARD_SCREEN.route) {
                                inclusive = true
                            }
                        }
                    },
                    modifier = modifier
                        .fillMaxWidth(1f)
                        .background(
                            color = PrimaryColor,
                            shape = RoundedCornerShape(14.dp)
                        )
                ) {
                    // Label drawn in white on the primary-coloured button background.
                    CommonTextViewSize14(
                        modifier = modifier.padding(vertical = 8.dp),
                        text = "Get Started",
                        fontSize = 18.sp,
                        fontWeight = FontWeight(500),
                        color = white,
                        fontFamily = FredokaRegularFont,
                    )
                }
            } else {
                // Shown on pages 0 and 1 only.
                ArrowButton(
                    modifier = modifier,
                    onClick = {
                        coroutineScope.launch {
                            // The target never goes past the last page, because this button is
                            // hidden there. For example, from page 1 it scrolls to 2, and the
                            // bottom button then turns into Get Started.
                            pagerState.animateScrollToPage(pagerState.currentPage + 1)
                        }
                    }
                )
            }

            // Add some bottom padding
            Spacer(modifier = Modifier.height(40.dp))
        }
}

/**
 * Pill-shaped dot whose width grows when its page is active; a 4dp corner on an 8dp height rounds
 * the ends fully.
 */
@Composable
fun PageIndicator(
    isActive: Boolean,
    modifier: Modifier = Modifier
) {
    // Animates between 16dp and 32dp each time isActive changes, instead of jumping.
    val width by animateDpAsState(
        targetValue = if (isActive) 32.dp else 16.dp,
        label = "indicator_width"
    )

    Box(
        modifier = modifier
            .width(width)
            .height(8.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(color = if (isActive) PrimaryColor else greyCDCDCD)
    )
}
