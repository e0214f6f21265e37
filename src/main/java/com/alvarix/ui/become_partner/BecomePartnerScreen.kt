/*
 * Renders a two-stage partner onboarding flow in Compose. A local pageOne flag picks the stage.
 * First comes an intro page with an illustration and a Get Started button. Then comes a
 * primary-coloured pager over the entries from getPartnerList, with a dot indicator and a Continue
 * button. Continue moves the pager one page at a time and, on the last page, goes to the look-up
 * screen; Skip goes there at once, and both remove this screen from the back stack. The top-level
 * composable values hold the button labels and an entry point that takes no arguments.
 */
package com.alvarix.ui.become_partner

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import com.alvarix.R
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.theme.FredokaNormalFont
import android.os.SystemClock
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.alvarix.base.BaseViewModel
import com.alvarix.model.ProfileMenuModel
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.theme.GilroyMediumBoldFont
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.redDE2F34
import com.alvarix.ui.theme.white
import com.alvarix.utils.debounceClickable
import kotlinx.coroutines.launch
import androidx.navigation.NavController

/**
 * Calls BecomePartnerScreen with all defaults, so the view model comes from hiltViewModel() and
 * navController is null, which makes every navController?. call in the screen do nothing.
 */
val becomePartnerScreenContent: @Composable () -> Unit = lambda@{
    BecomePartnerScreen()
}

/**
 * Declared with a RowScope receiver because Button's content slot is a RowScope lambda, so it can
 * be passed directly as the content argument.
 */
val getStartedButtonContent: @Composable RowScope.() -> Unit = {
    CommonTextViewSize16(
        text = "Get Started",
        fontWeight = FontWeight(500),
        color = colorResource(id = R.color.white),
        fontFamily = FredokaNormalFont,
    )
}

/**
 * Coloured with the primary colour because the pager's Continue button has a white container on a
 * primary-coloured page.
 */
val continueButtonContent: @Composable RowScope.() -> Unit = {
    CommonTextViewSize16(
        text = "Continue",
        fontWeight = FontWeight(500),
        color = colorResource(R.color.primary_color),
        fontFamily = FredokaNormalFont,
    )
}

/**
 * The OptIn covers the pager APIs (HorizontalPager, rememberPagerState) used in the second stage.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BecomePartnerScreen(modifier: Modifier = Modifier,
                        baseViewModel: BaseViewModel = hiltViewModel(),
                        navController: NavController? = null
) {

    // A snapshot state list, so Compose tracks the reads of its size and items made by the pager,
    // the page contents and the indicator.
    val listSize = remember { mutableStateListOf<ProfileMenuModel>() }
    // pageCount is a lambda, so the pager reads listSize.size when it needs it; with the four
    // entries from getPartnerList the pages are 0 to 3.
    val pagerState = rememberPagerState(pageCount = { listSize.size })
    // Scope for the suspend animateScrollToPage call made from the Continue click handler, which
    // is not itself a coroutine.
    val scope = rememberCoroutineScope()
    // True shows the intro stage; the Get Started button sets it to false, and nothing in this
    // file sets it back to true.
    var pageOne by remember { mutableStateOf(true) }
    // The list is cleared and refilled with the same four entries on every composition of this
    // function, so its contents match getPartnerList whenever the pager reads them.
    listSize.clear()
    listSize.addAll(getPartnerList())
    // The topBar is empty. Only the pager stage applies innerPadding, while the intro column pads
    // itself by 20.dp.
    Scaffold(topBar = {}, containerColor = white) { innerPadding ->

        if (pageOne) {
            Column(
                modifier = modifier
                    .padding(20.dp)
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
            ) {
                // Back arrow of the intro stage; navigateUp is skipped when no controller was
                // passed.
                Icon(
                    painter = painterResource(id = R.drawable.ic_left_arrow),
                    contentDescription = null,
                    modifier = modifier
                        .padding(horizontal = 10.dp, vertical = 20.dp)
                        .clickable {
                            navController?.navigateUp()
                        }
                )
                CommonTextViewSize16(
                    modifier.fillMaxWidth(),
                    text = "Let’s partner up!",
                    fontSize = 30.sp,
                    fontWeight = FontWeight(600),
                    color = PrimaryColor,
                    fontFamily = FredokaNormalFont,
                    maxLines = 3
                )
                Box(modifier = modifier
                    .align(Alignment.CenterHorizontally)
                    .weight(1f)) {
                    // The two images are stacked in a 350.dp-high Box, so the welcome illustration
                    // sits at the bottom, over the 280.dp background shape drawn at the top start.
                    Box(modifier = modifier.align(Alignment.Center).height(350.dp)) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_shape1),
                            contentDescription = null,
                            modifier = modifier.size(280.dp)
                        )
                        Image(
                            painter = painterResource(id = R.drawable.ic_welcome_illustration),
                            contentDescription = null,
                            modifier = modifier.align(Alignment.BottomCenter),

                            )
                    }
                }
                MarginVertical(margin = 32)
                CommonTextViewSize16(
                    modifier
                        .padding(horizontal = 20.dp, vertical = 0.dp),
                    text = "Join the AlvaRix family and get your restaurant listed for free! ",
                    fontSize = 20.sp,
                    fontWeight = FontWeight(600),
                    color = PrimaryColor,
                    fontFamily = FredokaNormalFont,
                    maxLines = 3
                )
                MarginVertical(margin = 50)

                // Time of the last tap, whether it was accepted or rejected, remembered across
                // recompositions of this stage.
                var lastTimeClicked by remember { mutableStateOf(0L) }

                // lastTimeClicked is updated on every tap, including rejected ones. Taps 600 ms
                // apart therefore never pass after the first: at 600 and 1200 ms each gap to the
                // previous tap is under 1000. Starting from 0, the first tap passes once uptime is
                // over one second.
                Button(onClick = {
                    // Check the last time the screen was clicked and prevent the click if it was less than 1 second ago
                    val now = SystemClock.uptimeMillis()
                    if (now - lastTimeClicked > 1000) {
                        pageOne = false
                    }
                    lastTimeClicked = now
                },
                    modifier = modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(bottom = 60.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = PrimaryColor,
                        contentColor = colorResource(id = R.color.white)
                    ),
                    contentPadding = PaddingValues(50.dp, 15.dp, 50.dp, 15.dp),
                    content = getStartedButtonContent
                )

            }
        }else{
            // background comes before padding(innerPadding), so the primary colour also fills the
            // area behind the Scaffold insets.
            Column(modifier = modifier.background(colorResource(id = R.color.primary_color)).padding(innerPadding).fillMaxSize()) {
                Row(modifier=modifier
                    .fillMaxWidth()
                    .padding(20.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically){
                    // The click modifier comes before background, size and padding, so the touch
                    // area covers the whole 35.dp red rounded square, not just the inner icon.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_left_arrow),
                        contentDescription = "Close Button",
                        modifier = modifier
                            .debounceClickable {
                                navController?.navigateUp()
                            }
                            .background(redDE2F34, RoundedCornerShape(20.dp))
                            .size(35.dp)
                            .padding(10.dp),
                        tint = white

                    )
                    // With SpaceBetween, the weighted spacer pushes Skip to the far end of the
                    // row.
                    Spacer(modifier = modifier.weight(1f))
                    // clip after background keeps the click ripple inside the 40.dp rounded pill.
                    // Padding comes last, so the text is inset while the whole pill stays
                    // clickable.
                    CommonTextViewSize14(
                        modifier
                            .background(colorResource(id = R.color.white), RoundedCornerShape(40.dp))
                            .clip(RoundedCornerShape(40.dp))
                            .clickable {
                                // popUpTo with inclusive = true also removes BecomePartnerScreen
                                // from the back stack before the look-up screen is pushed, so
                                // pressing back there does not return here.
                                navController?.navigate(NavigationItem.CheckForLookUpScreen.route) {
                                    popUpTo(NavigationItem.BecomePartnerScreen.route) {
                                        inclusive = true
                                    }
                                }
                            }
                            .padding(horizontal = 20.dp, vertical = 6.dp),
                        text = "Skip",
                        fontFamily = GilroyMediumBoldFont
                    )
                }
                // This spacer and the one below the indicator have equal weights, so the pager and
                // its dots are centred vertically between the top row and the Continue button.
                Spacer(modifier = modifier.weight(1f))
                // Each page reads its entry by index from listSize; the pager composes only the
                // pages near the visible one.
                HorizontalPager(state = pagerState) { index ->
                    Column(modifier=modifier.padding(horizontal = 20.dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally){
                        Image(painter = painterResource(id = listSize[index].menuDrawableId),
                           contentDescription = null,
                            modifier = modifier.size(400.dp)
                            )
                        CommonTextViewSize16(
                            modifier.padding(top = 20.dp, bottom = 4.dp),
                            text = listSize[index].menu,
                            fontSize = 20.sp,
                            fontWeight = FontWeight(600),
                            color = white,
                        )
                        // In these entries webViewUrl holds the page's body text, shown under the
                        // title in up to three lines.
                        CommonTextViewSize16(
                            text= listSize[index].webViewUrl,
                            fontSize = 12.sp,
                            fontWeight = FontWeight(500),
                            color = white,
                            maxLines = 3
                        )
                    }

                }
                Row(modifier = modifier.align(Alignment.CenterHorizontally)) {
                    // Page indicator: the dot of the current page is drawn wider
                    for (i in 0 until listSize.size) {
                        // Width comes only from the horizontal padding inside the background: the
                        // current page gets 2 × 9 = 18.dp and the others 2 × 3 = 6.dp. With the
                        // 6.dp height, that makes the others round dots.
                        Box(
                            modifier = modifier
                                .padding(top = 17.dp, end = 6.dp)
                                .height(6.dp)
                                .background(
                                    if (pagerState.currentPage == i) white else redDE2F34,
                                    CircleShape
                                )
                                .padding(horizontal = if (pagerState.currentPage == i) 9.dp else 3.dp)
                        )
                    }
                }
                Spacer(modifier = modifier.weight(1f))
                Button(onClick = {
                    scope.launch {
                        // 3 is the last index of the four-entry list, so on the last page Continue
                        // leaves the same way Skip does. On pages 0 to 2 it animates to
                        // currentPage + 1.
                        if(pagerState.currentPage == 3){
                            navController?.navigate(NavigationItem.CheckForLookUpScreen.route){
                                popUpTo(NavigationItem.BecomePartnerScreen.route) {
                                    inclusive = true
                                }
                            }
                        }else{
                            pagerState.animateScrollToPage(pagerState.currentPage + 1)
                        }
                    }
                }, modifier = modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(bottom = 60.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = white,
                        contentColor = colorResource(id = R.color.primary_color)
                    ),
                    contentPadding = PaddingValues(24.dp, 15.dp, 24.dp, 15.dp),
                    content = continueButtonContent
                )
            }
        }
    }

}

/**
 * Builds a new list of the four fixed partner entries on each call. List order is the pager's page
 * order, and the ids run 1 to 4.
 */
fun getPartnerList(): List<ProfileMenuModel>{
    val list  = mutableListOf<ProfileMenuModel>()
    list.add(
        ProfileMenuModel(
            id = 1,
            menu = "Free Listing",
            menuDrawableId = R.drawable.img_partner_listing,
            webViewUrl = "Get listed on the AlvaRix platform for free and let your customers order away.",
        )
    )

    list.add(
        ProfileMenuModel(
            id = 2,
            menu = "No Contract, Rental or Commitment",
            menuDrawableId = R.drawable.img_partner_contracts,
            webViewUrl = "We won’t tie you into any long term contracts or ask for rental, simply sign up and start taking orders.",
        )
    )
    list.add(
        ProfileMenuModel(
            id = 3,
            menu = "Your own website & app for free!",
            menuDrawableId = R.drawable.img_website,
            webViewUrl = "Making a website & mobile app can be costly, which is why we provide one for you, completely free, to get you up & running.",
        )
    )
    list.add(
        ProfileMenuModel(
            id = 4,
            menu = "Only 5% Commission",
            menuDrawableId = R.drawable.img_partner_epos,
            webViewUrl = "That’s all we charge on the orders you receive from our platforms. No extra or hidden costs involved.",
        )
    )
    return list

}
