/*
 * Shows the user's referral history. ReferralHistoryScreen asks the shared view model for
 * referrals once, watches its referralList flow, and copies a successful result into a local state
 * list. The body then shows a loading component, an empty-state view or a lazy list. Each entry is
 * drawn by ReferralHistoryRow as a card with the referred person's name, username, status pill,
 * amount with the stored currency symbol, and creation date. Two local flags, isLoading and
 * callApi, decide whether the flow result still needs handling and which body is shown.
 */
package com.alvarix.ui.reward

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.model.ReferredList
import com.alvarix.ui.auth_selection.AnimatedScreenBackground
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.LoadingUiComponent
import com.alvarix.ui.common_widget.MarginHorizontal
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.order_history.EmptyOrderListView
import com.alvarix.ui.theme.grey8f8f8a
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.white
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.currencySymbol
import com.alvarix.utils.formatTimestampZulu
import com.alvarix.data.ApiResult.Status

@Composable
fun ReferralHistoryRow(
    item: ReferredList,
    modifier: Modifier = Modifier
) {
    // The currency symbol comes from the app-wide preferences instance, not from the item, so
    // every row shows the same symbol prefix before its amount.
    val myPreferences: MyPreferences = MyApp.ourInstance.myPreferences
    Card(
        modifier = modifier
            .padding(vertical = 8.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(
            containerColor = white
        ),
        elevation = CardDefaults.cardElevation()
    ) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.icon_user_black),
                    contentDescription = null,
                    modifier = modifier
                        .size(38.dp)
                        .background(grey8f8f8a.copy(.2f), CircleShape)
                        .padding(4.dp)
                        .clip(CircleShape)
                )
                MarginHorizontal(margin = 8)
                Column(
                    modifier = modifier
                        .weight(1f),
                ) {
                    CommonTextViewSize14(
                        text = "${toNonNullString(item.first_name)} ${item.last_name}",
                        fontWeight = FontWeight(600)
                    )
                    CommonTextViewSize14(
                        text = toNonNullString(item.username),
                        modifier = modifier
                            .padding(top = 4.dp)
                            .alpha(.5f),
                    )
                }
                // Only the exact string "Pending" gets orange. Any other status, including null or
                // a different casing, gets light blue. The chosen colour is applied at 20% alpha
                // as the pill background.
                val color = when (item.status) {
                    "Pending" -> colorResource(R.color.orange_FF8100)
                    else -> colorResource(R.color.light_blue_1DD8AD)
                }
                // The button here acts only as a coloured label around the status text; its
                // onClick is empty.
                Button(
                    onClick = {  },
                    colors = ButtonDefaults.buttonColors(
                        containerColor = color.copy(.2f)
                    ),
                    contentPadding = PaddingValues(25.dp, 8.dp)
                ) {
                    CommonTextViewSize14(
                        text = toNonNullString(item.status)
                    )
                }
            }
            Row(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CommonTextViewSize14(
                        text = "Received",
                        modifier = modifier
                            .padding(end = 8.dp),
                        fontWeight = FontWeight(500)
                    )
                    // Like the status pill, this button only frames the amount text, here on a
                    // fixed grey background.
                    Button(
                        onClick = { },
                        shape = RoundedCornerShape(20.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = colorResource(R.color.grey_F8F8F8)
                        ),
                        contentPadding = PaddingValues(20.dp, 8.dp)
                    ) {
                        CommonTextViewSize14(
                            text = "${toNonNullString(myPreferences.currencySymbol())}${toNonNullString(item.amount)}"
                        )
                    }
                }
                // formatTimestampZulu turns created into the dd/MM/yyyy pattern, which gives a
                // two-digit day and month and a four-digit year. A null result is shown through
                // toNonNullString rather than passed on as null.
                CommonTextViewSize14(
                    text = toNonNullString(formatTimestampZulu(item.created, "dd/MM/yyyy")),
                    modifier = modifier
                        .alpha(.5f),
                )
            }
        }
    }
}

@Composable
fun ReferralHistoryScreen(
    modifier: Modifier = Modifier,
    navController: NavController,
    model: BaseViewModel = hiltViewModel()
) {
    // This snapshot list holds the rows that are drawn, so clear and addAll cause the LazyColumn
    // to recompose. remember keeps it across recompositions but not after the screen leaves
    // composition.
    var referrals = remember { mutableStateListOf<ReferredList>() }
    // isLoading starts true, so the loading component shows from the first frame until a SUCCESS
    // or ERROR status is handled below.
    val isLoading = remember { mutableStateOf(true) }
    // callApi gates result handling. It stays false until the request has been issued and is set
    // back to false after a final status. Without that reset, later recompositions would clear and
    // refill the list again.
    val callApi = remember { mutableStateOf(false) }
    // Every new value of referralList recomposes this function and re-runs the status handling
    // below.
    val referralsResult = model.referralList.collectAsState()

    // Call the API once
    LaunchedEffect(Unit) {
        // The Unit key never changes, so this effect runs once per entry into composition. The
        // request is started before callApi turns true, which means results are only handled after
        // they have been asked for.
        model.callGetReferralsHistory("1")
        callApi.value = true
    }

    // Handle the results
    if (callApi.value) {
        // This when runs during composition. A null result, or any status other than the three
        // listed, leaves both flags unchanged, so the loader keeps showing.
        when (referralsResult.value?.status) {
            Status.LOADING -> isLoading.value = true
            // On SUCCESS, data is cast to a nullable list of ReferredList. If it is null, the list
            // is only cleared and the empty view appears. For example, three items leave referrals
            // holding three entries and isLoading false, so three rows are drawn.
            Status.SUCCESS -> {
                // Update the referrals list from the fetched data
                val referredList = referralsResult.value?.data as List<ReferredList>?
                referrals.clear() // Clear the old data
                if (referredList != null) {
                    referrals.addAll(referredList)  // Add the new data
                }

                // Stop loading and set API call to false
                isLoading.value = false
                callApi.value = false
            }

            // ERROR keeps whatever referrals already holds, which is empty on the first load, and
            // only drops the loader. The empty-state view then appears and no error text is shown.
            Status.ERROR -> {
                isLoading.value = false
                callApi.value = false
            }

            else -> {} // Nothing
        }
    }

    // The Box stacks the animated background first and the Scaffold above it. The Scaffold's
    // transparent container lets the background show through.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .graphicsLayer { }
    ) {
        AnimatedScreenBackground()
        Scaffold(
            topBar = {
                Box(
                    modifier = modifier
                        .padding(horizontal = 20.dp)
                ) {
                    // Back navigation pops the nav stack instead of navigating to a fixed route,
                    // so the user returns to whichever screen opened this one.
                    HeaderViewWithCenterTitleAndBack(
                        title = stringResource(R.string.referral_history),
                        textAlign = TextAlign.Start,
                        onBackClick = { navController.popBackStack() }
                    )
                }
            },
            containerColor = tranparent,
            content = { innerPadding ->
                if (isLoading.value) {
                    // While isLoading is true, the loader replaces the whole body, including any
                    // rows already in the list.
                    LoadingUiComponent()
                } else {
                    Column(
                        modifier = modifier
                            .padding(innerPadding)
                            .fillMaxSize()
                            .padding(top = 12.dp)
                            .padding(horizontal = 20.dp)
                    ) {
                        // An empty list after loading covers both a successful empty or null
                        // response and an error.
                        if (referrals.isEmpty()) {
                            EmptyOrderListView(
                                title = "No Referrals",
                                message = "Seems like you haven't added any referrals.",
                            )
                        } else {
                            MarginVertical(margin = 12)
                            LazyColumn {
                                // Items are given no key, so rows are tracked by position in the
                                // list.
                                items(referrals) { referral ->
                                    ReferralHistoryRow(item = referral)
                                }
                            }
                        }
                    }
                }
            }
        )
    }
}
