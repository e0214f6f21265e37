/*
 * Shows the review step of a partner sign-up flow: one card lists what is included, each row with
 * a tick icon, and a second card lists each charge with its price on the right. SummaryScreen
 * holds three fixed text lists and draws every entry with SummaryListRow. The price texts are
 * matched to the charge titles by index. The Next button turns the incoming becomePartner into
 * JSON, URL-encodes it and adds it to the agreement route, so the partner data passes to the next
 * screen unchanged.
 */
package com.alvarix.ui.become_partner

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import android.net.Uri
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.model.BecomePartner
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.BottomViewWithProgress
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.white
import com.google.gson.Gson

/**
 * One checklist row: a tick icon and a title on the left, and an optional price on the right. The
 * same modifier is passed to the outer row, the inner row, the icon and the title, so anything a
 * caller supplies is applied to each of them. When showDis is false, pay is never read.
 */
@Composable
fun SummaryListRow(
    modifier: Modifier = Modifier,
    title: String,
    showDis: Boolean = false,
    pay: String = "",
) {
    // SpaceBetween puts the title group at the start and the price at the far end of the row. The
    // bottom padding of 16dp sets the gap between stacked rows.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp)
            .padding(bottom = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the title group all the width the price does not use. A long title then
        // wraps, up to five lines, instead of pushing the price off screen.
        Row(
            modifier = modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The 14dp size comes before the 1dp circular border and the 3dp padding. That leaves
            // 14 − 2×3 = 8dp for the tick image inside the ring.
            Icon(
                painter = painterResource(R.drawable.icon_tick),
                contentDescription = null,
                modifier = modifier
                    .size(14.dp)
                    .border(1.dp, colorResource(R.color.primary_color), CircleShape)
                    .padding(3.dp),
                tint = colorResource(R.color.primary_color),
            )

            CommonTextViewSize14(
                modifier = modifier.padding(horizontal = 8.dp),
                text = title,
                fontWeight = FontWeight(500),
                maxLines = 5,
            )
        }

        // The price column is only shown for the "what you'll pay" rows
        if (showDis) {
            // This text has no weight, so it takes only its natural width, for example "5%", and
            // the title group fills the rest.
            CommonTextViewSize14(
                text = pay,
                fontWeight = FontWeight(600),
            )
        }
    }
}

/**
 * Builds the review screen and forwards becomePartner unchanged to the agreement screen. If
 * becomePartner is null, Gson serializes it as the literal "null".
 */
@Composable
fun SummaryScreen(
    modifier: Modifier = Modifier,
    baseViewModel: BaseViewModel,
    navController: NavController,
    becomePartner: BecomePartner?,
) {
    MyApp.ourInstance.myPreferences

    // remember keeps these lists across recompositions. Nothing on this screen adds to or removes
    // from them, so their contents stay fixed.
    val getList = remember {
        mutableStateListOf(
            "Our partner app to manage orders",
            "Free iOS & Android ordering app for your store",
            "Free website with our online ordering integration",
            "Free listing on all Dinewell platforms",
            "Free marketing material for your store"
        )
    }

    // Charge titles for the second card. Each title at index i is paired with payItem[i].
    val payList = remember {
        mutableStateListOf(
            "Our partner app to manage orders",
            "Your website & app",
            "Sign up & Rental",
            "Any orders from Dinewell platforms",
            "Any orders from the website/app provided by Dinewell"
        )
    }

    // Must have at least as many entries as payList. The loop below reads payItem[i] for every
    // payList index, so a shorter list would throw IndexOutOfBoundsException. For example, index 3
    // pairs "Any orders from Dinewell platforms" with "5%".
    val payItem = remember {
        mutableStateListOf(
            "FREE",
            "FREE",
            "FREE",
            "5%",
            "5%"
        )
    }

    // The Scaffold keeps the header and the Next button fixed while the cards scroll between them.
    Scaffold(
        topBar = {
            Column(modifier = modifier.background(color = white, shape = RectangleShape)) {
                // Back pops the navigation back stack and returns to the previous step.
                HeaderViewWithCenterTitleAndBack(
                    modifier = modifier.padding(horizontal = 12.dp),
                    title = "Review",
                    maxLines = 5,
                    onBackClick = { navController.popBackStack() },
                )
                // The shared progress bar gets the fixed value 6 for this screen.
                BottomViewWithProgress(progress = 6)
            }
        },
        content = { innerPadding ->

            Column(
                modifier = modifier
                    .padding(innerPadding)
                    .fillMaxSize()
                    .padding(top = 24.dp),
            ) {

                // weight(1f) gives the scroll area the height left over after the 24dp top
                // padding, so the cards scroll inside the Scaffold body.
                Column(
                    modifier = modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 20.dp),
                ) {
                    // The Card's own elevation is 0dp, so the only shadow is the one from
                    // Modifier.shadow. That shadow uses the same 16dp rounded shape as the card,
                    // so its outline matches the card corners.
                    Card(
                        modifier = modifier
                            .fillMaxWidth()
                            .padding(top = 24.dp)
                            .shadow(
                                elevation = 16.dp,
                                shape = RoundedCornerShape(16.dp),
                                spotColor = mateBlack.copy(alpha = 0.5f)
                            ),
                        shape = RoundedCornerShape(16.dp),
                        colors = CardDefaults.cardColors(
                            containerColor = white,
                        ),
                        elevation = CardDefaults.cardElevation(
                            defaultElevation = 0.dp
                        )
                    ) {

                        // Card heading with fontSize set to 20sp, larger than the usual 16sp of
                        // this text widget.
                        CommonTextViewSize16(
                            modifier = modifier
                                .fillMaxWidth()
                                .padding(horizontal = 24.dp)
                                .padding(vertical = 28.dp),
                            text = "What you’ll get",
                            fontSize = 20.sp,
                            fontWeight = FontWeight(600),
                            maxLines = 3,
                        )

                        // showDis is left at false, so these rows show only the tick and the
                        // title, with no price column.
                        for (i in getList.indices) {
                            SummaryListRow(
                                title = getList[i]
                            )
                        }

                    }

                    // Uses the same shape, shadow and colours as the first card, so the two cards
                    // look alike.
                    Card(
                        modifier = modifier
                            .fillMaxWidth()
                            .padding(top = 24.dp)
                            .shadow(
                                elevation = 16.dp,
                                shape = RoundedCornerShape(16.dp),
                                spotColor = mateBlack.copy(alpha = 0.5f)
                            ),
                        shape = RoundedCornerShape(16.dp),
                        colors = CardDefaults.cardColors(
                            containerColor = white,
                        ),
                        elevation = CardDefaults.cardElevation(
                            defaultElevation = 0.dp
                        )
                    ) {

                        CommonTextViewSize16(
                            modifier = modifier
                                .fillMaxWidth()
                                .padding(horizontal = 20.dp)
                                .padding(vertical = 24.dp),
                            text = "What you’ll pay",
                            fontSize = 20.sp,
                            fontWeight = FontWeight(600),
                        )

                        // Loops over payList's indices and uses the same index for payItem. This
                        // is why the two lists must stay aligned.
                        for (i in payList.indices) {
                            SummaryListRow(
                                showDis = true,
                                title = payList[i],
                                pay = payItem[i],
                            )
                        }

                    }
                }

            }

        },
        bottomBar = {
            Row(
                modifier = modifier
                    .fillMaxWidth()
                    .background(color = colorResource(R.color.white), shape = RectangleShape)
                    .padding(top = 12.dp, bottom = 20.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Gson turns becomePartner into JSON, and Uri.encode escapes characters such as
                // slashes and spaces. The whole JSON then fits in one route path segment after the
                // "/", and the route still parses. The agreement screen has to decode and parse
                // this same JSON.
                AppThemeButton(
                    onClick = {
                        val value = Gson().toJson(becomePartner)
                        navController.navigate(
                            route = NavigationItem.RestaurantAgreementScreen.route + "/" +
                                    Uri.encode(value)
                        )
                    },
                    text = stringResource(R.string.next),
                    contentPadding = PaddingValues(
                        horizontal = 40.dp,
                        vertical = 15.dp
                    )
                )

            }
        },
        containerColor = offWhite,
    )

}
