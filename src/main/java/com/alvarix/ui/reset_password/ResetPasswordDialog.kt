/*
 * Shows a bottom sheet where the user types a new password twice, checks it locally and then asks
 * BaseViewModel.changePassword to set it for userId with an empty current password. Remembered
 * flags drive the flow. The button's onClick runs the checks and, if they pass, raises
 * callChangePasswordApi and starts the request. Later recompositions read changePasswordState and
 * react to LOADING, SUCCESS or ERROR. Success raises isPasswordChanged, which on the next pass
 * clears itself and calls onDismiss, while an error shows a toast. One isError flag records the
 * result of the last press, and the messages under the fields pick their text by re-checking the
 * current field values.
 */
package com.alvarix.ui.reset_password

import com.alvarix.data.ApiResult
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextViewForHeader
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CustomModalBottomSheet
import com.alvarix.ui.common_widget.ErrorTextView
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.asteriskVisualTransformation
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.GilroyMediumBoldFont
import com.alvarix.ui.theme.GilroyNormalFont
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.white
import com.alvarix.utils.showCustomToast

/**
 * The sheetState default skips the partially expanded state, so the sheet opens at full height.
 * The baseViewModel default comes from viewModel(), which uses the current ViewModelStoreOwner.
 * The same modifier is passed to the column and to most children, so anything a caller sets on it
 * reaches each of them.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ResetPasswordDialog(
    modifier: Modifier = Modifier,
    userId: String,
    onDismiss: () -> Unit,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    baseViewModel: BaseViewModel = viewModel()
) {
    // Controls masking and the trailing icon of the first field only. Each field has its own flag.
    var passwordVisible by remember { mutableStateOf(false) }
    // Only the button's onClick writes this flag. Typing does not clear it, so the red outlines
    // and messages stay until the next press, while the message text follows the current field
    // contents.
    var isError by remember { mutableStateOf(false) }
    var password by remember { mutableStateOf("") }
    var confirmPassword by remember { mutableStateOf("") }
    var confirmPasswordVisible by remember { mutableStateOf(false) }
    // Lets the status handling at the end of this function run only after this sheet has started a
    // request. It is cleared on SUCCESS or ERROR.
    var callChangePasswordApi by remember { mutableStateOf(false) }
    // Set on success so that dismissal happens in a separate composition pass.
    var isPasswordChanged by remember { mutableStateOf(false) }
    // Passed to the button so it shows progress while the request is LOADING.
    var isLoading by remember { mutableStateOf(false) }
    // Collecting the view model's result as state makes this function recompose on each new
    // emission. The value may be null before any result exists.
    val changePasswordState = baseViewModel.changePassword.collectAsState()

    // The sheet itself is transparent and has no drag handle. The visible white card is drawn by
    // the column below, over a half-opaque black scrim.
    CustomModalBottomSheet(
        onDismiss = onDismiss,
        sheetState = sheetState,
        containerColor = tranparent,
        modifier = Modifier,
        dragHandle = null,
        scrimColor = Color.Black.copy(
            alpha = 0.5f
        ),
    ) {
        // Fills the sheet and pads for the navigation bar and the keyboard, so the fields and
        // button sit above the IME when it opens.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding()
                .imePadding()
                .background(tranparent)
        ) {

            // White with rounded top corners. It scrolls vertically so the button can still be
            // reached when the keyboard padding shrinks the space.
            Column(
                modifier = modifier
                    .background(white, RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(start = 20.dp, end = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The back arrow closes the sheet the same way a sheet dismissal does.
                HeaderViewWithCenterTitleAndBack(
                    title = stringResource(R.string.reset_password),
                    fontSize = 24.sp,
                    onBackClick = {
                        onDismiss()
                    }
                )
                CommonTextViewSize14(
                    text = stringResource(R.string.reset_password_instructions),
                    color = mateBlack,
                    modifier = modifier
                        .fillMaxWidth().padding(top = 27.dp).padding(horizontal = 20.dp)
                        .alpha(0.5f)
                )
                CommonTextViewForHeader(
                    text = stringResource(R.string.new_password),
                    modifier = modifier.padding(top = 37.dp)
                )
                Spacer(modifier = modifier.padding(top = 10.dp))
                // Hidden passwords are drawn with the asterisk transformation. Visible ones are
                // drawn as typed.
                val visualTransformation = if (!passwordVisible)
                    asteriskVisualTransformation else {
                    VisualTransformation.None
                }
                // Both fields take the same isError, so either failure outlines both fields in
                // red.
                OutlinedTextField(
                    value = password,
                    onValueChange = { password = it },
                    modifier = modifier
                        .fillMaxWidth()
                        .height(50.dp)
                        .background(offWhite, RoundedCornerShape(40.dp)),
                    isError = isError,
                    textStyle = TextStyle(
                        color = mateBlack,
                        fontFamily = GilroyMediumBoldFont,
                        fontWeight = FontWeight(400),
                        letterSpacing = 2.sp
                    ),
                    placeholder = {
                        Text(
                            text = stringResource(R.string.new_password),
                            modifier = modifier.alpha(0.5f),
                            color = mateBlack,
                            fontSize = 14.sp,
                            fontWeight = FontWeight(400),
                            fontFamily = GilroyNormalFont
                        )
                    },
                    visualTransformation = visualTransformation,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                    shape = RoundedCornerShape(40.dp),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedBorderColor = PrimaryColor,
                        unfocusedBorderColor = offWhite
                    ),
                    trailingIcon = {
                        Image(
                            painter = painterResource(id = if (passwordVisible) R.drawable.ic_show_password else R.drawable.ic_hide_password),
                            contentDescription = "",
                            modifier = modifier
                                .clickable {
                                    // Flipping the flag recomposes the field, which swaps both the
                                    // icon and the visual transformation.
                                    passwordVisible = !passwordVisible
                                }
                        )
                    })
                // The prompt under the first field appears only when both fields are empty after a
                // failed press.
                if (isError && password.isEmpty() && confirmPassword.isEmpty())
                    ErrorTextView(text = stringResource(R.string.please_password))
                CommonTextViewForHeader(
                    text = stringResource(R.string.confirm_password),
                    modifier = modifier.padding(top = 24.dp)
                )
                Spacer(modifier = modifier.padding(top = 10.dp))
                // Same masking rule as above, driven by the separate confirm flag.
                val confirmVisualTransformation = if (!confirmPasswordVisible)
                    asteriskVisualTransformation else {
                    VisualTransformation.None
                }
                OutlinedTextField(
                    value = confirmPassword,
                    onValueChange = { confirmPassword = it },
                    modifier = modifier
                        .fillMaxWidth()
                        .height(50.dp)
                        .background(offWhite, RoundedCornerShape(40.dp)),
                    isError = isError,
                    textStyle = TextStyle(
                        color = mateBlack,
                        fontFamily = GilroyMediumBoldFont,
                        fontWeight = FontWeight(400), letterSpacing = 2.sp
                    ),
                    placeholder = {
                        Text(
                            text = stringResource(R.string.confirm_new_password),
                            modifier = modifier.alpha(0.5f),
                            color = mateBlack,
                            fontSize = 14.sp,
                            fontWeight = FontWeight(400),
                            fontFamily = GilroyNormalFont
                        )
                    },
                    visualTransformation = confirmVisualTransformation,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                    shape = RoundedCornerShape(40.dp),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedBorderColor = PrimaryColor,
                        unfocusedBorderColor = offWhite
                    ),
                    trailingIcon = {
                        Image(
                            painter = painterResource(
                                id = if (confirmPasswordVisible) R.drawable.ic_show_password else R.drawable.ic_hide_password
                            ),
                            contentDescription = "",
                            modifier = modifier
                                .clickable {
                                    // Toggles only the confirm field's visibility.
                                    confirmPasswordVisible = !confirmPasswordVisible
                                }
                        )
                    })
                // isError with a non-empty password means it was too short or did not match at the
                // last press. An empty confirm field shows the prompt message. Otherwise the
                // length or mismatch message shows.
                if (isError && password.isNotEmpty() && confirmPassword.isEmpty())
                    ErrorTextView(text = stringResource(R.string.please_password))
                else if (isError && password.isNotEmpty() && password.length < 6)
                    // The length check comes before the mismatch check, matching the order in
                    // onClick. For example, "abcd" with "abcdx" shows this message, not the
                    // mismatch one.
                    ErrorTextView(text = "The password must be at least 6 characters long")
                else if (isError && password.isNotEmpty() && password != confirmPassword)
                    ErrorTextView(text = "The passwords do not match")

                // onClick checks in three stages: empty, then shorter than 6, then a mismatch.
                // Each stage runs only if the previous one passed, so isError holds the first
                // failure. For example, "secret" and "secret1" pass the first two stages and fail
                // on the mismatch. Only when every stage passes is the request sent, with
                // current_password left empty.
                AppThemeButton(
                    text = stringResource(R.string.reset_password),
                    isLoading = isLoading,
                    modifier = modifier
                        .padding(top = 32.dp)
                        .fillMaxWidth(),
                    onClick = {
                        isError = password.isEmpty() || confirmPassword.isEmpty()
                        if (!isError)
                            isError = password.length < 6
                        if (!isError)
                            isError = password != confirmPassword
                        if (!isError) {
                            // The flag is raised before the call so that the emissions this call
                            // produces are handled below.
                            callChangePasswordApi = true
                            baseViewModel.changePassword(
                                userid = userId,
                                password = password,
                                current_password = ""
                            )
                        }
                    }
                )
            }
        }
    }
    // This block runs during composition on every recomposition. Writing state here schedules
    // another pass, which is how the flags below take effect.
    if (callChangePasswordApi) {
        // A null result or any other status leaves every flag unchanged.
        when (changePasswordState.value?.status) {
            ApiResult.Status.LOADING -> {
                // Keeps the button in its loading state until SUCCESS or ERROR arrives.
                isLoading = true
            }

            ApiResult.Status.SUCCESS -> {
                // Dismissal is deferred to the isPasswordChanged block rather than done here.
                isPasswordChanged = true
                callChangePasswordApi = false
                isLoading = false
            }

            ApiResult.Status.ERROR -> {
                // The context is read inside composition. The server message goes through
                // toNonNullString before the toast. Clearing callChangePasswordApi right after
                // keeps later recompositions from showing the toast again.
                LocalContext.current.showCustomToast(toNonNullString(changePasswordState.value?.message))
                callChangePasswordApi = false
                isLoading = false
            }

            else -> Unit
        }
    }
    // The flag is cleared before onDismiss, so a further recomposition before the sheet leaves
    // does not call onDismiss twice.
    if (isPasswordChanged) {
        isPasswordChanged = false
        onDismiss()
    }
}
