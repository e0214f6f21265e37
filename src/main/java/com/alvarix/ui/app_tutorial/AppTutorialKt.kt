/*
 * Shows a swipeable onboarding tutorial whose pages come from getTutorialList(), with a back
 * arrow, a Skip link, page dots and a Next/Get Started button. A remembered Compose pager state is
 * shared by every control. The system back handler, the arrow, the dots and the button all read or
 * move that state's current page. Leaving through Skip or the final button first records a
 * preference flag with skipIntro, then navigates to the post-code instruction route and removes
 * the tutorial from the back stack.
 */
package com.alvarix.ui.app_tutorial

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.MainActivity
import com.alvarix.base.MyApp
import com.alvarix.model.AppTutorialModel
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize24
import com.alvarix.ui.common_widget.getTutorialList
import com.alvarix.ui.theme.grey
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.white
import com.alvarix.ui.theme.FredokaNormalFont
import com.alvarix.ui.theme.GilroyMediumBoldFont
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AppTutorial(navController: NavController, modifier: Modifier = Modifier) {
    // The list is remembered, but clear-and-addAll runs on every recomposition, so it always
    // mirrors the current getTutorialList() result without duplicating entries.
    val listOfTutorial = remember { mutableStateListOf<AppTutorialModel>() }
    listOfTutorial.clear()
    listOfTutorial.addAll(getTutorialList())
    val scope = rememberCoroutineScope()
    val context = LocalContext.current

    // Page count is supplied as a lambda, so the pager reads the list size whenever it needs it
    // rather than fixing it at creation.
    val pagerState = rememberPagerState(pageCount = { listOfTutorial.size })

    // Intercepts system back on every page: past the first page it animates one page left, and on
    // page 0 it finishes the hosting activity. This requires LocalContext to be a MainActivity, or
    // the cast throws.
    BackHandler(true) {
        if (pagerState.currentPage > 0) {
            // animateScrollToPage is a suspend function, so it runs in the composition-scoped
            // coroutine, which is cancelled when this screen leaves composition.
            scope.launch {
                pagerState.animateScrollToPage(pagerState.currentPage - 1)
            }
        } else {
            (context as MainActivity).finish()
        }
    }

    Column(
        modifier
            .fillMaxSize()
            .background(white, shape = RectangleShape),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = modifier
                .padding(start = 20.dp, top = 20.dp, end = 20.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The back arrow is omitted on the first page. The Spacer after it still pushes Skip
            // to the right edge either way.
            if (pagerState.currentPage != 0)
                Image(
                    painter = painterResource(id = R.drawable.ic_left_arrow),
                    contentDescription = "Close Button",
                    modifier = modifier
                        .clickable {
                            if (pagerState.currentPage > 0) {
                                scope.launch {
                                    pagerState.animateScrollToPage(pagerState.currentPage - 1)
                                }
                            } else {
                                navController.popBackStack()
                            }
                        }
                        .background(white, RoundedCornerShape(20.dp))
                        .size(35.dp, 35.dp)
                        .padding(8.dp)
                )
            // This weighted Spacer takes all free width in the row, so Skip sits at the end
            // whether or not the arrow is shown.
            Spacer(modifier = modifier.weight(1f))
            // Skip is hidden on page index 3, the same index where the main button switches to
            // "get started".
            if (pagerState.currentPage != 3)
                CommonTextViewSize14(
                    modifier = modifier
                        .border(1.dp, colorResource(id = R.color.grey_BBBBBB), RoundedCornerShape(40.dp))
                        .clip(RoundedCornerShape(40.dp))
                        .clickable {
                            // Skip stores true through skipIntro, while finishing via the main
                            // button stores false. Both then navigate to the same route.
                            MyApp.ourInstance.myPreferences.skipIntro(true)
                            navController.navigate(NavigationItem.POST_CODE_INSTRUCTION.route) {
                                // Popping up to APP_TUTORIAL with inclusive = true removes the
                                // tutorial itself, so back from the next screen does not return
                                // here.
                                popUpTo(NavigationItem.APP_TUTORIAL.route) { inclusive = true }
                            }
                        }
                        .padding(horizontal = 20.dp, vertical = 6.dp),
                    text = "Skip",
                    fontFamily = GilroyMediumBoldFont
                )
        }
        // This Spacer and the one before the button share leftover height equally, keeping the
        // pager and dots vertically centred between the header and the button.
        Spacer(modifier = modifier.weight(1f))

        HorizontalPager(state = pagerState) { page ->
            listOfTutorial[page].imageId
            Column(
                modifier = modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The image has a fixed 300dp height, so pages with different drawables keep the
                // same text position.
                Image(
                    painter = painterResource(listOfTutorial[page].imageId),
                    contentDescription = "",
                    modifier = modifier.height(300.dp)
                )
                CommonTextViewSize24(
                    modifier = modifier
                        .padding(top = 80.dp, bottom = 8.dp),
                    text = listOfTutorial[page].title,
                    fontWeight = FontWeight(500),
                    fontFamily = FredokaNormalFont,
                )
                CommonTextViewSize24(
                    text = listOfTutorial[page].subTitle,
                    fontSize = 14.sp,
                    fontWeight = FontWeight(400),
                    color = mateBlack.copy(alpha = 0.5f)
                )

            }
        }
        Row(
            modifier = modifier
                .padding(top = 30.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Draws a fixed count of four indicators. On page 2, for example, index 2 is drawn as
            // an 18×6dp PrimaryColor pill and the other three as 6×6dp grey circles.
            for (i in 0 until 4) {
                // The 6dp border is as thick as the box is tall, so the border stroke fills the
                // whole shape and acts as its colour.
                Box(
                    modifier
                        .width(if (i != pagerState.currentPage) 6.dp else 18.dp)
                        .height(6.dp)
                        .border(
                            6.dp,
                            if (i != pagerState.currentPage) grey else PrimaryColor,
                            if (i != pagerState.currentPage) CircleShape else RoundedCornerShape(3.dp)
                        )
                )
                // Adds 6dp start padding after each indicator, including the last one.
                Spacer(modifier = modifier.padding(start = 6.dp))
            }
        }
        Spacer(modifier = modifier.weight(1f))

        val buttonPadding = PaddingValues(24.dp, 15.dp, 24.dp, 15.dp)

        Button(
            onClick = {
                scope.launch {
                    // On page index 3 or beyond, the button ends the tutorial. Otherwise it jumps
                    // one page forward with scrollToPage, which does not animate, unlike back
                    // navigation.
                    if (pagerState.currentPage >= 3) {
                        MyApp.ourInstance.myPreferences.skipIntro(false)
                        navController.navigate(NavigationItem.POST_CODE_INSTRUCTION.route) {
                            popUpTo(NavigationItem.APP_TUTORIAL.route) { inclusive = true }
                        }
                    } else {
                        pagerState.scrollToPage(pagerState.currentPage + 1)
                    }
                }
            },
            modifier = modifier
                .align(Alignment.End)
                .padding(end = 20.dp, bottom = 32.dp)
                .background(PrimaryColor, RoundedCornerShape(40.dp)),
            contentPadding = buttonPadding,
        ) {
            // The label reads "next" on every page except index 3, where it becomes "get_started",
            // matching the branch in onClick.
            CommonTextViewSize14(
                text = if (pagerState.currentPage != 3) stringResource(R.string.next)
                else stringResource(
                    R.string.get_started
                ),
                fontWeight = FontWeight(500),
                color = white,
                fontFamily = FredokaNormalFont,

                )
        }
    }
}
