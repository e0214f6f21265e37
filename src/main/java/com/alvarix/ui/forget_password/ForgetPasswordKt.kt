/*
 * Lets a user request a password reset by email, and moves them on to code verification once the
 * request succeeds. Tapping Confirm checks that the field is not empty, hides the keyboard, raises
 * a local submit flag and asks the shared view model to send the trimmed address. The view model's
 * forgotPassword state is collected here. Only while the submit flag is up does its status drive
 * the button spinner, the toast and the navigation to the verify route, which carries the email,
 * user id and fromBasket. Both success and error lower the flag again, so the next result needs a
 * new tap.
 */
package com.alvarix.ui.forget_password

import com.alvarix.model.User
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.auth_selection.AnimatedScreenBackground
import com.alvarix.ui.common_widget.CommonTextField
import com.alvarix.ui.common_widget.CommonTextViewForHeader
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.ErrorTextView
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.FredokaNormalFont
import com.alvarix.ui.theme.grey_FFF6EB
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.white
import com.alvarix.utils.keyboardController
import com.alvarix.utils.showCustomToast
import com.alvarix.data.ApiResult.Status

@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun SharedTransitionScope.ForgetPassword(
    navController: NavHostController,
    modifier: Modifier = Modifier,
    animatedVisibilityScope: AnimatedVisibilityScope,
    fromBasket: Boolean,
    baseViewModel: BaseViewModel = hiltViewModel(),
) {

    // Holds the text exactly as typed; only the value sent to the view model is trimmed.
    var emailAddress by remember { mutableStateOf("") }
    // Set only when Confirm is tapped, and shown only while the field is also empty, so typing a
    // character hides the error without another tap.
    var isError by remember { mutableStateOf(false) }
    // Starts false on each fresh entry to the screen, so a status the view model already holds
    // from an earlier request is ignored until the user submits here.
    var callForgotPasswordAPi by remember { mutableStateOf(false) }
    val showForgotLoader = remember { mutableStateOf(false) }
    // Null before any request has reported, and a null value falls through to the empty else
    // branch of the status check below.
    val forgotPassword by baseViewModel.forgotPassword.collectAsStateWithLifecycle()
    val keyboardController = keyboardController()

    Box(
        modifier = modifier
            .background(
                color = grey_FFF6EB,
                shape = RectangleShape
            )
            .fillMaxSize()
    ) {
        // Drawn first inside the Box, so the scrolling column below is layered on top of it.
        AnimatedScreenBackground()
        Column(
            modifier = modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(start = 20.dp, end = 20.dp, top = 0.dp, bottom = 0.dp),
        ) {
            HeaderViewWithCenterTitleAndBack(
                title = "Reset Password",
                textAlign = TextAlign.Start,
                showDivider = false,
                showBackButton = true,
                onBackClick = {
                    navController.popBackStack()
                },
                fontSize = 24.sp,
            )
            CommonTextViewForHeader(
                text = "Enter your registered Email",
                modifier = modifier
                    .padding(top = 100.dp)
                    .align(Alignment.CenterHorizontally)
            )
            Spacer(modifier.padding(top = 10.dp))
            CommonTextField(
                value = emailAddress,
                onValueChange = { newText ->
                    emailAddress = newText
                },
                hint = stringResource(R.string.enter_email_address),
                isError = isError && emailAddress.isEmpty(),
                modifier = modifier
                    .fillMaxWidth()
                    .height(50.dp)
                    .background(
                        color = offWhite,
                        shape = RoundedCornerShape(40.dp)
                    ),
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Done
                ),
                shape = RoundedCornerShape(10.dp),
            )
            // Uses the same condition as the field's isError, so the error outline and this
            // message appear and disappear together.
            if (isError && emailAddress.isEmpty()) {
                ErrorTextView(
                    text = stringResource(R.string.please_email_address)
                )
            }
            // The sharedElement modifier ties this button to any element in the same
            // SharedTransitionScope keyed "image", so it morphs between screens using the
            // one-second ForgetPasswordSpec bounds animation.
            Button(
                onClick = {
                    isError = emailAddress.isEmpty()
                    if (!isError) {
                        // The controller may be null, in which case the keyboard is left as it is.
                        keyboardController?.hide()
                        callForgotPasswordAPi = true
                        // Sends the address with surrounding whitespace removed; the result
                        // arrives later through forgotPassword.
                        baseViewModel.callForgotPassword(emailAddress.trim())
                    }
                },
                modifier = modifier
                    .padding(top = 50.dp)
                    .sharedElement(
                        rememberSharedContentState(key = "image"),
                        animatedVisibilityScope = animatedVisibilityScope,
                        boundsTransform = ForgetPasswordSpec,
                    )
                    .height(50.dp)
                    .align(Alignment.CenterHorizontally)
                    .background(
                        color = PrimaryColor,
                        shape = RoundedCornerShape(8.dp)
                    )
            ) {
                // While a request is loading, the spinner replaces the Confirm label inside the
                // same button.
                if (showForgotLoader.value) {
                    CircularProgressIndicator(
                        modifier = modifier
                            .size(20.dp)
                            .padding(top = 5.dp)
                            .fillMaxHeight()
                            .align(Alignment.CenterVertically),
                        color = Color.White,
                        strokeWidth = 4.dp,
                        trackColor = MaterialTheme.colorScheme.surfaceVariant,
                    )
                } else {
                    CommonTextViewSize14(
                        text = "Confirm",
                        fontSize = 16.sp,
                        fontWeight = FontWeight(500),
                        color = white,
                        fontFamily = FredokaNormalFont
                    )
                }
            }
            // React to the forgot-password request state only after the user submitted
            if (callForgotPasswordAPi) {
                // Runs during composition, so each recomposition while the flag is up reads the
                // latest status again.
                when (forgotPassword?.status) {
                    Status.LOADING -> {
                        showForgotLoader.value = true
                    }

                    Status.SUCCESS -> {
                        // Navigation happens only when the returned data's id, turned to a string,
                        // is not empty; the toast and the reset below run either way.
                        if ((forgotPassword!!.data as User?)?.id.toString().toNonNullString() != "") {
                            val route = NavigationItem.VERIFYPASSWORD.route
                            // Builds a path of the form route/email/id/fromBasket; popUpTo removes
                            // any entries above the forget-password destination, which itself
                            // stays, before the verify screen is pushed.
                            navController.navigate("$route/$emailAddress/${(forgotPassword!!.data as User?)?.id}/$fromBasket") {
                                popUpTo(NavigationItem.FORGETPASSWORD.route)
                            }
                        }
                        LocalContext.current.showCustomToast(stringResource(R.string.otp_is_sent_to_your_email))
                        showForgotLoader.value = false
                        // Lowering the flag stops this block from running again, so the status
                        // that is still SUCCESS cannot repeat the toast or navigation on later
                        // recompositions.
                        callForgotPasswordAPi = false
                    }

                    // Shows the message from the result as a toast and returns the button to its
                    // label, so the user can try again.
                    Status.ERROR -> {
                        val context = LocalContext.current
                        context.showCustomToast(forgotPassword?.message.toNonNullString())
                        showForgotLoader.value = false
                        callForgotPasswordAPi = false
                    }

                    else -> {}
                }
            }
        }
    }
}
