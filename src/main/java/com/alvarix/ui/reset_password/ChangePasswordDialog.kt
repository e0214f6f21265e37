/*
 * Shows a bottom-sheet form for changing a password, with three masked fields for the current, new
 * and confirm password, and sends a valid form to the view model's changePassword. Each field's
 * text and visibility live in local remembered state, and TextFieldPassWord draws each field from
 * that state and reports edits back. Pressing the button validates the form, sets
 * callChangePasswordApi and then starts the request. The changePassword result is read from the
 * view model's state and acted on only while that flag is set, and a SUCCESS or ERROR result
 * clears it again.
 */
package com.alvarix.ui.reset_password

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.runtime.collectAsState
import com.alvarix.R
import com.alvarix.base.BaseBottomSheetDialog
import com.alvarix.base.BaseViewModel
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextViewForHeader
import com.alvarix.ui.common_widget.ErrorTextView
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.asteriskVisualTransformation
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.GilroyMediumBoldFont
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.white
import com.alvarix.utils.showCustomToast
import com.alvarix.data.ApiResult.Status

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChangePasswordDialog(
    modifier: Modifier = Modifier,
    baseViewModel: BaseViewModel = hiltViewModel(),
    onDismiss: () -> Unit = {},
    userId: String
) {
    // Only the button's click sets isError; each "Please enter" message below also needs its own
    // field to be empty, so typing into a field hides its message while isError stays true.
    var isError by remember { mutableStateOf(false) }
    // Passed to AppThemeButton; only the LOADING branch sets it and only SUCCESS or ERROR clear
    // it.
    var isLoading by remember { mutableStateOf(false) }
    var currentPass by remember {
        mutableStateOf("")
    }

    // Each visibility flag starts false, so its field starts masked; the field's trailing icon
    // flips it.
    var currentPassVisible by remember {
        mutableStateOf(false)
    }
    var newPass by remember {
        mutableStateOf("")
    }

    var newPassVisible by remember {
        mutableStateOf(false)
    }

    var confirmPass by remember {
        mutableStateOf("")
    }

    var confirmPassVisible by remember {
        mutableStateOf(false)
    }

    // changePassword is nullable here, so the status check below uses ?. and a null value falls
    // through to the empty else branch.
    val changePassword by baseViewModel.changePassword.collectAsState()
    val context = LocalContext.current

    // Requests a reaction to the result only after this dialog has sent its own request.
    var callChangePasswordApi by remember {
        mutableStateOf(false)
    }
    // This block runs in the composable body, so it runs again on every recomposition while the
    // flag is set. Clearing the flag after SUCCESS or ERROR keeps the toast and onDismiss to one
    // run per request. LOADING leaves the flag set so the final status is still handled.
    if (callChangePasswordApi) {
        when (changePassword?.status) {
            Status.SUCCESS -> {
                onDismiss()
                context.showCustomToast(stringResource(R.string.password_changed_successfully))
                isLoading=false
                callChangePasswordApi = false
            }
            Status.ERROR -> {
                // The toast text is the result's message passed through toNonNullString.
                context.showCustomToast(toNonNullString(changePassword?.message))
                isLoading=false
                callChangePasswordApi = false
            }
            Status.LOADING -> {
                // show progress
                isLoading=true
            }
            else -> {}
        }
    }

    // The sheet gets the same onDismiss as the SUCCESS branch above, so closing the sheet and a
    // successful change both reach the caller's callback.
    BaseBottomSheetDialog(
        showHeader = true,
        title = "Change Password",
        fontSize = 20.sp,
        onDismiss = onDismiss,
    ) {
        Column(
            modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            CommonTextViewForHeader(
                text = stringResource(id = R.string.current_password),
                fontWeight = FontWeight(500)
            )
            // The spacers, headers and button all build on the caller's modifier parameter, so
            // anything passed in as modifier also applies to each of them.
            Spacer(modifier = modifier.padding(top = 10.dp))
            TextFieldPassWord(
                hintText = stringResource(R.string.enter_current_password),
                passwordVisible = currentPassVisible,
                text = currentPass,
                onTextChange = {
                    currentPass = it
                },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Next
                ),
                trailingIcon = if (!currentPassVisible) R.drawable.ic_hide_password else R.drawable.ic_show_password,
                onTrialingIconClick = {
                    currentPassVisible = !currentPassVisible
                }
                 )
            // Shown only after a click with the current field still empty; a click with it filled
            // sets isError from the other fields.
            if (isError && currentPass.isEmpty())
                ErrorTextView(text = "Please enter current password")

            CommonTextViewForHeader(
                modifier = modifier.padding(top = 24.dp),
                text = stringResource(id = R.string.new_password),
                fontWeight = FontWeight(500)
            )
            Spacer(modifier = modifier.padding(top = 10.dp))
            TextFieldPassWord(
                hintText = stringResource(R.string.enter_new_password),
                passwordVisible = newPassVisible,
                text = newPass,
                onTextChange = {
                    newPass = it
                },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Next
                ),
                trailingIcon = if (!newPassVisible) R.drawable.ic_hide_password else R.drawable.ic_show_password,
                onTrialingIconClick = {
                    newPassVisible = !newPassVisible
                }
            )
            if (isError && newPass.isEmpty())
                ErrorTextView(text = "Please enter new password")

            CommonTextViewForHeader(
                modifier = modifier.padding(top = 24.dp),
                text = stringResource(id = R.string.confirm_new_password),
                fontWeight = FontWeight(500)
            )
            Spacer(modifier = modifier.padding(top = 10.dp))
            // The confirm field uses ImeAction.Done because it is the last field; the two fields
            // above use Next.
            TextFieldPassWord(
                hintText = stringResource(R.string.confirm_new_password),
                passwordVisible = confirmPassVisible,
                text = confirmPass,
                onTextChange = {
                    confirmPass = it
                },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Done
                ),
                trailingIcon = if (!confirmPassVisible) R.drawable.ic_hide_password else R.drawable.ic_show_password,
                onTrialingIconClick = {
                    confirmPassVisible = !confirmPassVisible
                }
            )
            if (isError && confirmPass.isEmpty()) ErrorTextView(text = "Please enter confirm password")

            MarginVertical(margin = 30)
            // The checks run in this order: empty fields, mismatch, then length. For example,
            // "old1" / "abcde" / "abcde" passes the first two checks but gets the length toast,
            // while "old1" / "abcdef" / "abcdef" reaches the request.
            AppThemeButton(
                onClick = {
                    isError =
                        currentPass.isEmpty() || newPass.isEmpty() || confirmPass.isEmpty()
                    if (!isError && newPass != confirmPass) {
                        // The mismatch check runs only when all three fields are filled, because
                        // it tests !isError first.
                        context.showCustomToast("New Passwords and Confirm Password do not match"
                        )
                    } else if (newPass.length < 6) {
                        // This check does not test isError, so a click with newPass empty (length
                        // 0) shows this toast together with the inline error messages.
                        context.showCustomToast("The password must be at least 6 characters long"
                        )
                    } else
                        if (!isError) {
                            // The flag is set before the request starts, so results that arrive
                            // from this request are handled by the block above.
                            callChangePasswordApi = true
                            // The arguments go in the order userId, new password, then current
                            // password.
                            baseViewModel.changePassword(userId, newPass, currentPass)

                        }

                },
                modifier = modifier.align(
                    alignment = Alignment.CenterHorizontally
                ),
                isLoading = isLoading,
                text = stringResource(id = R.string.change_password),
                contentPadding = PaddingValues(
                    start = 20.dp, top = 15.dp, end = 20.dp, bottom = 15.dp
                )
            )
            // Adds the same 30 margin below the button as above it, so the button has equal space
            // on both sides inside the sheet.
            MarginVertical(margin = 30)
        }
    }
}


/**
 * A stateless password field: the caller owns the text, the visibility flag and the icon, and gets
 * edits through onTextChange and icon clicks through onTrialingIconClick. passwordVisible defaults
 * to true, so the text shows plainly unless a caller passes false. When it is false,
 * asteriskVisualTransformation is applied. isError is passed on to the TextField's error styling.
 */
@Composable
fun TextFieldPassWord(
    modifier: Modifier = Modifier,
    singleLine: Boolean = true,
    hintText: String,
    textStyle: TextStyle = TextStyle(
        color = mateBlack,
        fontSize = 14.sp,
        fontWeight = FontWeight(500),
        fontFamily = GilroyMediumBoldFont,
    ),
    passwordVisible: Boolean = true,
    text: String,
    isError:Boolean=false,
    onTextChange: (String) -> Unit,
    keyboardOptions: KeyboardOptions = KeyboardOptions(),
    trailingIcon: Int = R.drawable.ic_hide_password,
    onTrialingIconClick: () -> Unit,

    ) {
        // The background shape and the field shape are both 40.dp, so the white fill follows the
        // rounded outline.
        TextField(
            value = text,
            onValueChange = onTextChange,
            modifier = modifier
                .fillMaxWidth()
                .background(
                    color = white,
                    shape = RoundedCornerShape(40.dp)
                ),
            textStyle = textStyle,
            placeholder = {
                Text(
                    text = hintText,
                    color = mateBlack.copy(alpha = .5f),
                    style = textStyle
                )
            },
            trailingIcon = {
                Image(
                    painter = painterResource(id = trailingIcon),
                    contentDescription = "",
                    modifier = modifier.clickable {
                        // The click only calls the callback. The field's look changes only when
                        // the caller passes a new passwordVisible and trailingIcon. The icon's
                        // clickable modifier also starts from the same modifier parameter as the
                        // text field.
                        onTrialingIconClick.invoke()
                    }
                )
            },
            isError = isError,
            visualTransformation = if (!passwordVisible) asteriskVisualTransformation else VisualTransformation.None,
            keyboardOptions = keyboardOptions,
            singleLine = singleLine,
            shape = RoundedCornerShape(40.dp),
            colors = TextFieldDefaults.colors(
                focusedIndicatorColor = PrimaryColor,
                unfocusedIndicatorColor = offWhite
            )
        )

}
