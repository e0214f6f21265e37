/*
 * Shows a bottom sheet where a user enters a six-character code sent by email and verifies it for
 * a password reset, or asks for the code to be sent again. VerifyCodeDialog keeps local flags in
 * remembered state and reads two request states that BaseViewModel exposes. A tap starts a request
 * on the view model and raises a flag. The following recompositions react to the collected status
 * only while that flag is set. A verified code opens ResetPasswordDialog for the same userId, and
 * dismissing either sheet calls the caller's onDismiss.
 */
package com.alvarix.ui.verify_code

import com.alvarix.data.ApiResult.Status

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CustomModalBottomSheet
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.OTPTextField
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.reset_password.ResetPasswordDialog
import com.alvarix.ui.theme.creamFFF6EB
import com.alvarix.ui.theme.FredokaNormalFont
import com.alvarix.ui.theme.GilroyMediumBoldFont
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.red98061C
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.white
import com.alvarix.utils.showCustomToast

/**
 * emailAddress is used only to ask for a new code, and userId only to verify it and to open the
 * reset dialog. The default baseViewModel comes from viewModel(), so it is shared with other
 * composables under the same owner. The flag gating below means a status is acted on only after
 * this sheet has started the matching request.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VerifyCodeDialog(
    modifier: Modifier = Modifier,
    baseViewModel: BaseViewModel = viewModel(),
    emailAddress: String,
    userId: String,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    onDismiss: () -> Unit,
) {

    // Each flag is remembered, so it survives recomposition but resets when the dialog leaves the
    // composition. callVerificationCodeApi and resendOtp mark a request started from this sheet
    // whose result has not yet been handled.
    var callVerificationCodeApi by remember { mutableStateOf(false) }
    // Nothing in this composable clears it once set, so the reset dialog stays composed over this
    // sheet until the caller removes this dialog.
    var openResetDialogScreen by remember { mutableStateOf(false) }
    var resendOtp by remember { mutableStateOf(false) }
    // Holds the last complete code reported by the OTP field and starts empty.
    var emailOTP by remember { mutableStateOf("") }
    var isError by remember { mutableStateOf(false) }
    // Set only by the verification status handling below, and it chooses between the spinner and
    // the label in the button.
    var isLoading by remember { mutableStateOf(false) }

    // collectAsState recomposes on each new value. The ?.status reads below send a null value to
    // the else branch, which does nothing.
    val callForgotPasswordApi by baseViewModel.forgotPassword.collectAsState()
    val callVerifyForgotPasswordCode by baseViewModel.verifyForgotPasswordCode.collectAsState()


    // Composed alongside this sheet rather than replacing it. Its dismissal is forwarded to
    // onDismiss, so the caller closes the whole flow.
    if (openResetDialogScreen) ResetPasswordDialog(
        userId = userId,
        onDismiss = {
            onDismiss()
        }
    )

    // The collected forgotPassword state is acted on only after a resend tap from this sheet.
    // Clearing resendOtp on SUCCESS or ERROR shows each result once instead of on every recomposition
    // while the state keeps that status.
    if (resendOtp) {
        when (callForgotPasswordApi?.status) {
            Status.LOADING -> {}
            // Success
            Status.SUCCESS -> {
                LocalContext.current.showCustomToast(stringResource(id = R.string.otp_is_sent_to_your_email))
                resendOtp = false
            }

            // error
            Status.ERROR -> {
                LocalContext.current.showCustomToast(callForgotPasswordApi?.message.toNonNullString())
                resendOtp = false
            }

            else -> {}
        }
    }

    // The same gating applies to verification. LOADING swaps the button label for a spinner,
    // SUCCESS opens the reset dialog and ERROR shows the server message. Only SUCCESS and ERROR
    // clear the flag, so any other status leaves it waiting.
    if (callVerificationCodeApi) {
        when (callVerifyForgotPasswordCode?.status) {
            Status.LOADING -> {
                isLoading = true
            }
            // Success
            Status.SUCCESS -> {
                isLoading = false
                openResetDialogScreen = true
                callVerificationCodeApi = false
            }

            // error
            Status.ERROR -> {
                isLoading = false
                LocalContext.current.showCustomToast(callVerifyForgotPasswordCode?.message.toNonNullString())
                callVerificationCodeApi = false
            }
            else -> {}
        }

    }

    // The sheet surface is transparent and has no drag handle, so the visible card is the rounded
    // Column below. The scrim dims the screen behind at half opacity.
    CustomModalBottomSheet(
        onDismiss = onDismiss,
        sheetState = sheetState,
        containerColor = tranparent,
        modifier = Modifier,
        dragHandle = null,
        scrimColor = Color.Black.copy(alpha = 0.5f)
    ) {
        // Navigation bar and IME padding lift the content above the keyboard, and BottomCenter
        // alignment anchors the card to the bottom edge.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding()
                .imePadding()
                .background(tranparent, RectangleShape),
            contentAlignment = Alignment.BottomCenter
        ) {
            // The caller's modifier is applied here and again to several child views below, so
            // anything passed in affects each of them. verticalScroll lets the content scroll when
            // the keyboard shrinks the space.
            Column(
                modifier = modifier
                    .background(creamFFF6EB, RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(start = 20.dp, end = 20.dp)
            ) {
                // Back calls onDismiss only and leaves every flag and any running request as they
                // are.
                HeaderViewWithCenterTitleAndBack(
                    title = stringResource(id = R.string.verify_password),
                    showDivider = false,
                    showBackButton = true,
                    onBackClick = {
                        onDismiss()
                    },
                    fontSize = 24.sp
                )

                //Description
                CommonTextViewSize14(
                    modifier = modifier
                        .padding(top = 100.dp)
                        .padding(horizontal = 4.dp)
                        .alpha(0.5f),
                    text = stringResource(id = R.string.verification_instructions),
                    color = mateBlack
                )

                // Only a value of exactly six characters is stored. Typing 12345 leaves emailOTP
                // at "", and typing 123456 and then deleting one character still leaves "123456".
                OTPTextField(onOtpTextChange = { otp ->
                    when {
                        otp.length == 6 -> emailOTP = otp
                    }
                })

                // Next Button
                Button(
                    onClick = {
                        isError = emailOTP.toNonNullString() == "" && emailOTP.length < 6
                        if (isError.not()) {
                            // Because emailOTP is either empty or six characters, the check above
                            // is true only when no full code has been stored. The flag is raised
                            // before the call, so the next recomposition reads the verification
                            // status for this tap.
                            callVerificationCodeApi = true
                            // The code is sent for userId with the channel "email" and an empty
                            // third argument.
                            baseViewModel.verifyForgotPasswordCode(userId, "email", "", emailOTP)
                        }
                    },
                    modifier = modifier
                        .padding(top = 32.dp)
                        .align(Alignment.CenterHorizontally),
                    shape = RoundedCornerShape(10.dp),
                    colors = ButtonColors(
                        containerColor = red98061C,
                        contentColor = white,
                        disabledContentColor = white,
                        disabledContainerColor = red98061C
                    )
                ) {
                    // isLoading is true only between LOADING and SUCCESS or ERROR of the verification
                    // request.
                    if (isLoading) {
                        // Shown while the verification status is LOADING, and replaced by the
                        // label again on SUCCESS or ERROR.
                        CircularProgressIndicator(
                            modifier = modifier
                                .size(20.dp)
                                .padding(top = 5.dp)
                                .fillMaxHeight()
                                .align(Alignment.CenterVertically),
                            color = Color.White,
                            strokeWidth = 4.dp,
                            trackColor = MaterialTheme.colorScheme.surfaceVariant
                        )
                    } else {
                        // Shown before any tap and whenever no verification request is loading.
                        CommonTextViewSize14(
                            text = stringResource(id = R.string.sign_in),
                            fontSize = 16.sp,
                            fontWeight = FontWeight(500),
                            color = white,
                            fontFamily = FredokaNormalFont
                        )
                    }
                }

                CommonTextViewSize14(
                    modifier = modifier
                        .padding(top = 32.dp)
                        .fillMaxWidth()
                        .clickable {
                            // Raising the flag first means the forgotPassword status is read for
                            // this tap. Each tap issues a new request for the same emailAddress.
                            resendOtp = true
                            baseViewModel.callForgotPassword(emailAddress)
                        }
                        .fillMaxWidth(),
                    text = stringResource(id = R.string.re_send_code),
                    color = PrimaryColor,
                    fontFamily = GilroyMediumBoldFont
                )
            }
        }
    }

    // isError is recomputed only on a button tap, so while it stays true this line issues the
    // toast on every recomposition of the dialog.
    if (isError) LocalContext.current.showCustomToast(stringResource(id = R.string.please_enter_verification_code))
}
