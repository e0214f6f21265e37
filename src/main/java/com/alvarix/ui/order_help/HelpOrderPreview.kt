/*
 * Shows the confirmation step of an order help request: a header, a display-only summary of the
 * order, the chosen issue with an Edit link, description and evidence items, and Back and Continue
 * buttons. The OrderHistory passed in carries the issue, its description and the attached file
 * URIs. It is turned into JSON with Gson and URL-encoded whenever it is handed to another route.
 * Continue queues one BaseViewModel.callSendMessageOrder call per attached file and then one for
 * the text, and sets a local sending flag. A LaunchedEffect watching sendOrderChatResponse acts
 * only while that flag is set, clears it on the first non-loading result, and then either
 * navigates or shows a toast.
 */
package com.alvarix.ui.order_help

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.data.ApiResult
import com.alvarix.ui.chat.copyUriToFile
import com.alvarix.utils.showCustomToast
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.gson.Gson
import com.alvarix.compose_collapsing_app_bar.isResume
import com.alvarix.model.OrderHistory
import com.alvarix.ui.order_history.PreviousList
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.GilroyMediumBoldFont
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.white
import androidx.navigation.NavController

@Composable
fun HelpOrderPreview(
    modifier: Modifier = Modifier,
    navController: NavController,
    history: OrderHistory?,
    baseViewModel: BaseViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    // True from the Continue tap until the first non-loading response arrives. It stops a response
    // the LiveData already holds when the screen opens from triggering navigation, and the
    // Continue handler checks it so a second tap while sending queues nothing.
    var sending by remember { mutableStateOf(false) }
    // Null until the LiveData has a value. The effect below reruns each time this value changes.
    val sent = baseViewModel.sendOrderChatResponse.observeAsState().value
    // Once the request is stored, the order's help chat opens, where the restaurant answers.
    LaunchedEffect(sent) {
        // A value seen while not sending, a missing value or one still loading is ignored, so only
        // a finished result arriving after Continue is acted on.
        if (!sending || sent == null || sent.status == ApiResult.Status.LOADING) return@LaunchedEffect
        sending = false
        if (sent.status == ApiResult.Status.SUCCESS) {
            // On success the same order goes to the chat route as the ORDER_HISTORY query
            // parameter, as Gson JSON passed through Uri.encode so it stays inside the route
            // string. A null history serializes to the JSON text null.
            navController.navigate(NavigationItem.OrderHelpChat.route + "?ORDER_HISTORY=" + Uri.encode(Gson().toJson(history)))
        } else context.showCustomToast(sent.message.toNonNullString())
    }
    Column(
        modifier
            .fillMaxSize()
            .background(offWhite)
    ) {
        Box(
            modifier
                .background(white)
                .padding(horizontal = 20.dp)
        ) {
            HeaderViewWithCenterTitleAndBack(
                title = "Thanks, we\u2019ll get back to you",
                textAlign = TextAlign.Center,
                showDivider = false,
                onBackClick = { navController.popBackStack() }
            )
        }
        // weight(1f) lets the list take whatever height is left, so the button row stays below it
        // at the bottom of the screen.
        LazyColumn(
            modifier.padding(horizontal = 20.dp).weight(1f),
        ) {
            item(
                key = "order_history"
            ) {
                Box(
                    modifier.padding(vertical = 24.dp)
                ) {
                    // A null navController and an empty click handler make this summary
                    // display-only. A null history is shown as a default OrderHistory.
                    PreviousList(
                        orderHistory = history ?: OrderHistory(),
                        navController = null,
                        onItemClick = { _, _ -> }
                    )
                }
            }
            item(key = "order_issue") {
                Row(
                    modifier
                        .fillMaxWidth(1f)
                        .padding(
                            top = 12.dp,
                            bottom = 12.dp
                        ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CommonTextViewSize16(
                        modifier = modifier.weight(1f, true),
                        text = "Order issue",
                        fontWeight = FontWeight(500),
                        color = mateBlack,
                        fontFamily = GilroySemiFont
                    )
                    CommonTextViewSize14(
                        modifier = modifier
                            .padding(start = 4.dp)
                            .clickable {
                                if (navController.isResume()) {
                                    // The order is passed to the edit screen as URL-encoded JSON
                                    val orderJson = Uri.encode(Gson().toJson(history))
                                    // The edit screen gets the order as a path segment, unlike the
                                    // chat route, which takes it as a query parameter.
                                    navController.navigate(NavigationItem.HelpOrder.route + "/" + orderJson)
                                }
                            },
                        text = "Edit",
                        fontWeight = FontWeight(500),
                        color = colorResource(id = com.alvarix.R.color.primary_color),
                        fontFamily = GilroySemiFont
                    )
                }
                // Shows the chosen issue text. A null history or issue goes through
                // toNonNullString.
                CommonTextViewSize16(
                    modifier = modifier
                        .fillMaxWidth(1f)
                        .padding(bottom = 36.dp),
                    text = history?.issue.toNonNullString(),
                    fontWeight = FontWeight(400),
                    color = mateBlack,
                    fontFamily = GilroyMediumBoldFont
                )
            }
            item(key = "order_description") {
                // HelpOrderDescriptionItem returns a function, which is called here with this
                // item's LazyItemScope as its argument.
                HelpOrderDescriptionItem(modifier, history, navController)(this)
            }
            item(key = "supporting_evidence") {
                // Same pattern as the description item, for the supporting evidence.
                HelpOrderSupportingEvidenceItem(modifier, history, navController)(this)
            }
        }
        Row(
            modifier
                .padding(
                    horizontal = 20.dp,
                    vertical = 20.dp
                ),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Box(
                modifier = modifier
                    .padding(end = 24.dp)
                    .weight(1f, true)
                    .border(
                        width = 1.dp,
                        color = colorResource(id = com.alvarix.R.color.primary_color),
                        shape = RoundedCornerShape(40.dp)
                    )
                    .clip(RoundedCornerShape(40.dp))
                    .clickable {
                        // Unlike the header's back arrow, which pops unconditionally, this button
                        // pops only while isResume() returns true.
                        if (navController.isResume()) {
                            navController.popBackStack()
                        }
                    }
                    .padding(vertical = 10.dp)
            ) {
                CommonTextViewSize14(
                    modifier = modifier.align(Alignment.Center),
                    text = "Back",
                    fontSize = 12.sp,
                    fontWeight = FontWeight(500),
                    color = colorResource(id = com.alvarix.R.color.primary_color),
                    fontFamily = GilroyMediumBoldFont
                )
            }
            // Continue sends the issue and its images to the order's help chat (POST order-help/).
            AppThemeButton(
                onClick = {
                    if (navController.isResume() && !sending) {
                        // With no logged-in user or no id, ?.id.toString() yields the text "null".
                        // The same holds for the order and restaurant ids below when history or
                        // restaurant is missing.
                        val customerId = MyApp.ourInstance.myPreferences.getLoggedInUser()?.id.toString()
                        val orderId = history?.id.toString()
                        val restaurantId = history?.restaurant?.id.toString()
                        // Each attached file becomes its own call, with a null message, "1" as the
                        // sixth argument, and the result of copyUriToFile on the parsed fileUri.
                        // With no history or no files, this loop sends nothing.
                        history?.listOfFiles?.forEach { file ->
                            baseViewModel.callSendMessageOrder(customerId, orderId, restaurantId, "0", null, "1", "1", copyUriToFile(context, Uri.parse(file.fileUri)))
                        }
                        // The text call is queued after all file calls. It joins issue and
                        // description with a newline and passes "0" as the sixth argument and no
                        // file. Kotlin's nullable string concatenation writes "null" for a missing
                        // part, so issue "Late" with no description gives "Late\nnull".
                        baseViewModel.callSendMessageOrder(customerId, orderId, restaurantId, "0", history?.issue + "\n" + history?.issueDescription, "0", "1", null)
                        // Set only after every call is queued. The effect above then handles the
                        // first non-loading value of sendOrderChatResponse.
                        sending = true
                    }
                },
                text = "Continue",
                modifier = modifier.weight(1f, true),
                contentPadding = PaddingValues(
                    horizontal = 24.dp,
                    vertical = 10.dp
                )
            )
        }
    }
}
