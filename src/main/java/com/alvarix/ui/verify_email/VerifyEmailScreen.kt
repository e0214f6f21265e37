/*
 * Drives sign-up verification of a phone number and an e-mail address. Each channel's section
 * shows only while isMobileNumberNotVerified or isEmailNotVerified says it still needs checking;
 * both compare the site's signup verify type with the stored user's flags. Buttons and code fields
 * only flip remembered flags such as sendOtp, sendEmailOtp, updatePhoneNumber and callVerifyOtp.
 * Blocks at the end of the Scaffold read those flags during composition, start requests on
 * BaseViewModel, then read the collected results and clear the flags. Both channels share one
 * verify result, told apart by verificationType, which executeVerifyOtp sets before calling the
 * view model; each success raises fromVerifyType, and at 2 the screen hands off to
 * checkPostCodeAndOpenMainActivity.
 */
package com.alvarix.ui.verify_email

import com.alvarix.data.ApiResult
import android.content.Context
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.model.SiteSettings
import com.alvarix.model.User
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextField1
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.CommonTextViewSize24
import com.alvarix.ui.common_widget.ErrorTextView
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.OTPTextField
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.login.checkPostCodeAndOpenMainActivity
import com.alvarix.ui.theme.cyan
import com.alvarix.ui.theme.GilroyMediumBoldFont
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.red
import com.alvarix.ui.theme.white
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.keyboardController
import com.alvarix.utils.showCustomToast
import java.util.HashMap
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun VerifyEmailScreen(
    navController: NavHostController? = null,
    modifier: Modifier = Modifier,
    pageType: Int = 0,
    phoneNumber: String,
    isFromScreen: String,
    baseViewModel: BaseViewModel = hiltViewModel()
) {
    val TAG: String = "VerifyEmailScreen"

    // Preferences come from the application singleton, and the same instance is read by
    // isEmailNotVerified and isMobileNumberNotVerified at the bottom of this file.
    val myPreferences: MyPreferences = MyApp.ourInstance.myPreferences

    // The custom back behaviour is registered only when the screen was opened from
    // "create_account". From anywhere else, system back keeps its default handling and does not
    // log out.
    if (isFromScreen.toNonNullString() == "create_account") {
        BackHandler {
            Log.e(TAG, "BackHandler ")
            // Logging out happens before popping, so the screen below the back stack entry sees no
            // logged-in user.
            myPreferences.logout()
            navController?.popBackStack()
        }
    }

    // Several flags are kept both as a MutableState holder and as a delegated var. The holder is
    // what gets passed to the action and handler functions, so their writes land in this screen's
    // state.
    val isErrorState = remember { mutableStateOf(false) }
    var isError by isErrorState
    var isEmailError by remember { mutableStateOf(false) }
    var isCodeError by remember { mutableStateOf(false) }
    var emailText by remember {
        // The e-mail field is prefilled once from the stored user's username, because remember has
        // no key. Later changes to the stored user do not refill it.
        mutableStateOf(myPreferences.getLoggedInUser()?.username.toNonNullString())
    }
    // The phone field starts from the phoneNumber argument only on first composition. A different
    // argument on a later recomposition is ignored.
    val phoneTextState = remember { mutableStateOf(phoneNumber) }
    var phoneText by phoneTextState
    val verificationCodeState = remember { mutableStateOf("") }
    var verificationCode by verificationCodeState
    val verificationCodeEmailState = remember { mutableStateOf("") }
    var verificationCodeEmail by verificationCodeEmailState
    var isEnableEmailButton by remember { mutableStateOf(false) }
    var isEnablePhoneButton by remember { mutableStateOf(false) }
    val sendOtpState = remember { mutableStateOf(false) }
    var sendOtp by sendOtpState
    var sendEmailOtp by remember { mutableStateOf(false) }
    val updatePhoneNumberState = remember { mutableStateOf(false) }
    var updatePhoneNumber by updatePhoneNumberState
    val callVerifyOtpState = remember { mutableStateOf(false) }
    var callVerifyOtp by callVerifyOtpState
    var callVerifyOtpEmail by remember { mutableStateOf(false) }
    val clickEnabledState = remember { mutableStateOf(true) }
    var clickEnabled by clickEnabledState
    var clickEnabledEmail by remember { mutableStateOf(true) }
    var openNextScreen by remember { mutableStateOf(false) }
    val showErrorState = remember { mutableStateOf(false) }
    var showError by showErrorState
    val isVerifiedPhoneState = remember { mutableStateOf(false) }
    var isVerifiedPhone by isVerifiedPhoneState
    val isVerifiedEmailState = remember { mutableStateOf(false) }
    var isVerifiedEmail by isVerifiedEmailState

    // These results are nullable, which is why every reader below uses ?.let. Nothing is handled
    // until the view model has emitted a value.
    val sendVerifyOtp by baseViewModel.sendOtpApi.collectAsState()
    val sendVerifyOtpEmail by baseViewModel.sendOtpApiEmail.collectAsState()

    val focusRequester = remember { FocusRequester() }

    val verifyCodeResponse by baseViewModel.verifyForgotPasswordCode.collectAsState()
    val keyboardController = keyboardController()

    // Seconds shown in the "Send again in N seconds" text while the matching send button is
    // disabled.
    var timeLeft by remember { mutableIntStateOf(30) }
    var timeLeftEmail by remember { mutableIntStateOf(30) }

    val siteSetting: SiteSettings? = myPreferences.getSiteSetting()
    // A missing site setting or verify type counts as "both" here. The two helper functions
    // instead return false in that case.
    val both = siteSetting?.getSignup_verify_type()?.equals("both", ignoreCase = true) ?: true

    var isFirstTime by remember { mutableStateOf(true) }

    val loggedInUser = myPreferences.getLoggedInUser()

    // True when neither the phone number nor the e-mail has been verified yet
    val isPhoneNotVerified = loggedInUser?.getPhone_verify().equals("false", ignoreCase = true)
            && myPreferences.getLoggedInUser()?.getEmail_verify().equals("false", ignoreCase = true)

    // Counts the verifications done; the next screen opens once it reaches 2
    var fromVerifyType by remember { mutableIntStateOf(if (both && isPhoneNotVerified) 0 else 1) }

    // Holds 0 for none, 1 for phone and 2 for e-mail. It is written by executeVerifyOtp and read
    // by the shared verify result block.
    val verificationTypeState = remember { mutableIntStateOf(0) }
    var verificationType by verificationTypeState

    LaunchedEffect(Unit) {
        // On entry, codes are requested for every channel that has a value and still needs
        // verifying. Example: a phone is given and verify type is "both" with both flags "false",
        // so sendOtp and sendEmailOtp both become true and both send blocks fire on the next
        // composition.
        sendOtp = phoneText.toNonNullString() != "" && isMobileNumberNotVerified()
        sendEmailOtp = emailText.toNonNullString() != "" && isEmailNotVerified()
        isFirstTime = false
    }

    // Keyed on the remembered requester, so this runs once. The 300 ms delay gives the focused
    // field time to attach before the keyboard is asked to show.
    LaunchedEffect(focusRequester) {
        focusRequester.requestFocus()
        delay(300)
        keyboardController?.show()
    }

    // Resend countdown, restarted whenever the send button gets disabled
    LaunchedEffect(!clickEnabled) {
        // The key is a Boolean, so the effect restarts on every change of clickEnabled in either
        // direction, and also once on entry. Example: a send sets clickEnabled false, the count
        // restarts at 30 and reaches 0 after about 30 seconds. The loop itself does not re-enable
        // the phone button; that happens in the SUCCESS and ERROR branches below.
        timeLeft = 30
        while (timeLeft > 0) {
            delay(1000)
            timeLeft--
        }
    }

    // Unlike the phone countdown, this one re-enables the e-mail button itself when it reaches
    // zero. That is what lets the button work again after an ERROR, which leaves clickEnabledEmail
    // false.
    LaunchedEffect(!clickEnabledEmail) {
        timeLeftEmail = 30
        while (timeLeftEmail > 0) {
            delay(1000)
            timeLeftEmail--
        }
        if (timeLeftEmail == 0) {
            clickEnabledEmail = true
        }
    }

    val scope = rememberCoroutineScope()

    // While showError is set, the changed-number warning replaces the sent-code text. Otherwise
    // pageType 2 selects the phone wording and any other value selects the e-mail wording.
    val labelMessage = if (showError) {
        stringResource(R.string.it_seems_you_have_changed_mobile_number_after_otp_sent_please_send_otp_again_to_verify)
    } else {
        stringResource(
            if (pageType == 2) R.string.a_verification_code_has_been_sent_to_this_phone_number
            else R.string.a_verification_code_has_been_sent_to_this_email
        )
    }

    // The flag is cleared before navigating, so the hand-off runs once per time the flag is raised
    // rather than on every later recomposition.
    if (openNextScreen) {
        openNextScreen = false
        checkPostCodeAndOpenMainActivity(myPreferences, navController, NavigationItem.VERIFY_EMAIL.route)
    }

    val context = LocalContext.current

    Scaffold(
        modifier = modifier
            .background(color = white, shape = RectangleShape),
    ) { paddingValues ->
        Column(
            modifier = modifier
                .padding(paddingValues)
                .fillMaxSize()
                .padding(20.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.Start
        ) {
            // This runs during composition. When neither channel still needs verifying,
            // openNextScreen is set true.
            if (!isEmailNotVerified() && !isMobileNumberNotVerified() && phoneText.toNonNullString() != "") {
                openNextScreen = true
            }

            // The whole phone section, including its fields and buttons, is composed only while
            // this check returns true.
            if (isMobileNumberNotVerified()) {
                Column {
                    CommonTextViewSize24(
                        text = stringResource(R.string.verify_phone_number),
                        fontSize = 20.sp,
                        fontWeight = FontWeight(600),
                        textAlign = TextAlign.Start,
                        fontFamily = GilroySemiFont
                    )
                    MarginVertical(20)
                    CommonTextViewSize16(
                        text = stringResource(R.string.phone_number),
                        fontWeight = FontWeight(500),
                        color = mateBlack,
                        fontFamily = GilroyMediumBoldFont,
                    )
                    MarginVertical(10)
                    CommonTextField1(
                        modifier = modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .background(offWhite, RoundedCornerShape(40.dp))
                            .padding(vertical = 0.dp),
                        hint = stringResource(R.string.enter_phone_number),
                        value = phoneText,
                        singleLine = true,
                        fontSize = 12.sp,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = if (pageType == 2) KeyboardType.Phone else KeyboardType.Email
                        ),
                        shape = RoundedCornerShape(40.dp),
                    ) {
                        phoneText = it
                    }
                    // The empty-field prompt needs isError, which is set only by the send action.
                    if (isError && phoneText.isEmpty()) {
                        ErrorTextView(stringResource(R.string.enter_phone_number))
                    }
                    // Because && binds tighter than ||, a number longer than 13 characters shows
                    // this message even when isError is false or pageType is not 2. Example: 14
                    // characters always shows it, while 5 characters shows it only after a failed
                    // send on pageType 2.
                    if (isError && pageType == 2 && phoneText.length > 0 && phoneText.length < 8
                        || phoneText.length > 13
                    ) {
                        ErrorTextView(stringResource(R.string.please_enter_valid_mobile_number))
                    }
                    MarginVertical(10)
                    // isEnablePhoneButton becomes true only in the phone send SUCCESS branch, so
                    // this label appears after the first code has gone out.
                    if (isEnablePhoneButton) {
                        CommonTextViewSize14(
                            modifier = modifier.alpha(0.5f),
                            text = labelMessage,
                            color = if (showError) red else mateBlack
                        )
                    }
                    MarginVertical(10)
                    // An empty phone field sets isError, which shows the prompt and also blocks
                    // the send block below. A number other than the stored one is saved first.
                    AppThemeButton(
                        onClick = PhoneSendOtpAction(pageType, myPreferences, clickEnabledState, phoneTextState, isErrorState,
                            showErrorState, updatePhoneNumberState, sendOtpState, verificationCodeState),
                        text = if (clickEnabled) stringResource(R.string.send_code)
                        else "Send again in $timeLeft seconds",
                        modifier = modifier
                            .alpha(1.0f)
                            .align(Alignment.CenterHorizontally)
                            .clickable(enabled = clickEnabled) { },
                        backgroundColor = cyan,
                        isLoading = sendOtp || updatePhoneNumber,
                        enabled = clickEnabled
                    )
                    // The handler receives the state holders themselves. callVerifyOtpState and
                    // verificationTypeState are the same holders that the shared verify result
                    // block below reads.
                    OTPTextField(focusRequester = focusRequester, onOtpTextChange = PhoneCodeChangeHandler(pageType, myPreferences,
                        verificationCodeState, phoneTextState, showErrorState, clickEnabledState, callVerifyOtpState, baseViewModel, verificationTypeState))
                    MarginVertical(30)
                    // The button enables only at exactly 6 characters. Its loading state is the
                    // shared callVerifyOtp flag, so it also spins while an e-mail code is being
                    // checked.
                    AppThemeButton(
                        onClick = PhoneVerifyAction(pageType, myPreferences, context, isVerifiedPhoneState, verificationCodeState, phoneTextState,
                            showErrorState, clickEnabledState, callVerifyOtpState, baseViewModel, verificationTypeState),
                        text = if (isVerifiedPhone) "Verified Phone" else "Verify Phone Number",
                        modifier = modifier.align(Alignment.CenterHorizontally),
                        isLoading = callVerifyOtp,
                        enabled = verificationCode.length == 6
                    )
                    MarginVertical(10)
                }
            }

            // Composed only while isEmailNotVerified returns true, independently of the phone
            // section above, so both sections can show at once.
            if (isEmailNotVerified()) {
                Column {
                    CommonTextViewSize24(
                        text = stringResource(R.string.email),
                        fontSize = 20.sp,
                        fontWeight = FontWeight(600),
                        textAlign = TextAlign.Start,
                        fontFamily = GilroySemiFont
                    )
                    MarginVertical(20)
                    CommonTextViewSize16(
                        text = stringResource(R.string.email),
                        fontWeight = FontWeight(500),
                        color = mateBlack,
                        fontFamily = GilroyMediumBoldFont,
                    )
                    MarginVertical(10)
                    CommonTextField1(
                        modifier = modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .background(offWhite, RoundedCornerShape(40.dp))
                            .padding(vertical = 0.dp),
                        hint = stringResource(R.string.enter_email),
                        value = emailText,
                        singleLine = true,
                        fontSize = 12.sp,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                        shape = RoundedCornerShape(40.dp),
                    ) {
                        emailText = it
                    }
                    if (isEmailError && emailText.isEmpty()) {
                        ErrorTextView(stringResource(R.string.enter_email))
                    }
                    MarginVertical(10)
                    if (isEnableEmailButton) {
                        CommonTextViewSize14(
                            modifier = modifier.alpha(0.5f),
                            text = stringResource(R.string.a_verification_code_has_been_sent_to_this_email),
                            color = mateBlack
                        )
                    }
                    MarginVertical(10)
                    AppThemeButton(
                        onClick = {
                            if (clickEnabledEmail) {
                                // An empty field blocks the send and shows the prompt below the
                                // field. Nothing else about the address is checked here.
                                isEmailError = emailText.isEmpty()
                                if (!isEmailError) {
                                    verificationCode = ""
                                    sendEmailOtp = true
                                }
                            }
                        },
                        text = if (clickEnabledEmail) stringResource(R.string.send_code)
                        else "Send again in $timeLeftEmail seconds",
                        modifier = modifier
                            .alpha(1.0f)
                            .align(Alignment.CenterHorizontally)
                            .clickable(enabled = clickEnabledEmail) { },
                        backgroundColor = cyan,
                        isLoading = sendEmailOtp,
                        enabled = clickEnabledEmail
                    )
                    // The e-mail handler shares the same requester, callVerifyOtpState and
                    // verificationTypeState as the phone handler, so at most one verify result is
                    // tracked at a time.
                    OTPTextField(focusRequester = focusRequester, onOtpTextChange = EmailCodeChangeHandler(verificationCodeEmailState,
                        baseViewModel, myPreferences, callVerifyOtpState, verificationTypeState))
                    MarginVertical(30)
                    // Enabled only when the e-mail code has exactly 6 characters. It shows the
                    // same shared callVerifyOtp loading flag as the phone verify button.
                    AppThemeButton(
                        onClick = EmailVerifyAction(context, isVerifiedEmailState, verificationCodeEmailState, baseViewModel, myPreferences,
                            callVerifyOtpState, verificationTypeState),
                        text = if (isVerifiedEmail) "Verified Email" else "Verify Email Address",
                        modifier = modifier.align(Alignment.CenterHorizontally),
                        isLoading = callVerifyOtp,
                        enabled = verificationCodeEmail.length == 6
                    )
                    MarginVertical(10)
                }
            }

            MarginVertical(50)
            // Unlike the BackHandler above, this link is shown whatever isFromScreen is. It logs
            // out first and then pops the back stack.
            CommonTextViewSize16(
                modifier = modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(16.dp)
                    .clickable {
                        myPreferences.logout()
                        navController?.popBackStack()
                    },
                text = "Back to Sign in",
                color = PrimaryColor,
                fontFamily = GilroySemiFont,
                textDecoration = TextDecoration.Underline
            )
        }

        // This block runs on every recomposition while sendEmailOtp is true. The LaunchedEffect
        // keyed on it sends the request once per true period. LOADING leaves the flag set so the
        // button keeps loading. SUCCESS, ERROR and any other value clear it, which ends the block.
        if (!isEmailError && sendEmailOtp) {
            LaunchedEffect(sendEmailOtp) {
                baseViewModel.callSendOtpEmail("email")
            }
            // Setting this during composition flips the key of the e-mail countdown effect, which
            // restarts it at 30.
            clickEnabledEmail = false
            sendVerifyOtpEmail?.let {
                when (it.status) {
                    ApiResult.Status.LOADING -> {}

                    // After a successful send, the button is re-enabled after 30 seconds by this
                    // coroutine and also by the countdown effect. Both set the same value.
                    ApiResult.Status.SUCCESS -> {
                        isEnableEmailButton = true
                        sendEmailOtp = false
                        verificationCode = ""
                        scope.launch {
                            delay(30_000L)
                            clickEnabledEmail = true
                        }
                        LocalContext.current.showCustomToast(message = stringResource(R.string.otp_send_successfully)
                        )
                    }

                    // The error toast shows the server message. clickEnabledEmail stays false
                    // here, so the button waits for the countdown effect to reach zero.
                    ApiResult.Status.ERROR -> {
                        sendEmailOtp = false
                        LocalContext.current.showCustomToast(message = it.message.toNonNullString()
                        )
                    }

                    else -> {
                        sendEmailOtp = false
                    }
                }
            }
        }

        // Mirrors the e-mail block for the phone channel. pageType 2 asks the view model for a
        // "phone" code and any other value asks for an "email" code.
        if (!isError && sendOtp) {
            LaunchedEffect(sendOtp) {
                baseViewModel.callSendOtp(if (pageType == 2) "phone" else "email")
            }
            // This disables the button and, through the key change, restarts the phone countdown
            // at 30.
            clickEnabled = false
            sendVerifyOtp?.let {
                when (it.status) {
                    ApiResult.Status.LOADING -> {}

                    ApiResult.Status.SUCCESS -> {
                        isEnablePhoneButton = true
                        sendOtp = false
                        // A successful send clears the changed-number warning, so labelMessage
                        // goes back to the sent-code text.
                        showError = false
                        verificationCode = ""
                        scope.launch {
                            delay(30_000L)
                            clickEnabled = true
                        }
                        LocalContext.current.showCustomToast(message = stringResource(R.string.otp_send_successfully)
                        )
                    }

                    // Unlike the e-mail branch, an error re-enables the phone button at once. That
                    // flip also restarts the countdown effect, whose text is then hidden.
                    ApiResult.Status.ERROR -> {
                        sendOtp = false
                        clickEnabled = true
                        LocalContext.current.showCustomToast(message = it.message.toNonNullString()
                        )
                    }

                    else -> {
                        sendOtp = false
                    }
                }
            }
        }

        // The update composable stays composed only while this flag is true. Its effect is keyed
        // on Unit and captures params when it starts, so the number sent is phoneText at the
        // moment the flag was raised.
        if (updatePhoneNumber) {
            val params = HashMap<String, String>()
            params["phone_number"] = phoneText
            // The callback clears the flag, which removes callUpdateUserProfile from composition.
            // Only a non-null user chains into a code send by setting sendOtp, and so into the
            // phone send block above.
            callUpdateUserProfile(
                params,
                baseViewModel,
                { user ->
                    updatePhoneNumber = false
                    if (user != null) {
                        sendOtp = true
                    }
                },
                myPreferences
            )
        }

        // verifyCodeResponse is one shared result for phone and e-mail codes. verificationType,
        // set in executeVerifyOtp, decides which verified flag a success sets. Only the flow's
        // latest value is taken: the collected state can still hold the phone's answer when the
        // e-mail code goes out.
        if (callVerifyOtp) {
            verifyCodeResponse?.takeIf { it === baseViewModel.verifyForgotPasswordCode.value }?.let {
                when (it.status) {
                    ApiResult.Status.LOADING -> {}

                    // A SUCCESS with null data changes nothing, so callVerifyOtp stays true until
                    // another value arrives. With data, verificationType 1 marks the phone as
                    // verified and 2 marks the e-mail. Any other type leaves callVerifyOtp set.
                    ApiResult.Status.SUCCESS -> {
                        if (it.data != null) {
                            if (verificationType == 1) {
                                isVerifiedPhone = true
                                callVerifyOtp = false
                            } else if (verificationType == 2) {
                                isVerifiedEmail = true
                                callVerifyOtp = false
                            }
                            // Example with "both" and neither channel verified: the count starts
                            // at 0, a phone success makes it 1, and an e-mail success makes it 2
                            // and opens the next screen. With a single required channel it starts
                            // at 1, so one success reaches 2.
                            fromVerifyType++
                            myPreferences.saveLoggedInUser(it.data as User?)
                            // The returned user was saved just above; the section checks read the
                            // logged-in user from myPreferences.
                            if (fromVerifyType == 2) {
                                openNextScreen = true
                                callVerifyOtp = false
                                openNextScreen = true
                            }
                        }
                    }

                    // A failed check clears the shared flag, which stops both verify buttons
                    // loading, and shows the server message.
                    ApiResult.Status.ERROR -> {
                        callVerifyOtp = false
                        LocalContext.current.showCustomToast(message = it.message.toNonNullString()
                        )
                    }

                    else -> {
                        callVerifyOtp = false
                    }
                }
            }
        }
    }
}

@Composable
fun VerifyCode() {
}

/**
 * Marks a verify as in progress, records which channel it is for, and asks the view model to check
 * the code for the stored user. The screen's shared result block then reads the answer.
 */
fun executeVerifyOtp(
    baseViewModel: BaseViewModel,
    myPreferences: MyPreferences,
    callVerifyOtp: MutableState<Boolean>,
    verificationType: MutableIntState,
    codeToSend: String,
    verifyCodeFrom: String,
) {
    // The flag is set before the request, so the result block is already watching when the view
    // model publishes its first value.
    callVerifyOtp.value = true

    // "phone" maps to 1, "email" maps to 2, and any other text maps to 0. The result block does
    // not mark anything verified for 0.
    verificationType.intValue = if (verifyCodeFrom == "phone") 1
    else if (verifyCodeFrom == "email") 2
    else 0

    // With no logged-in user, id is null and id.toString() passes the text "null".
    val id = myPreferences.getLoggedInUser()?.id

    // The same code is passed for both of the last two arguments.
    baseViewModel.verifyForgotPasswordCode(
        id.toString(), verifyCodeFrom,
        codeToSend,
        codeToSend,
    )
}

/**
 * Sends the profile update once each time this composable enters composition, because the effect
 * is keyed on Unit. On SUCCESS the user is stored before onApiResult receives it. ERROR and
 * unknown statuses pass null, and LOADING calls nothing. The result that was current when it
 * entered is not taken as this request's answer.
 */
@Composable
fun callUpdateUserProfile(
    params: HashMap<String, String>,
    baseViewModel: BaseViewModel,
    onApiResult: (User?) -> Unit,
    myPreferences: MyPreferences,
) {
    val updateProfile by baseViewModel.updateProfile.collectAsState()
    // The update result that was current when the request was sent, so it is not taken as that
    // request's answer.
    val previousUpdateResult = remember { baseViewModel.updateProfile.value }
    // If the caller drops this composable and composes it again, the effect restarts and sends the
    // update again.
    LaunchedEffect(key1 = Unit) {
        baseViewModel.callUpdateProfile(params)
    }

    // The comparison uses identity, so a new result object that is equal to the earlier one still
    // counts as this request's answer.
    updateProfile?.takeIf { it !== previousUpdateResult }?.let {
        when (it.status) {
            // onApiResult runs during composition. It is called again on each recomposition while
            // the same result stays current and this composable is still composed, so the caller
            // must remove it, as the screen does by clearing updatePhoneNumber.
            ApiResult.Status.ERROR -> {
                onApiResult(null)
                val context: Context = LocalContext.current
                context.showCustomToast(message = it.message.toNonNullString()
                )
            }

            ApiResult.Status.LOADING -> {}

            ApiResult.Status.SUCCESS -> {
                // The user is stored before the callback, so anything the callback triggers
                // already sees the updated profile in preferences.
                myPreferences.saveLoggedInUser(it.data as User?)
                onApiResult(it.data as User?)
            }

            else -> {
                onApiResult(null)
            }
        }
    }
}

/**
 * Returns true only when the site's signup verify type is "mail" or "both" and the stored user's
 * email_verify is "false", all compared ignoring case. A missing setting, verify type, user or
 * flag gives false. Example: type "Both" with flag "FALSE" gives true, and flag "true" gives
 * false.
 */
fun isEmailNotVerified(): Boolean {
    val myPreferences: MyPreferences = MyApp.ourInstance.myPreferences
    // toNonNullString is applied only after a safe call, so a missing setting still leaves null
    // here. String?.equals with ignoreCase treats null as unequal and does not throw.
    val signup_verify_type = myPreferences.getSiteSetting()?.getSignup_verify_type()?.toNonNullString()
    if (signup_verify_type.equals("mail", ignoreCase = true) &&
        myPreferences.getLoggedInUser()?.getEmail_verify().equals("false", ignoreCase = true)
    ) {
        return true
    }
    if (myPreferences.getSiteSetting()?.getSignup_verify_type()?.toNonNullString()
            .equals("both", ignoreCase = true) &&
        myPreferences.getLoggedInUser()?.getEmail_verify().equals("false", ignoreCase = true)
    ) {
        return true
    }
    return false
}

/**
 * Same rule as isEmailNotVerified for the phone flag, with "phone" in place of "mail". Example:
 * type "phone" with phone_verify "false" gives true, and type "mail" always gives false.
 */
fun isMobileNumberNotVerified(): Boolean {
    val myPreferences: MyPreferences = MyApp.ourInstance.myPreferences
    val signup_verify_type = myPreferences.getSiteSetting()?.getSignup_verify_type()?.toNonNullString()
    if (signup_verify_type.equals("phone", ignoreCase = true) &&
        myPreferences.getLoggedInUser()?.getPhone_verify().equals("false", ignoreCase = true)
    ) {
        return true
    }
    if (myPreferences.getSiteSetting()?.getSignup_verify_type()?.toNonNullString()
            .equals("both", ignoreCase = true) &&
        myPreferences.getLoggedInUser()?.getPhone_verify().equals("false", ignoreCase = true)
    ) {
        return true
    }
    return false
}
