/*
 * Composable bottom sheet that sends a one-time code to the logged-in user's email or phone and
 * verifies the six-digit code the user types. Clicks and effects only set remembered request flags
 * (sendOtp, updatePhoneNumber, callVerifyOtp), and the next composition acts on each flag by
 * calling BaseViewModel and then reading its collected StateFlows to handle the answer. Opening
 * with a non-empty value sends a code at once and locks the resend link, which unlocks 30 seconds
 * after a successful send. A full code triggers verification, and a successful result saves the
 * returned user, reports true through onDismissResult and closes the sheet.
 */
package com.alvarix.ui.verify_email

import com.alvarix.model.User
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.alvarix.R
import com.alvarix.base.BaseBottomSheetDialog
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.data.ApiResult.Status
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.OTPTextField
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.greyCDCDCD
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.utils.keyboardController
import com.alvarix.utils.showCustomToast
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

/*
* Bottom sheet that verifies the user's email address (pageType 1) or phone number (pageType 2)
* with a one-time code.
* */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VerifyEmailDialog(
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    onDismiss: () -> Unit = {},
    onDismissResult: (Boolean) -> Unit = { },
    pageType: Int = 0,
    inputString: String = "",
    baseViewModel: BaseViewModel = viewModel(),
) {
    var animateContent by remember { mutableStateOf(false) }
    // App-wide preferences holder, used here both to read the saved user's id and phone number and
    // to store the updated user after a profile update or a successful verification.
    val myPreferences = MyApp.ourInstance.myPreferences
    // Set by the resend link when the value is empty; while true the send block below is skipped
    // even if sendOtp is set, until a later click with a non-empty value clears it.
    var isError by remember { mutableStateOf(false) }
    // Gates handling of the verify response, so the flow's value is acted on only after this
    // dialog has made a verify call; it also drives the button's loading state.
    var checkAndCallApi by remember { mutableStateOf(false) }
    // Holds the email address or phone number the code is sent to, seeded from inputString; it is
    // masked for display and compared with the saved phone number.
    var emailText by remember { mutableStateOf(inputString) }
    var verificationCode by remember { mutableStateOf("") }
    var isOtpSent by remember { mutableStateOf(false) }
    var sendOtp by remember { mutableStateOf(false) }
    var updatePhoneNumber by remember { mutableStateOf(false) }
    var callVerifyOtp by remember { mutableStateOf(false) }
    // Enables the resend link; it is false while a send is in flight and for 30 seconds after a
    // successful one.
    var clickEnabled by remember { mutableStateOf(true) }
    var isVerified by remember { mutableStateOf(false) }
    // When true, the changed-number message replaces the code-sent text.
    var showError by remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    var showYourGivenExistsUserError by remember { mutableStateOf("") }
    // Last send response already handled, compared by identity so that recomposition does not
    // repeat the toast and the 30-second re-enable for the same object, while a new object emitted
    // after a resend is still handled.
    var handledSendOtpResponse by remember { mutableStateOf<Any?>(null) }

    // Resend OTP state
    var timeLeft by remember { mutableIntStateOf(30) }

    // collectAsState recomposes the dialog whenever the view model emits, which is what lets the
    // flag-driven blocks below see each new result.
    val sendOtpResponse by baseViewModel.sendOtpApi.collectAsState()
    val verifyWithOTPResponse by baseViewModel.verifyForgotPasswordCode.collectAsState()
    val context = LocalContext.current
    val keyboardController = keyboardController()
    val sheetValue = sheetState.currentValue

    //local variables
    val title = if (pageType == 2) stringResource(id = R.string.verify_phone_number) else stringResource(id = R.string.verify_email_address)
    val mobileNumberOrEmailAddress = if (pageType == 2) stringResource(R.string.mobile_number) else stringResource(R.string.email_address)
    val description = stringResource(if (pageType == 2) R.string.enter_phone_number else R.string.enter_email)
    // Chosen by showError: the changed-number notice when set, otherwise the code-sent message for
    // the current channel.
    val mobileOrEmailErrorMessage = if (showError) stringResource(R.string.it_seems_you_have_changed_mobile_number_after_otp_sent_please_send_otp_again_to_verify) else stringResource(
        if (pageType == 2) R.string.a_verification_code_has_been_sent_to_this_phone_number else R.string.a_verification_code_has_been_sent_to_this_email
    )

    LaunchedEffect(key1 = Unit) {
        animateContent = true
    }

    // Counts down while resending is disabled
    LaunchedEffect(key1 = !clickEnabled) {
        timeLeft = 30
        while (timeLeft > 0) {
            delay(1_000)
            timeLeft--
        }
    }

    // This runs during composition for as long as the flag is set; any answer clears it, so a
    // failed update can be sent again. Only a non-null user result saves the new number and hands
    // over to sendOtp, so the check before verifying compares against the number that was sent to.
    if (updatePhoneNumber) {
        callUpdateUserProfile(hashMapOf<String, String>().apply {
            this["phone_number"] = emailText
        }, baseViewModel, {
            updatePhoneNumber = false
            if (it != null) {
                myPreferences.saveLoggedInUser(it)
                sendOtp = true
            }
        }, myPreferences)
    }

    // Sends the first code automatically only when the dialog opens with a non-empty value.
    LaunchedEffect(key1 = Unit) {
        sendOtp = emailText.toNonNullString() != ""
    }

    // Runs during composition once a full code is entered or the button is pressed, and clears its
    // own flag on both paths so the verify call is made once per request.
    if (callVerifyOtp) {
        // For a phone, the typed number must match the saved user's number ignoring case; a
        // missing saved user or number also fails this check and shows the error.
        if (pageType == 2 && !emailText.equals(myPreferences.getLoggedInUser()?.phone_number, ignoreCase = true)) {
            // The phone number was changed after the code was sent
            showError = true
            // Re-enables resend so a code can be sent to the new number, which the resend link
            // first saves through a profile update.
            clickEnabled = true
            callVerifyOtp = false
        } else {
            // Arguments are the user id, the channel, the phone code slot and the email code slot.
            // The entered code fills the slot matching pageType (any type but 2 is email) and the
            // other slot is empty.
            baseViewModel.verifyForgotPasswordCode(
                "${myPreferences.getLoggedInUser()?.id}",
                if (pageType == 2) "phone" else "email",
                if (pageType == 2) verificationCode else "",
                if (pageType != 2) verificationCode else "",
            )
            // Set after the call so the response block below starts handling this request's
            // result.
            checkAndCallApi = true
            callVerifyOtp = false
        }
    }

    // Handles the collected value only when it is the same object the flow currently holds.
    if (checkAndCallApi && verifyWithOTPResponse != null && verifyWithOTPResponse === baseViewModel.verifyForgotPasswordCode.value) {
        when (verifyWithOTPResponse?.status) {
            // While loading, checkAndCallApi stays true, so the button keeps showing its loading
            // state.
            Status.LOADING -> {}
            Status.SUCCESS -> {
                // A success without data only clears the flag; the sheet stays open.
                if (verifyWithOTPResponse?.data != null) {
                    myPreferences.saveLoggedInUser(verifyWithOTPResponse!!.data as User?)
                    isVerified = true
                    onDismissResult(true)
                    onDismiss()
                }
                checkAndCallApi = false
            }

            // Clearing the flag first keeps the toast from repeating on every recomposition.
            Status.ERROR -> {
                checkAndCallApi = false
                context.showCustomToast(verifyWithOTPResponse?.message.toNonNullString())
            }

            else -> Unit
        }

    }

    if (!isError && sendOtp) {
        // Because this sits inside the if, the effect leaves composition when sendOtp becomes
        // false and is launched again on the next request, giving one send call per request.
        LaunchedEffect(key1 = sendOtp) {
            baseViewModel.callSendOtp(if (pageType == 2) "phone" else "email")
        }
        // Assigned during composition on every pass while a send is pending, which keeps the
        // resend link locked until the response is handled.
        clickEnabled = false
        // Skips a null value and a response already handled for an earlier send.
        if (sendOtpResponse != null && sendOtpResponse !== handledSendOtpResponse) {
            when (sendOtpResponse?.status) {
                Status.LOADING -> Unit
                Status.SUCCESS -> {
                    isOtpSent = true
                    sendOtp = false
                    handledSendOtpResponse = sendOtpResponse
                    // The dialog's own scope keeps this delay running after the send block leaves
                    // composition.
                    coroutineScope.launch {
                        delay(30.seconds)
                        clickEnabled = true
                    }
                    context.showCustomToast(stringResource(R.string.otp_send_successfully))
                }

                Status.ERROR -> {
                    sendOtp = false
                    handledSendOtpResponse = sendOtpResponse
                    clickEnabled = true
                    context.showCustomToast(sendOtpResponse?.message.toNonNullString())
                }

                else -> {
                    sendOtp = false
                }
            }
        }
    }

    // Base bottom sheet dialog for verify email or phone screen
    BaseBottomSheetDialog(
        title = title,
        showHeader = true,
        fontSize = 20.sp,
        onDismiss = onDismiss,
        content = {
            Column(
                modifier = modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_shield_lock),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 24.dp, bottom = 24.dp)
                        .size(80.dp),
                    tint = PrimaryColor
                )
                // A phone value keeps its first 5 and last 2 characters around six stars; for
                // example "+919876543210" becomes "+9198******10".
                val codeSentText = if (showError) mobileOrEmailErrorMessage else if (pageType == 2) {
                    "Enter the 6 digit code sent to\n" + emailText.take(5) + "******" + emailText.takeLast(2)
                } else {
                    // Mask the email as "ab***@cd****xyz"
                    var maskedEmail = emailText
                    // Masking happens only when the value splits into exactly two parts at "@";
                    // otherwise it is shown unchanged.
                    val parts = maskedEmail.split("@")
                    if (parts.size == 2) {
                        val name = parts[0]
                        val domain = parts[1]
                        // For example, a name part "abcdef" and a domain "sample.org" give
                        // "ab***@sa****org".
                        maskedEmail = name.take(2) + "***@" + domain.take(2) + "****" + domain.takeLast(3)
                    }
                    "Enter the 6 digit code sent to\n$maskedEmail"
                }
                CommonTextViewSize14(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    text = codeSentText,
                    fontWeight = FontWeight(400),
                    textAlign = TextAlign.Center,
                )
                MarginVertical(margin = 40)

                // OTP field
                OTPTextField(onOtpTextChange = { value ->
                    verificationCode = value
                    if (verificationCode.length == 6) {
                        keyboardController?.hide()
                        // Reaching six digits hides the keyboard and starts verification without a
                        // button press.
                        callVerifyOtp = true
                    }
                })

                MarginVertical(margin = 30)

                // Resend OTP
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        "Didn't receive the OTP. ",
                        color = mateBlack,
                        fontSize = 14.sp,
                        fontWeight = FontWeight(400),
                    )
                    Text(
                        "Click here",
                        color = if (clickEnabled) Color(0xFF00BCD4) else greyCDCDCD,
                        fontSize = 14.sp,
                        fontWeight = FontWeight(500),
                        modifier = Modifier
                            .clickable(
                                enabled = clickEnabled,
                                onClick = {
                                    if (clickEnabled) {
                                        // An empty value sets isError and sends nothing.
                                        isError = emailText.isEmpty()
                                        if (!isError) {
                                            if (pageType == 2) {
                                                // When the phone number differs from the saved one,
                                                // the profile is updated first, and that update's
                                                // callback sets sendOtp only after the new number is
                                                // saved.
                                                if (!emailText.equals(myPreferences.getLoggedInUser()?.phone_number, ignoreCase = true)) {
                                                    showError = false
                                                    updatePhoneNumber = true
                                                    return@clickable
                                                }
                                            }
                                            // Clears the previous code so the verify button stays
                                            // disabled until a new six-digit code is entered.
                                            sendOtp = true
                                            verificationCode = ""
                                        }
                                    }
                                })
                    )
                    Text(
                        " to resend",
                        color = Color.Black,
                        fontSize = 14.sp,
                        fontWeight = FontWeight(400),
                    )
                }
                // The countdown text is shown only while resending is locked.
                if (!clickEnabled) {
                    MarginVertical(margin = 8)
                    Text(
                        "Resend in $timeLeft seconds",
                        color = Color.Gray,
                        fontSize = 12.sp,
                        fontWeight = FontWeight(400),
                    )
                }
                MarginVertical(margin = 40)
                // The button is enabled only at six digits; pressing it sets the same flag as
                // finishing the code entry.
                AppThemeButton(
                    onClick = {
                        if (verificationCode.length == 6) {
                            keyboardController?.hide()
                            callVerifyOtp = true
                        } else {
                            context.showCustomToast("Please enter verification code")
                        }
                    },
                    text = if (pageType == 2) "Verify Phone Number" else "Verify Email Address",
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    isLoading = checkAndCallApi,
                enabled = verificationCode.length == 6
                )
                MarginVertical(margin = 30)
            }
        }
    )
}
