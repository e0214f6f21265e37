/*
 * Fetches a restaurant's reviews through a view model and shows them in a list, one row per review
 * with avatar, name, stars, date, message and an optional reply that can be opened. ReviewScreen
 * parses the restaurant from its JSON argument and composes GetReviewList while callApi is true.
 * GetReviewList starts the request and hands a successful result back through a callback. The
 * callback fills the reviews state list and sets callApi to false, which takes the fetch
 * composable out of the tree. UserReviewItemRow draws each row and keeps its own flag for whether
 * the reply is shown.
 */
package com.alvarix.ui.menu

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.alvarix.R
import com.alvarix.R.drawable
import com.alvarix.base.BaseViewModel
import com.alvarix.data.ApiResult
import com.alvarix.model.Restaurant
import com.alvarix.model.Review
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.LoadingUiComponent
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.white
import com.alvarix.utils.formatTimestampZulu
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

@Composable
fun GetReviewList(baseViewModel: BaseViewModel, restaurantId: String, onResponse: (List<Review>?) -> Unit) {
    // collectAsState turns the view model's getReviewList stream into Compose state, so each new
    // result recomposes this function and checks the status again.
    val getReviewList by baseViewModel.getReviewList.collectAsState()
    LaunchedEffect(Unit) {
        // LaunchedEffect keyed on Unit runs this call only when GetReviewList enters the
        // composition, not on each recomposition, so one request goes out per entry.
        baseViewModel.callGetReview(restaurantId, "1")
    }
    // onResponse fires on every recomposition while the status is SUCCESS, not just once.
    // ReviewScreen stops the repeats by dropping this composable through callApi. The cast needs
    // data to be an ArrayList or null; any other list type throws ClassCastException.
    if (getReviewList?.status == ApiResult.Status.SUCCESS) {
        // A status other than SUCCESS calls nothing, so the caller keeps showing its loading view.
        // A SUCCESS result with null data passes null, which ReviewScreen treats as an empty list.
        onResponse.invoke(getReviewList?.data as ArrayList<Review>?)
    }
}
@Composable
fun ReviewScreen(navController: NavController? = null,@SuppressLint("ModifierParameter") modifier: Modifier = Modifier,restaurantJson : String? = "",
                 baseViewModel: BaseViewModel = hiltViewModel()) {
    var text by remember { mutableStateOf("") }
    // mutableStateListOf makes clear and addAll trigger recomposition of the list. remember keeps
    // the same list across recompositions.
    val reviews = remember { mutableStateListOf<Review>() }
    // callApi is the single switch between fetching and showing. While it is true, the fetch
    // composable and the loading view are composed. The callback sets it to false, and nothing
    // shown sets it back to true.
    var callApi by remember { mutableStateOf(true) }
    // The restaurant is not remembered, so the JSON is parsed again on every recomposition. A null
    // or empty string gives a null restaurant.
    val restaurant: Restaurant? = if(restaurantJson.toNonNullString().isNotEmpty()) {
        val type = object : TypeToken<Restaurant>() {}.type
        Gson().fromJson(restaurantJson.toNonNullString(),type)
    } else null

    if (callApi) {
        GetReviewList(baseViewModel = baseViewModel, restaurantId = restaurant?.id.toString()) {
            // Clearing first keeps the list from doubling if the callback runs again before
            // callApi's change takes effect.
            reviews.clear()
            it?.let { it1 -> reviews.addAll(it1) }
            // This write removes GetReviewList on the next recomposition, which ends the repeated
            // onResponse calls.
            callApi = false
        }
    }
    Column(
        modifier = modifier
            .background(white, shape = RectangleShape)
            .padding(horizontal = 20.dp, vertical = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With no navController, tapping back does nothing.
        HeaderViewWithCenterTitleAndBack(title = "Customer Review", onBackClick = {navController?.popBackStack()})
        // The caller's modifier is reused here and on inner children, so its settings apply again
        // at each level. weight(1f) gives this column the height left under the header.
        Column(
            modifier = modifier
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = modifier.padding(top = 32.dp, bottom = 10.dp))
            // The loading view shows until the first response arrives. An empty response
            // shows a short message instead.
            if (callApi)
                LoadingUiComponent()
            else if (reviews.isEmpty())
                CommonTextViewSize14(text = "No reviews yet")
            else LazyColumn {
                // Each review's id is used as text for its key, so a row's remembered seeReplay
                // state follows its review when the list changes. Compose requires these keys to
                // be unique within the list.
                items(reviews, key = { it.id.toString() }) { review ->
                    UserReviewItemRow(modifier=Modifier, review = review, restaurant = restaurant!!)
                }
            }
        }
    }
}

@Composable
fun UserReviewItemRow(@SuppressLint("ModifierParameter") modifier: Modifier = Modifier, review: Review, restaurant: Restaurant) {
    // Each row has its own flag, and it starts false, so every reply begins hidden.
    var seeReplay by remember { mutableStateOf(false) }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = 0.dp,
                top = 0.dp,
                end = 0.dp,
                bottom = 20.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Coil loads review.user as the image model. The placeholder drawable shows while the
            // image loads and also when loading fails.
            AsyncImage(
                model = review.user,
                contentDescription = null,
                modifier = modifier
                    .size(38.dp)
                    .clip(CircleShape)
                    .background(
                        tranparent,
                        CircleShape
                    ),
                placeholder = painterResource(id = drawable.user_profile_image_placeholder),
                error = painterResource(id = drawable.user_profile_image_placeholder),
                contentScale = ContentScale.Crop
            )
            Column(
                modifier = modifier.weight(1f).padding(horizontal = 9.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // An empty or null first_name shows "User" instead.
                CommonTextViewSize16(
                    text = if (review.first_name.toNonNullString()
                            .isNotEmpty()
                    ) review.first_name.toNonNullString() else "User",
                    fontWeight = FontWeight.SemiBold
                )
                Row(
                    modifier = modifier.padding(top = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Filled stars come from the rating converted to Int. For example, a rating of
                    // 3 draws three filled stars.
                    repeat(review.rating.toInt()) {
                        Icon(
                            painter = painterResource(id = drawable.ic_fill_star),
                            contentDescription = null,
                            modifier = modifier
                                .padding(end = 5.dp)
                                .size(9.dp)
                        )
                    }
                    // The remaining outline stars fill the row up to five: 5 - 3 = 2 for a rating
                    // of 3. If the count is zero or negative, repeat draws nothing.
                    repeat(5 - review.rating.toInt()) {
                        Icon(
                            painter = painterResource(id = drawable.ic_star),
                            contentDescription = null,
                            modifier = modifier
                                .padding(end = 5.dp)
                                .size(9.dp)
                        )
                    }

                }
                // The creation timestamp is passed to formatTimestampZulu with a day/month/year
                // pattern.
                CommonTextViewSize14(
                    text = formatTimestampZulu(review.created, "dd/MM/yyyy").toNonNullString(),
                    fontWeight = FontWeight.Medium,
                )
            }
        }
        CommonTextViewSize14(
            modifier = modifier
                .alpha(0.5f)
                .padding(top = 12.dp),
            text = review.message.toNonNullString(),
            fontSize = 12.sp
        )
        // The toggle is shown only when the review has a non-empty responce.
        if(review.responce.toNonNullString().isNotEmpty())
        // A null interaction source and indication mean the tap shows no ripple. Each tap flips
        // seeReplay, so the label switches between "See Reply" and "Hide".
        CommonTextViewSize14(modifier = modifier.align(Alignment.End).clickable(interactionSource = null, indication = null) {
            seeReplay = !seeReplay
        }, text = if (seeReplay)"Hide"else "See Reply",
            color = colorResource(id = R.color.primary_color),
            textDecoration = TextDecoration.Underline)
        // The reply block is indented by 46dp from the start, which sets it beneath the text
        // rather than the avatar.
        if (seeReplay) Column(
            modifier = modifier.padding(start = 46.dp, top = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The reply header uses the restaurant parsed by ReviewScreen, so every row shows the
            // same name.
            CommonTextViewSize14(
                text = "Reply from ${restaurant.restaurant_name}",
                fontWeight = FontWeight.SemiBold
            )
            CommonTextViewSize14(
                modifier = modifier
                    .alpha(0.5f)
                    .padding(top = 12.dp),
                text = review.responce.toNonNullString(),
                fontWeight = FontWeight.Medium,
                fontSize = 12.sp
            )
        }
    }
}
