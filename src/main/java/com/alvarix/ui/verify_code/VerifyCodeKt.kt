/*
 * Shows the OTP entry screen of the password reset flow, plus a helper that runs one code check
 * and reports the result. The screen starts requests through BaseViewModel and watches two of its
 * state flows: forgotPassword for resending the code and verifyForgotPasswordCode for checking it.
 * Two local flags, resendOtp and callVerificationCodeApi, decide when the screen reacts to those
 * flows: only after the user has started the matching request. A successful check moves to the
 * reset password route, and errors are shown as toasts. verifyOtp starts one check when it enters
 * composition and turns the shared state into a Boolean callback.
 */
package com.alvarix.ui.verify_code

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.data.ApiResult.Status
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.auth_selection.AnimatedScreenBackground
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.MultiStyleText
import com.alvarix.ui.common_widget.OTPTextField
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.cyan428BC1
import com.alvarix.ui.theme.FredokaNormalFont
import com.alvarix.ui.theme.grey_FFF6EB
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.utils.keyboardController
import com.alvarix.utils.showCustomToast

/**
 * Needs a SharedTransitionScope receiver and the AnimatedContentScope of the navigation entry so
 * the Verify button can share its bounds under the key "image". userId is sent with the
 * verification request and, with fromBasket, is added to the reset password route.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun SharedTransitionScope.VerifyCode(
    navController: NavController,
    animatedContentScope: AnimatedContentScope,
    modifier: Modifier = Modifier,
    baseViewModel: BaseViewModel = hiltViewModel(),
    emailAddress: String,
    userId: String,/*ResetPassword*/
    fromBasket: Boolean,/*ResetPassword*/
) {
    // Set right before verifyForgotPasswordCode is called and cleared once SUCCESS or ERROR is
    // handled, so the screen reacts only to a check the user started.
    var callVerificationCodeApi by remember { mutableStateOf(false) }
    var resendOtp by remember { mutableStateOf(false) }
    // Is either empty or a full 6 character code, because the OTP field callback assigns it only
    // at length 6.
    var emailOTP by remember { mutableStateOf("") }
    var isError by remember { mutableStateOf(false) }
    // Controls the loading look of the Verify button, and is true only while the check is LOADING.
    var isVerifying by remember { mutableStateOf(false) }
    val keyboardController = keyboardController()
    val interactionSource = remember { MutableInteractionSource() }
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp

    // collectAsState recomposes on each emission, and the when blocks below run again during that
    // recomposition.
    val forgotPasswordState by baseViewModel.forgotPassword.collectAsState()
    val verifyForgotPasswordCodeState by baseViewModel.verifyForgotPasswordCode.collectAsState()

    /*ForgotPassWord*/
    if (resendOtp) {
        // A null status means nothing has been emitted yet, and LOADING just waits. SUCCESS and
        // ERROR each show one toast and clear resendOtp, so later recompositions do not show it
        // again.
        when (forgotPasswordState?.status) {
            Status.LOADING -> {}

            Status.SUCCESS -> {
                LocalContext.current.showCustomToast(stringResource(R.string.otp_is_sent_to_your_email)
                )
                resendOtp = false
            }

            Status.ERROR -> {
                LocalContext.current.showCustomToast(forgotPasswordState?.message.toNonNullString()
                )
                resendOtp = false
            }

            null -> {}
        }
    }

    if (callVerificationCodeApi) {
        // LOADING turns on the button spinner. SUCCESS and ERROR turn it off and clear
        // callVerificationCodeApi so navigation or the toast happens only once per check.
        when (verifyForgotPasswordCodeState?.status) {
            Status.LOADING -> {
                isVerifying = true
            }

            Status.SUCCESS -> {
                isVerifying = false
                val navigationRoute = NavigationItem.RESETPASSWORD.route
                // Builds route/userId/fromBasket; for example userId "42" and fromBasket false
                // give the reset route followed by "/42/false".
                val routeWithId = "$navigationRoute/$userId" + "/" + "$fromBasket"
                navController.navigate(routeWithId) {
                    // Pops the entries above the VERIFYPASSWORD route, which stays on the stack
                    // because inclusive is not set, before the reset route is pushed.
                    popUpTo(NavigationItem.VERIFYPASSWORD.route)
                }
                callVerificationCodeApi = false
            }

            Status.ERROR -> {
                isVerifying = false
                LocalContext.current.showCustomToast(verifyForgotPasswordCodeState?.message.toNonNullString()
                )
                callVerificationCodeApi = false
            }

            null -> {}
        }
    }

    // Box to place the background image and content on top of it
    Box(
        modifier = Modifier
            .fillMaxSize()
            .graphicsLayer { clip = false }
            .background(grey_FFF6EB, RectangleShape)
    ) {

        // Background image
        AnimatedScreenBackground()

        // Column for the screen content
        Column(
            modifier = modifier
                .fillMaxSize()
                .padding(start = 20.dp, end = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            HeaderViewWithCenterTitleAndBack(
                title = "OTP Verification",
                textAlign = TextAlign.Start,
                showBackButton = true,
                onBackClick = {
                    navController.popBackStack()
                },
                fontSize = 24.sp
            )
            Icon(
                painter = painterResource(id = R.drawable.ic_shield_lock),
                contentDescription = null,
                modifier = modifier
                    .padding(top = 46.dp)
                    .size(70.dp)
                    .align(Alignment.CenterHorizontally),
                tint = PrimaryColor
            )
            CommonTextViewSize14(
                modifier = modifier
                    .padding(top = 23.dp)
                    .padding(horizontal = 4.dp)
                    .alpha(0.5f)
                    .align(Alignment.CenterHorizontally),
                text = "Enter the 6 digit code sent to \n $emailAddress",
                color = mateBlack,
            )
            // The callback gets the current entry, and any entry shorter or longer than 6
            // characters is ignored.
            OTPTextField { otp ->
                if (otp.length == 6) {
                    emailOTP = otp
                }
            }
            MultiStyleText(
                modifier = modifier
                    .padding(top = 30.dp)
                    .align(Alignment.CenterHorizontally)
                    .clickable {
                        // The flag is set before the call so that the forgotPassword result that
                        // follows is shown as a toast.
                        resendOtp = true
                        baseViewModel.callForgotPassword(emailAddress)
                    },
                text1 = "Didn\u2019t receive the OTP.\n ",
                color1 = mateBlack,
                text2 = "Click here to resend",
                color2 = cyan428BC1
            )
            // The weight takes up the spare height, so the Verify button and the link below it sit
            // at the bottom of the column.
            Spacer(modifier = modifier.weight(1f))
            AppThemeButton(
                onClick = {
                    isError = emailOTP.toNonNullString() == "" && emailOTP.length < 6

                    if (!isError) {
                        keyboardController?.hide()
                        callVerificationCodeApi = true
                        // Sends "email" as the verification type and an empty third argument, and
                        // the entered code goes in the last argument.
                        baseViewModel.verifyForgotPasswordCode(userId, "email", "", emailOTP)
                    }
                },
                text = "Verify",
                modifier = modifier
                    .sharedElement(
                        sharedContentState = rememberSharedContentState(key = "image"),
                        animatedVisibilityScope = animatedContentScope,
                        boundsTransform = { _, _ -> tween(durationMillis = 1000) }
                    )
                    .padding(top = 50.dp)
                    .align(Alignment.CenterHorizontally),
                shape = RoundedCornerShape(8),
                fontSize = 16.sp,
                isLoading = isVerifying,
                fontFamily = FredokaNormalFont
            )
            MultiStyleText(
                modifier = modifier
                    .padding(vertical = 30.dp)
                    .align(Alignment.CenterHorizontally)
                    .clickable {
                        navController.popBackStack()
                    },
                text1 = "Click here",
                color1 = cyan428BC1,
                text2 = " to change your email.",
                color2 = mateBlack
            )
        }
    }
    // isError stays true until a later Verify tap after a full code has been entered, so this
    // toast is asked for on each recomposition until then.
    if (isError) {
        LocalContext.current.showCustomToast(stringResource(R.string.please_enter_verification_code))
    }
}

/**
 * Starts one verification with an empty userId, through a LaunchedEffect keyed on Unit, so
 * recompositions do not send it again. On every recomposition with a non-null state it calls
 * onApiResult: true for SUCCESS, false for ERROR or any other status, and nothing for LOADING.
 * Callers may therefore get the same result more than once.
 */
@Composable
fun verifyOtp(
    verifyType: String, otp: String = "", emailOtp: String = "",
    baseViewModel: BaseViewModel, onApiResult: (apiResult: Boolean) -> Unit?
) {
    // Reads the same flow that VerifyCode watches, but no flag here limits which emission is
    // handled.
    val verifyCode by baseViewModel.verifyForgotPasswordCode.collectAsState()

    LaunchedEffect(Unit, block = {
        baseViewModel.verifyForgotPasswordCode(
            userId = "",
            verifyType = verifyType,
            otp = otp,
            emailOTP = emailOtp
        )
    })
    verifyCode?.let {
        when (it.status) {
            Status.LOADING -> {

            }

            Status.SUCCESS -> {
                onApiResult.invoke(true)
            }

            Status.ERROR -> {
                onApiResult.invoke(false)
                // The error message is shown on top of the false callback, and a null message goes
                // through toNonNullString first.
                LocalContext.current.showCustomToast(verifyCode?.message.toNonNullString())
            }

            else -> {
                // Any status other than the three handled above counts as a failure for the
                // caller.
                onApiResult.invoke(false)
            }
        }
    }
}
