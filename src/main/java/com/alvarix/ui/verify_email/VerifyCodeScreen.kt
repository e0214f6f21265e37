/*
 * Composable screen where the user enters a phone number, asks for a verification code, types the
 * received code and submits it for checking. Input travels one way: each keystroke, button press
 * and code entry becomes a UiStateEvent passed to viewModel.onEvent. The screen then redraws from
 * the view model's phoneNumberField and uiState values. A separate StateEvent stream from the view
 * model carries messages, which are shown as toasts.
 */
package com.alvarix.ui.verify_email

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.alvarix.R
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextField1
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.CommonTextViewSize24
import com.alvarix.ui.common_widget.ErrorTextView
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.OTPTextField
import com.alvarix.ui.theme.cyan
import com.alvarix.ui.theme.GilroyMediumBoldFont
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.white
import com.alvarix.utils.showCustomToast

@Composable
fun VerifyCodeScreen(modifier: Modifier = Modifier, viewModel: VerifyEmailViewModel = hiltViewModel()) {
    // The phone field's label, hint, text and error come from this one object, so the header,
    // input and error line below all show the same snapshot.
    val tffStateCode = viewModel.phoneNumberField.value
    val state = viewModel.uiState.value
    val context = LocalContext.current

    // Shows one-off messages emitted by the view model as toasts
    LaunchedEffect(key1 = true) {
        // Keyed on the constant true, so the collector starts once when the screen enters
        // composition and is not restarted by recomposition. It is cancelled when the screen
        // leaves. Events other than OnMessage are ignored here.
        viewModel.state.collect { event ->
            when (event) {
                is StateEvent.OnMessage -> {
                    context.showCustomToast(event.message)
                }

                else -> {

                }
            }
        }
    }

    // The Scaffold's content padding is applied before the fixed 20dp inset, so content stays
    // clear of any scaffold bars. verticalScroll comes after fillMaxSize, so the column scrolls
    // within the screen bounds.
    Scaffold(modifier = modifier.background(white)) {
        Column(
            modifier = modifier
                .padding(it)
                .fillMaxSize()
                .padding(20.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CommonTextViewSize24(
                modifier = modifier.padding(bottom = 20.dp),
                text = stringResource(R.string.verify_phone_number),
                fontSize = 20.sp,
                fontWeight = FontWeight(600),
                textAlign = TextAlign.Start,
                fontFamily = GilroySemiFont
            )

            CommonTextViewSize16(
                modifier = modifier.padding(bottom = 10.dp),
                text = tffStateCode.label,
                fontWeight = FontWeight(500),
                color = mateBlack,
                fontFamily = GilroyMediumBoldFont
            )

            // No text is kept locally. Each change is sent to the view model, and the field
            // displays tffStateCode.value, so typed text appears only once the view model stores
            // it.
            CommonTextField1(
                modifier = modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(offWhite, RoundedCornerShape(40.dp))
                    .padding(vertical = 0.dp),
                hint = tffStateCode.hint,
                value = tffStateCode.value,
                singleLine = true,
                fontSize = 12.sp,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                shape = RoundedCornerShape(40.dp),
                onValueChange = {
                    viewModel.onEvent(
                        UiStateEvent.OnPhoneValueChange((it))
                    )
                }
            )
            // The error line is drawn only while the view model sets isShowError, so clearing that
            // flag removes it.
            if (tffStateCode.isShowError) {
                ErrorTextView(tffStateCode.error)
            }
            CommonTextViewSize14(
                modifier = modifier
                    .fillMaxWidth(.5f)
                    .padding(vertical = 15.dp),
                text = "Verification code sent to your Phone Number.",
                color = mateBlack,
                textAlign = TextAlign.Start
            )
            // verifyType "phone" tells the view model which kind of code to send. The label,
            // spinner and enabled flag all come from uiState, so while isCallSendCodeApi is true
            // the button shows loading.
            AppThemeButton(
                onClick = {
                    viewModel.onEvent(
                        UiStateEvent.OnSendCodeClick(
                            verifyType = "phone"
                        )
                    )
                },
                text = state.btnTextValue,
                modifier = modifier
                    .fillMaxWidth()
                    .align(Alignment.Start),
                backgroundColor = cyan,
                isLoading = state.isCallSendCodeApi,
                enabled = state.isEnableBtn
            )
            // The trailing lambda receives the code the user entered and forwards it as
            // OnOtpSubmit. OnVerifyCodeClick carries no data, so the code that gets checked is
            // whatever the view model kept from this event.
            OTPTextField {
                viewModel.onEvent(
                    UiStateEvent.OnOtpSubmit(it)
                )
            }
            MarginVertical(margin = 30)
            // This button is driven by its own pair of flags, isCallVerifyApi and
            // isEnableVerifyBtn. It can therefore be disabled or loading on its own, apart from
            // the send-code button.
            AppThemeButton(
                modifier = modifier
                    .align(Alignment.Start),
                text = "Verify Phone Number",
                onClick = {
                    viewModel.onEvent(
                        UiStateEvent.OnVerifyCodeClick
                    )
                },
                isLoading = state.isCallVerifyApi,
                enabled = state.isEnableVerifyBtn
            )
        }
    }
}
