/*
 * Shows a bottom sheet that collects an email address, asks the shared view model to start a
 * forgot-password request, and reacts to the result. Remembered local state holds the typed email,
 * a validation flag, a flag marking that this sheet has a request in flight, and a loader flag.
 * The view model's forgotPassword flow is collected as state. While the request flag is set, each
 * recomposition reads its status to toggle the loader and show toasts, and on success it opens the
 * verification-code dialog with the email and the returned user id.
 */
package com.alvarix.ui.forget_password

import com.alvarix.model.User
import androidx.compose.runtime.collectAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.ui.common_widget.CommonTextField
import com.alvarix.ui.common_widget.CommonTextViewForHeader
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CustomModalBottomSheet
import com.alvarix.ui.common_widget.ErrorTextView
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.creamFFF6EB
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.red98061C
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.white
import com.alvarix.ui.verify_code.VerifyCodeDialog
import com.alvarix.utils.showCustomToast
import com.alvarix.data.ApiResult.Status

/**
 * Composable sheet for requesting a password reset code; sheetState defaults to a sheet that skips
 * the half-expanded position, and baseViewModel is obtained through Hilt from the current view
 * model store owner unless a caller passes one in.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ForgetPasswordDialog(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    baseViewModel: BaseViewModel = hiltViewModel()
) {
    // Show / Hide Verification Code Dialog
    var showVerifyCode by remember { mutableStateOf(false) }

    // Boolean Variables
    var isError by remember { mutableStateOf(false) }

    // String Variables
    var emailAddress by remember { mutableStateOf("") }

    // Boolean Variables
    var callForgotPasswordApi by remember { mutableStateOf(false) }
    // Swaps the button's content for a spinner while the request status is LOADING.
    var showForgotLoader by remember { mutableStateOf(false) }

    // Observing Live Data
    val forgotPasswordResponse by baseViewModel.forgotPassword.collectAsState()



    // Open VerifyCodeDialog If showVerifyCode is True
    if (showVerifyCode) {
        // showVerifyCode is set only in the SUCCESS branch below, so the collected response is
        // present when this first composes; the user id comes from casting the response data to
        // User and converting its id to a string.
        VerifyCodeDialog(
            emailAddress = emailAddress,
            userId = (forgotPasswordResponse!!.data as User?)?.id.toString(),
            onDismiss = {
                showVerifyCode = false
            }
        )
    }

    // The sheet's own container is transparent and has no drag handle, so the visible card is the
    // rounded cream Column inside; dismissing the sheet calls the caller's onDismiss.
    CustomModalBottomSheet(
        onDismiss = onDismiss,
        sheetState = sheetState,
        scrimColor = Color.Black.copy(alpha = 0.5f),
        containerColor = tranparent,
        modifier = Modifier,
        dragHandle = null
    ) {
        // Fills the sheet and aligns its content to the bottom; navigation-bar and IME padding
        // keep the card above the system bar and the soft keyboard.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding()
                .imePadding()
                .background(color = tranparent),
            contentAlignment = Alignment.BottomCenter
        ) {

            // Background Column
            Column(
                modifier = modifier
                    .background(
                        color = creamFFF6EB,
                        shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)
                    )
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(
                        start = 20.dp,
                        end = 20.dp
                    ),
                horizontalAlignment = Alignment.Start
            ) {
                // Back closes the sheet through the same onDismiss the caller supplied, so both
                // exits behave alike.
                HeaderViewWithCenterTitleAndBack(
                    title = stringResource(id = R.string.forget_password_title),
                    showBackButton = true,
                    onBackClick = {
                        onDismiss()
                    },
                    fontSize = 24.sp
                )

                // Email Address
                CommonTextViewForHeader(
                    modifier.padding(
                        top = 100.dp
                    ),
                    text = stringResource(id = R.string.email_address)
                )
                Spacer(modifier = modifier.padding(top = 10.dp))
                // The red state needs both isError and an empty field, so typing one character
                // clears the highlight without resetting isError; clearing the field again brings
                // it back.
                CommonTextField(
                    modifier = modifier
                        .fillMaxWidth()
                        .height(50.dp)
                        .background(color = white, shape = RoundedCornerShape(40)),
                    hint = stringResource(id = R.string.enter_email_address),
                    value = emailAddress,
                    isError = isError && emailAddress.isEmpty(),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    onValueChange = {
                        emailAddress = it
                    }
                )
                // Uses the same condition as the field's isError, so the message and the highlight
                // always appear together.
                if (isError && emailAddress.isEmpty()) {
                    ErrorTextView(
                        text = stringResource(id = R.string.please_email_address)
                    )
                }
                // Instruction text is drawn at half opacity below the field.
                CommonTextViewSize14(
                    modifier = modifier
                        .padding(top = 27.dp)
                        .padding(horizontal = 10.dp)
                        .alpha(0.5f),
                    text = stringResource(id = R.string.forget_password_instructions),
                    color = mateBlack
                )

                // Send Button
                Button(
                    onClick = {
                        if (emailAddress.isEmpty()) {
                            // An empty email only raises the validation flag; no request is sent.
                            isError = true
                        } else {
                            // The request flag is set before calling the view model so the status
                            // handling below runs for this request's LOADING, SUCCESS or ERROR
                            // values.
                            isError = false
                            callForgotPasswordApi = true
                            baseViewModel.callForgotPassword(emailAddress)
                        }
                    },
                    modifier = modifier
                        .padding(top = 100.dp)
                        .height(50.dp)
                        .background(
                            color = red98061C,
                            shape = RoundedCornerShape(10.dp)
                        )
                        .align(Alignment.CenterHorizontally),
                    colors = ButtonColors(
                        containerColor = red98061C,
                        contentColor = white,
                        disabledContentColor = white,
                        disabledContainerColor = red98061C
                    )
                ) {
                    // Shows a 24 dp white spinner inside the button while a request is loading,
                    // otherwise the label.
                    if (showForgotLoader) {
                        CircularProgressIndicator(
                            modifier = modifier.size(24.dp),
                            color = white
                        )
                    } else {
                        CommonTextViewSize14(
                            text = "",
                            color = white
                        )
                    }
                }

                // When Forget Password Api is Called
                if (callForgotPasswordApi) {
                    // This runs during composition rather than in an effect, so each state write
                    // here triggers another recomposition; the callForgotPasswordApi guard keeps
                    // an old result in the flow from reopening the dialog or toasting again when
                    // the sheet is recomposed later. A null status falls into the empty else
                    // branch.
                    when (forgotPasswordResponse?.status) {
                        Status.LOADING -> {
                            // Loader turns on and stays on until SUCCESS or ERROR resets it.
                            showForgotLoader = true
                        }

                        // On success the verification dialog is opened and a toast confirms the
                        // code was sent; resetting both flags afterwards makes this branch run
                        // once per request.
                        Status.SUCCESS -> {
                            if ((forgotPasswordResponse!!.data as User?)?.id.toString().toNonNullString() != "") {
                                showVerifyCode = true
                            }
                            // LocalContext.current is readable here because the when block sits in
                            // composable scope.
                            LocalContext.current.showCustomToast(
                                stringResource(id = R.string.otp_is_sent_to_your_email)
                            )
                            showForgotLoader = false
                            callForgotPasswordApi = false
                        }

                        // On failure the server message is shown as a toast, with toNonNullString
                        // applied to a possibly null message, and both flags are cleared so the
                        // button shows its label and a new request can be made.
                        Status.ERROR -> {
                            val context = LocalContext.current
                            context.showCustomToast(forgotPasswordResponse?.message.toNonNullString())
                            showForgotLoader = false
                            callForgotPasswordApi = false
                        }

                        else -> {}
                    }
                }

            }
        }
    }
}
