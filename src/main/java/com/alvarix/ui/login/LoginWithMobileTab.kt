/*
 * Draws the phone-number login form: the user enters a number, asks for a one-time code, then
 * enters the six-digit code and verifies it. Both requests go through BaseViewModel, and their
 * results come back as observed state that is handled in the composable body on each
 * recomposition. Local flags gate that handling, so a result is acted on only after this screen
 * has asked for it. A successful verification saves the user to preferences and then routes to
 * profile editing, a verification screen or checkPostCodeAndOpenMainActivity. The view model's
 * isBtnVisible flag chooses between the first Send OTP button and the resend row with the code
 * input.
 */
package com.alvarix.ui.login

import com.alvarix.model.User
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.CommonTextField
import com.alvarix.ui.common_widget.CommonTextViewForHeader
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.ErrorTextView
import com.alvarix.ui.common_widget.OTPTextField
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.FredokaNormalFont
import com.alvarix.ui.theme.GilroyMediumBoldFont
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.white
import com.alvarix.utils.debounceClickable
import com.alvarix.utils.keyboardController
import com.alvarix.utils.showCustomToast
import com.alvarix.data.ApiResult.Status

/**
 * The view model defaults to the one scoped to the current owner, and navController may be null,
 * in which case every navigation call here is skipped.
 */
@Composable
fun LoginWithMobile(
    modifier: Modifier = Modifier,
    navController: NavController? = null,
    baseViewModel: BaseViewModel = viewModel(),
) {

    var phoneNumber by remember { mutableStateOf("") }
    var phoneOTP by remember { mutableStateOf("") }
    // Set only when a send is attempted, to whether the phone field is empty; it blocks the
    // request and also gates the send-result handling.
    var isError by remember { mutableStateOf(false) }
    val myPreferences = MyApp.ourInstance.myPreferences
    var showLoginLoader by remember { mutableStateOf(false) }
    var showVerifyLoader by remember { mutableStateOf(false) }
    // Becomes true right after sendOtpApiCall and is cleared on SUCCESS or ERROR, so a result
    // still held by the observed LiveData is not handled again on later recompositions.
    var doLogin by remember { mutableStateOf(false) }
    // Plays the same role for the verify request as doLogin does for the send request.
    var isVerifyOTP by remember { mutableStateOf(false) }
    val keyboardController = keyboardController()
    // Countdown text from the view model's flow, shown beside the resend prompt.
    val timerCount = baseViewModel.timerCount.collectAsState().value
    val sendOtpResult = baseViewModel.sendOTP.observeAsState().value
    val verifyOtpResult = baseViewModel.verifyOTP.observeAsState().value
    val context = LocalContext.current
    // Holds the number for which the last send succeeded; the verify button compares the current
    // field with it.
    var otpSentForPhoneNumber by remember { mutableStateOf("") }

// send otp
    if (!isError && doLogin && sendOtpResult != null) {
        // These writes happen during composition, so each change of state schedules another pass;
        // LOADING only shows the spinner until SUCCESS or ERROR arrives.
        when (sendOtpResult?.status) {
            Status.LOADING -> {
                showLoginLoader = true
            }

            Status.SUCCESS -> {
                showLoginLoader = false
                doLogin = false
                myPreferences.login_skipped(false)
                // The number is recorded, the timer started and the toast shown only when the
                // response carries data; with null data only the loader and doLogin are reset.
                sendOtpResult.data?.let {
                    otpSentForPhoneNumber = phoneNumber
                    baseViewModel.startTimerJob()
                    context.showCustomToast("Your OTP has been sent successfully!")
                }
            }

            Status.ERROR -> {
                // A null error message becomes a non-null string before it is shown.
                context.showCustomToast(sendOtpResult.message.toNonNullString())
                showLoginLoader = false
                doLogin = false
            }

            else -> {}
        }
    }

// verify otp
    if (isVerifyOTP && verifyOtpResult != null) {
        // Handled only after the verify button has set isVerifyOTP, and both terminal states clear
        // it again.
        when (verifyOtpResult?.status) {
            Status.LOADING -> {
                showVerifyLoader = true
            }

            Status.SUCCESS -> {
                showVerifyLoader = false
                isVerifyOTP = false
                myPreferences.login_skipped(false)
                (verifyOtpResult.data as User?)?.let {
                    // A deleted_status of "N", in any letter case, counts as an active account;
                    // any other value, including null, shows the blocked message.
                    if (it.deleted_status.equals("N", true)) {
                        myPreferences.saveLoggedInUser(it)
                        Log.e("TAG", "LoginWithMobile: $it")
                        // The user is read back from preferences after saving, and all routing
                        // decisions below use that copy.
                        val loggedInUser = myPreferences.getLoggedInUser()
                        // An empty or missing first name sends the user to profile editing, and
                        // popUpTo with inclusive removes the Login entry so Back does not return
                        // to it.
                        if (loggedInUser?.first_name.toNonNullString() == "") {
                            navController?.navigate("${NavigationItem.PROFILE_EDIT.route}/true") {
                                popUpTo(NavigationItem.Login.route) {
                                    inclusive = true
                                }
                            }
                        } else {
                            // The verification type comes from the saved site settings and falls
                            // back to an empty string when they or the field are absent.
                            val otpVerify = myPreferences.getSiteSetting()?.signup_verify_type ?: ""

                            // The type is compared case-sensitively but the flags
                            // case-insensitively; for example type "phone" with phone_verify
                            // "FALSE" gives true, while type "Phone" gives false.
                            val gotoOTPScreen = (otpVerify.equals(
                                "phone", false
                            ) && loggedInUser?.phone_verify.equals(
                                "false", true
                            )) || (otpVerify.equals(
                                "mail", false
                            ) && loggedInUser?.email_verify.equals(
                                "false", true
                            ))

                            // with "both", phone and e-mail must be verified
                            val isVerified =
                                !gotoOTPScreen && (otpVerify != "both" || (!loggedInUser?.email_verify.equals(
                                    "false", true
                                ) && !loggedInUser?.phone_verify.equals(
                                    "false", true
                                )))

                            // Example: type "both" with email_verify "true" and phone_verify
                            // "false" gives gotoOTPScreen false but isVerified false, so the user
                            // goes to the VERIFY_EMAIL route; an empty type gives true, and a null
                            // flag never equals "false".
                            if (isVerified) {
                                checkPostCodeAndOpenMainActivity(
                                    myPreferences, navController, NavigationItem.Login.route
                                )
                            } else navController?.navigate("${NavigationItem.VERIFY_EMAIL.route}/2/${loggedInUser?.phone_number}/true")
                        }
                    } else {
                        // Both loader flags were already cleared above, so the form is usable
                        // again for another account.
                        context.showCustomToast("Sorry, this account is blocked, Please login with another account"
                        )
                    }
                }
            }

            Status.ERROR -> {
                context.showCustomToast(verifyOtpResult.message.toNonNullString())
                showVerifyLoader = false
                isVerifyOTP = false
            }

            else -> {}
        }
    }

    CommonTextViewForHeader(
        text = "Phone Number",
        fontWeight = FontWeight(500),
        color = colorResource(R.color.black_1C1C1C),
        fontFamily = GilroyMediumBoldFont,
    )
    // The caller's modifier is the base of this and every later element's modifier, so anything
    // passed in applies to each of them.
    Spacer(modifier = modifier.padding(top = 10.dp))

    CommonTextField(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = offWhite,
                shape = RoundedCornerShape(40.dp)
            ),
        hint = "Enter Phone Number",
        singleLine = true,
        value = phoneNumber,
        isError = isError,
        onValueChange = { phoneNumber = it },
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Phone,
            imeAction = ImeAction.Done
        ),
    )
    // Typing any character hides this message, because isError itself is only recomputed on the
    // next send attempt.
    if (isError && phoneNumber.isEmpty()) ErrorTextView(text = "Please enter a valid phone number")
    // When true, only the Send OTP button shows; otherwise the resend row, the code field and the
    // verify button take its place.
    if (baseViewModel.isBtnVisible.value == true) {
        Button(
            onClick = {
                isError = phoneNumber.isEmpty()
                if (!isError) {
                    // doLogin is set in the same click, so the LOADING state from this call is
                    // already handled on the next pass.
                    keyboardController?.hide()
                    baseViewModel.sendOtpApiCall(phoneNumber)
                    doLogin = true
                }
            },
            modifier = modifier
                .padding(top = 20.dp)
                .fillMaxWidth()
                .height(50.dp)
                .background(
                    color = PrimaryColor,
                    shape = RoundedCornerShape(40.dp)
                )
        ) {
            // The spinner replaces the label for as long as the send is loading.
            if (showLoginLoader) CircularProgressIndicator(
                modifier = modifier
                    .size(20.dp)
                    .padding(top = 5.dp)
                    .fillMaxHeight()
                    .align(Alignment.CenterVertically),
                color = Color.White,
                strokeWidth = 4.dp,
                trackColor = MaterialTheme.colorScheme.surfaceVariant
            )
            else CommonTextViewSize14(
                text = "Send OTP",
                color = white,
                fontWeight = FontWeight(500),
                fontSize = 16.sp,
                fontFamily = FredokaNormalFont
            )

        }
    } else {
        // Tapping the resend row repeats the send; debounceClickable is used for the tap.
        Row(
            modifier
                .fillMaxWidth()
                .padding(top = 20.dp)
                .debounceClickable {
                    isError = phoneNumber.isEmpty()
                    // While isEnableSendOtpBtn is not true, the tap only updates isError and sends
                    // nothing.
                    if (!isError && baseViewModel.isEnableSendOtpBtn.value == true) {
                        keyboardController?.hide()
                        baseViewModel.sendOtpApiCall(phoneNumber)
                        doLogin = true
                    }
                }
        ) {
            CommonTextViewSize14(
                text = "Didn't receive the code? ",
                color = mateBlack,
                fontWeight = FontWeight(500),
                fontSize = 14.sp,
                fontFamily = FredokaNormalFont
            )
            // Shows the countdown string exactly as the view model formats it.
            CommonTextViewSize14(
                text = timerCount,
                color = PrimaryColor,
                fontWeight = FontWeight(500),
                fontSize = 16.sp,
                fontFamily = FredokaNormalFont
            )
        }
        Spacer(modifier = modifier.padding(top = 20.dp))

        CommonTextViewForHeader(
            text = "Verification Code",
            fontWeight = FontWeight(500),
            color = colorResource(R.color.black_1C1C1C),
            fontFamily = GilroyMediumBoldFont,
        )
        // Only a complete six-character code is stored, so shortening the input leaves the last
        // full code in phoneOTP.
        OTPTextField {
            if (it.length == 6) {
                phoneOTP = it
            }
        }

        Button(
            onClick = {
                if (phoneOTP.length == 6) {
                    // Guards against verifying a code for a number that was edited after sending;
                    // for example, a code sent to one number and then a different number typed in
                    // gives a toast instead of a request.
                    if (phoneNumber == otpSentForPhoneNumber) {
                        keyboardController?.hide()
                        // The stored FCM token goes with the request, as an empty-safe string when
                        // none is saved.
                        baseViewModel.verifyOtpApiCall(
                            phoneNumber, phoneOTP, myPreferences.getUserFCMToken().toNonNullString()
                        )
                        isVerifyOTP = true
                    } else context.showCustomToast("Please verify OTP for the same phone number: $otpSentForPhoneNumber"
                    )
                } else {
                    // Reached while no six-digit code has ever been entered.
                    context.showCustomToast("Please enter verification code")
                }
            },
            modifier = modifier
                .padding(top = 20.dp)
                .fillMaxWidth()
                .height(50.dp)
                .background(
                    color = PrimaryColor, shape = RoundedCornerShape(40.dp)
                )
        ) {
            // The spinner replaces the label for as long as the verify request is loading.
            if (showVerifyLoader) CircularProgressIndicator(
                modifier = modifier
                    .size(20.dp)
                    .padding(top = 5.dp)
                    .fillMaxHeight()
                    .align(Alignment.CenterVertically),
                color = Color.White,
                strokeWidth = 4.dp,
                trackColor = MaterialTheme.colorScheme.surfaceVariant
            )
            else CommonTextViewSize14(
                text = "Verify OTP",
                color = white,
                fontWeight = FontWeight(500),
                fontSize = 16.sp,
                fontFamily = FredokaNormalFont
            )
        }

    }

}
