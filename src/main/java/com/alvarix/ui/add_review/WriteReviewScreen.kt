/*
 * Shows a review form inside a bottom sheet for a finished order, then a thank-you view with a
 * button back to the restaurant menu. Local Compose state holds the star rating, comment text and
 * three flags, and the view model's sendReview LiveData is observed as state. Submit calls
 * callSendRatings on the view model and sets isApiCalling. Each later emission is read during
 * recomposition to switch to the success view, show an error toast, or mark loading. The sheet
 * refuses swipe and back-press dismissal.
 */
package com.alvarix.ui.add_review

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheetDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.alvarix.R
import com.alvarix.data.ApiResult
import com.alvarix.base.BaseBottomSheetDialog
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.model.OrderDetail
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextField1
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.CommonTextViewSize24
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.GilroyMediumBoldFont
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.ui.theme.tranparent
import com.alvarix.utils.showCustomToast
import com.smarttoolfactory.ratingbar.RatingBar
import com.smarttoolfactory.ratingbar.model.RatingInterval

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WriteReviewScreen(
    modifier: Modifier = Modifier,
    navController: NavController,
    orderDetail: OrderDetail?,
    baseViewModel: BaseViewModel = hiltViewModel(),
    onDismiss: () -> Unit,
) {
    // Comment text for the review, kept at no more than 200 characters by the text field's
    // onValueChange.
    var reviewText by remember { mutableStateOf("") }
    // Set only after Submit, so results from sendReview are acted on only for a request started
    // from this screen.
    var isApiCalling by remember { mutableStateOf(false) }
    // Drives the spinner on both buttons, and stays true through the switch to the success view
    // until an error clears it.
    var isLoading by remember { mutableStateOf(false) }
    // Once true, the form is replaced by the thank-you view and the sheet header is hidden;
    // nothing in this screen sets it back to false.
    var isSuccessReview by remember { mutableStateOf(false) }
    // 0f means no star has been picked yet; Submit stays disabled until the rating bar reports a
    // value.
    var rating by remember { mutableFloatStateOf(0f) }
    val myPreferences = MyApp.ourInstance.myPreferences
    // Restaurant of the first cart entry, or null when orderDetail or cart_view is null; its name
    // fills the prompt and its id is sent with the review.
    val restaurant = orderDetail?.cart_view?.get(0)?.restaurant

    // Null until the LiveData has emitted; each new emission triggers a recomposition, which runs
    // the status checks below.
    val sendReviewResult = baseViewModel.sendReview.observeAsState().value
    val context = LocalContext.current
    if (isApiCalling
    ) {
        // This block runs on every recomposition, but only while isApiCalling is set, so a
        // sendReview value left over from before a submit is not acted on. Success switches to the
        // thank-you view. An error shows the message and clears isApiCalling so the form can be sent
        // again. Loading only marks loading.
        if (sendReviewResult?.status == ApiResult.Status.SUCCESS) {
            isApiCalling = false
            isLoading = false
            isSuccessReview = true
        } else if (sendReviewResult?.status == ApiResult.Status.ERROR) {
            isApiCalling = false
            isLoading = false
            context.showCustomToast(sendReviewResult?.message.toNonNullString())
        } else if (sendReviewResult?.status == ApiResult.Status.LOADING) {
            isLoading = true
        }
    }
    // Returning false from confirmValueChange rejects gesture-driven state changes, so the sheet
    // cannot be swiped down or partly collapsed.
    val bottomDialogState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { false }
    )

   // The sheet takes 90% of the height, and the header is shown only while the form is on screen.
   BaseBottomSheetDialog(
        title = "Review",
        closeEnabled = true,
        showHeader = !isSuccessReview,
        heightFraction = 0.9f,
        onDismiss = onDismiss,
        properties = ModalBottomSheetDefaults.properties(shouldDismissOnBackPress = false),
        sheetState = bottomDialogState,
        content = {
            if (isSuccessReview) {
                // Success view: the message is centred and the Home button is pinned to the bottom
                // of the sheet.
                Box(
                    modifier = modifier.fillMaxSize()
                ) {
                    CommonTextViewSize24(
                        modifier = modifier.align(Alignment.Center),
                        text = "Thanks for your review!",
                        fontWeight = FontWeight.W500,
                        fontFamily = GilroySemiFont
                    )
                    // Navigates to the menu route for the restaurant id stored in preferences, for
                    // example "<menu route>/42".
                    AppThemeButton(text = "Home",
                        modifier = modifier
                            .padding(start = 13.dp, top = 23.dp, end = 13.dp, bottom = 32.dp)
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth(),
                        contentPadding = PaddingValues(horizontal = 24.dp, vertical = 15.dp),
                        isLoading = isLoading,
                        onClick = {
                            navController.navigate("${NavigationItem.RESTAURANT_MENU.route}/${MyApp.ourInstance.myPreferences.getCurrentRestaurantId()}") {
                                // popUpTo with inclusive removes the existing entry for that same
                                // route and everything above it, so the menu is not stacked twice.
                                popUpTo("${NavigationItem.RESTAURANT_MENU.route}/${MyApp.ourInstance.myPreferences.getCurrentRestaurantId()}") {
                                    inclusive = true
                                }
                            }
                        })
                }
            } else {
                // The form scrolls vertically, so it still fits when the keyboard or a small
                // screen reduces the space in the 0.9 height sheet.
                Column(
                    modifier = modifier
                        .fillMaxSize()
                        .padding(top = 12.dp)
                        .background(tranparent)
                        .verticalScroll(rememberScrollState())
                ) {
                    CommonTextViewSize16(
                        modifier = modifier.align(Alignment.CenterHorizontally),
                        text = "How was your food from " + restaurant?.restaurant_name.toNonNullString() + "?",
                        fontWeight = FontWeight.W500,
                        fontFamily = GilroyMediumBoldFont
                    )
                    MarginVertical(16)
                    // The image model is a local drawable, and the placeholder banner is shown
                    // while it loads or if it fails.
                    AsyncImage(
                        model = R.drawable.img_sanis_logo,
                        contentDescription = null,
                        modifier = modifier
                            .fillMaxWidth()
                            .height(120.dp)
                            .align(Alignment.CenterHorizontally),
                        placeholder = painterResource(id = R.drawable.restaurant_banner_placeholder),
                        error = painterResource(id = R.drawable.restaurant_banner_placeholder),
                        contentScale = ContentScale.Fit
                    )
                    MarginVertical(20)
                    CommonTextViewSize16(
                        modifier = modifier.align(Alignment.CenterHorizontally),
                        text = "Rate your food out of 5",
                        fontSize = 20.sp,
                        fontWeight = FontWeight.W600,
                        fontFamily = GilroySemiFont
                    )
                    // With the Full interval only whole stars can be picked, and allowZeroRating
                    // false keeps the bar from reporting 0 once set; rating.toInt() on submit
                    // therefore sends 1 to 5, for example 4f becomes 4.
                    RatingBar(
                        modifier = modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(top = 24.dp, bottom = 40.dp),
                        rating = rating,
                        painterEmpty = painterResource(id = R.drawable.ic_star),
                        painterFilled = painterResource(id = R.drawable.ic_star_filled),
                        itemSize = 30.dp,
                        space = 16.dp,
                        ratingInterval = RatingInterval.Full,
                        allowZeroRating = false,
                        onRatingChange = { rating = it }
                    )
                    CommonTextViewSize16(
                        modifier = modifier
                            .padding(bottom = 24.dp)
                            .align(Alignment.CenterHorizontally),
                        text = "Share your comments",
                        fontSize = 20.sp,
                        fontWeight = FontWeight.W600,
                        fontFamily = GilroySemiFont
                    )
                    Box(
                        modifier = modifier
                            .height(180.dp)
                            .fillMaxWidth()
                    ) {
                        // take(200) also cuts pasted text: pasting 250 characters keeps the first
                        // 200, and the counter reads 200/200.
                        CommonTextField1(
                            modifier = modifier
                                .height(180.dp)
                                .fillMaxWidth()
                                .background(colorResource(R.color.white), RoundedCornerShape(5.dp)),
                            hint = "Tell us about your order...",
                            value = reviewText,
                            fontWeight = FontWeight.W500,
                            shape = RoundedCornerShape(5.dp),
                            onValueChange = { reviewText = it.take(200) }
                        )
                        // Live character count drawn over the bottom-right corner of the field
                        // inside the same Box.
                        CommonTextViewSize14(
                            modifier = modifier
                                .align(Alignment.BottomEnd)
                                .padding(end = 10.dp, bottom = 10.dp),
                            text = "${reviewText.length}/200",
                            fontWeight = FontWeight.W500,
                            color = colorResource(R.color.grey_8F8F8A),
                            fontFamily = GilroySemiFont
                        )
                    }
                    // enabled follows rating, and the click handler checks rating again before
                    // calling the view model.
                    AppThemeButton(text = "Submit Review",
                        modifier = modifier
                            .padding(start = 13.dp, top = 23.dp, end = 13.dp, bottom = 32.dp)
                            .align(Alignment.CenterHorizontally)
                            .fillMaxWidth(),
                        contentPadding = PaddingValues(horizontal = 24.dp, vertical = 15.dp),
                        isLoading = isLoading, enabled = rating != 0f,
                        onClick = {
                            if (rating != 0f) {
                                // Nullable ids are turned into strings with toString, so a missing
                                // id is sent as the text "null". The order type "delivery",
                                // compared without regard to case, is sent as "0". Any other
                                // value, including null, is sent as "1".
                                baseViewModel.callSendRatings(
                                    orderDetail?.id.toString(),
                                    restaurant?.id.toString(),
                                    myPreferences.getLoggedInUser()?.id.toString(),
                                    if (orderDetail?.order_type.equals("delivery", true)) "0" else "1",
                                    rating.toInt(),
                                    reviewText,
                                    ""
                                )
                                // Set after the call is made; the LOADING, SUCCESS or ERROR
                                // emissions that follow are then handled by the block near the top
                                // on the next recompositions.
                                isApiCalling = true
                            }
                        })
                }

            }
        }
    )

}
