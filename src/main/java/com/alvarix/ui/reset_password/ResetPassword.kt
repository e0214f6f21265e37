/*
 * Shows a form for entering and confirming a new password over an animated background, checks it
 * locally, then asks the shared view model to change it and reacts to the result. Field text,
 * visibility toggles and flags live in remembered state, and the view model's changePassword flow
 * is collected as state. Tapping Confirm sets callChangePasswordApi before calling the view model,
 * and the result handling further down runs only while that flag is set. On success the returned
 * user is saved and navigateAfterSuccess triggers a one-time navigation whose target depends on
 * fromBasket. On error a toast appears and the flag is cleared.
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.model.User
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.auth_selection.AnimatedScreenBackground
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextViewForHeader
import com.alvarix.ui.common_widget.ErrorTextView
import com.alvarix.ui.common_widget.asteriskVisualTransformation
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.creamFFEEDD
import com.alvarix.ui.theme.GilroyMediumBoldFont
import com.alvarix.ui.theme.GilroyNormalFont
import com.alvarix.ui.theme.FredokaNormalFont
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.utils.showCustomToast

/**
 * userId is passed unchanged to the change-password call, and fromBasket only decides which route
 * is opened after success.
 */
@Composable
fun ResetPassword(
    navController: NavController,
    modifier: Modifier = Modifier,
    userId: String,
    fromBasket: Boolean,
    baseViewModel: BaseViewModel = hiltViewModel()
) {

    var passwordVisible by remember { mutableStateOf(false) }
    // Set only in the Confirm click handler and shared by both fields, so both outlines turn red
    // together; which message appears is worked out again from the current text on each
    // recomposition.
    var isError by remember { mutableStateOf(false) }
    var password by remember { mutableStateOf("") }
    var confirmPassword by remember { mutableStateOf("") }
    var confirmPasswordVisible by remember { mutableStateOf(false) }
    // Gates the result handling below, so a status already held by the view model's flow is not
    // acted on until this screen's Confirm click has started a request.
    var callChangePasswordApi by remember { mutableStateOf(false) }
    // Carries success from the result handling to the navigation block at the end, which clears it
    // before navigating.
    var navigateAfterSuccess by remember { mutableStateOf(false) }
    // Passed to AppThemeButton; it is set true on LOADING and false on SUCCESS or ERROR.
    var isLoading by remember { mutableStateOf(false) }
    // Recomposes the screen whenever the view model emits; the value can be null before any
    // request, and the when below has a null branch for that.
    val changePasswordResult = baseViewModel.changePassword.collectAsState()


    Box(
        modifier = modifier
            .fillMaxSize()
            .background(creamFFEEDD)
    ) {
        AnimatedScreenBackground()
        // Password form
        Column(
            modifier = modifier.padding(start = 20.dp, end = 20.dp,).align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            CommonTextViewForHeader(
                modifier = modifier,
                text = "Create New Password"
            )
            // A padding-only Spacer, giving the 10 dp gap between the header and the field.
            Spacer(modifier = modifier.padding(top = 10.dp))
            OutlinedTextField(
                value = password,
                onValueChange = { password = it },
                modifier = modifier
                    .fillMaxWidth()
                    .size(50.dp)
                    .background(offWhite, shape = RoundedCornerShape(10.dp)),
                enabled = true,
                readOnly = false,
                textStyle = TextStyle(
                    color = mateBlack,
                    fontWeight = FontWeight(400),
                    letterSpacing = 2.sp,
                    fontFamily = GilroyMediumBoldFont
                ),
                placeholder = {
                    Text(
                        text = "Create New Password",
                        modifier = modifier.alpha(0.5f),
                        color = mateBlack,
                        fontSize = 14.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = GilroyNormalFont
                    )
                },
                trailingIcon = {
                    // Please provide localized description for accessibility services
                    if (passwordVisible) {
                        Image(
                            painterResource(id = R.drawable.ic_show_password),
                            contentDescription = "",
                            modifier = modifier.clickable {
                                // Flipping this one flag swaps the trailing icon and also switches
                                // the field between asterisk masking and plain text (see
                                // visualTransformation).
                                passwordVisible = !passwordVisible
                            }
                        )
                    } else {
                        Image(
                            painterResource(id = R.drawable.ic_hide_password),
                            contentDescription = "",
                            modifier = modifier.clickable {
                                passwordVisible = !passwordVisible
                            }
                        )
                    }
                },
                isError = isError,
                visualTransformation = if (!passwordVisible) asteriskVisualTransformation else VisualTransformation.None,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                singleLine = false,
                shape = RoundedCornerShape(10.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = PrimaryColor,
                    unfocusedBorderColor = offWhite,
                ),
            )

            // Mirrors the first check in the click handler: the message sits under the first field
            // only when both fields are empty, and the branches below all need one field
            // non-empty, so it never appears twice.
            if (isError && password.isEmpty() && confirmPassword.isEmpty()) {
                ErrorTextView(text = stringResource(R.string.please_password))
            }

            // Confirm password field
            CommonTextViewForHeader(
                modifier = modifier.padding(top = 24.dp),
                stringResource(R.string.confirm_password)
            )
            Spacer(modifier = modifier.padding(top = 10.dp))
            OutlinedTextField(
                value = confirmPassword,
                onValueChange = { confirmPassword = it },
                modifier = modifier
                    .fillMaxWidth()
                    .size(50.dp)
                    .background(offWhite, shape = RoundedCornerShape(10.dp)),
                enabled = true,
                readOnly = false,
                textStyle = TextStyle(
                    color = mateBlack,
                    fontWeight = FontWeight(400),
                    letterSpacing = 2.sp,
                    fontFamily = GilroyMediumBoldFont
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
                trailingIcon = {
                    // Please provide localized description for accessibility services
                    if (confirmPasswordVisible) {
                        Image(
                            painterResource(id = R.drawable.ic_show_password),
                            contentDescription = "",
                            modifier = modifier.clickable {
                                confirmPasswordVisible = !confirmPasswordVisible
                            }
                        )
                    } else {
                        Image(
                            painterResource(id = R.drawable.ic_hide_password),
                            contentDescription = "",
                            modifier = modifier.clickable {
                                confirmPasswordVisible = !confirmPasswordVisible
                            }
                        )
                    }
                },
                isError = isError,
                visualTransformation = if (!confirmPasswordVisible) asteriskVisualTransformation else VisualTransformation.None,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                singleLine = false,
                shape = RoundedCornerShape(10.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = PrimaryColor,
                    unfocusedBorderColor = offWhite,
                ),
            )

            // Picks at most one message, in order. Example: an empty password with confirm "abc"
            // fails the length check on click (0 < 6), but only the last branch matches here, so
            // "Passwords do not match" is shown. With "abcdefg" and an empty confirm, the first
            // branch shows.
            if (isError && password.isNotEmpty() && confirmPassword.isEmpty()) {
                ErrorTextView(text = stringResource(R.string.please_password))
            } else if (isError && password.isNotEmpty() && password.length < 6) {
                ErrorTextView(text = "The password must be at least 6 characters long")
            } else if (isError && confirmPassword.isNotEmpty() && password != confirmPassword) {
                ErrorTextView(text = "Passwords do not match")
            }
        }

        // Bottom Buttons
        Column(
            modifier = modifier.padding(20.dp).align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            AppThemeButton(
                modifier = modifier.align(Alignment.CenterHorizontally),
                onClick = {
                    isError = password.isEmpty() && confirmPassword.isEmpty()
                    if (!isError) {
                        isError = password.length < 6
                    }
                    if (!isError) {
                        isError = password != confirmPassword
                    }
                    if (!isError) {
                        // Set before the request so the result block is already watching when the
                        // view model's status moves to LOADING.
                        callChangePasswordApi = true
                        baseViewModel.changePassword(userId, password, "")

                    }
                },
                text = "Confirm",
                shape = RoundedCornerShape(10.dp),
                fontSize = 16.sp,
                isLoading = isLoading,
                fontFamily = FredokaNormalFont
            )
            Text(
                text = "By proceeding you are accepting all our Terms & Conditions.",
                modifier = modifier
                    .fillMaxWidth()
                    .padding(vertical = 27.dp)
                    .padding(horizontal = 20.dp),
                color = mateBlack,
                fontFamily = GilroyNormalFont,
                textAlign = TextAlign.Center,
                style = TextStyle(
                    fontSize = 13.sp,
                    fontStyle = FontStyle.Italic,
                    lineHeight = 16.sp
                )
            )
        }
    }

    // Runs during composition on every recomposition while the flag is set, so each branch that
    // finishes the request must clear the flag itself.
    if (callChangePasswordApi) {
        when (changePasswordResult.value?.status)  {
            ApiResult.Status.LOADING -> {
                // The flag stays set, so the SUCCESS or ERROR emission that follows is still
                // handled.
                isLoading = true
            }

            ApiResult.Status.SUCCESS -> {
                // The result data is cast to User? and stored through the app-wide preferences
                // before navigation is requested.
                MyApp.ourInstance.myPreferences.saveLoggedInUser(changePasswordResult.value?.data as User?)
                navigateAfterSuccess = true
                // Cleared so that later recompositions, which still see SUCCESS, do not save the
                // user or navigate again.
                callChangePasswordApi = false
                isLoading = false
            }

            ApiResult.Status.ERROR -> {
                // Read inside the branch, which is allowed because this code is still in the
                // composable body.
                val context = LocalContext.current
                // Shows the message carried by the error result.
                context.showCustomToast(changePasswordResult.value?.message.toNonNullString())
                // Cleared so the toast is not repeated on every recomposition while status stays
                // ERROR.
                callChangePasswordApi = false
                isLoading = false
            }
            // No status yet: nothing happens and the flag stays set until a real status arrives.
            null -> {}
        }
    }

    if (navigateAfterSuccess) {
        // Cleared before navigating so the recomposition that navigation causes does not navigate
        // a second time.
        navigateAfterSuccess = false
        // Coming from the basket sends the user back to the basket route with two "not_selected"
        // path segments and pops the reset, verify, forget and login screens from the back stack.
        if(fromBasket){
            navController.navigate(NavigationItem.ONLINE_ORDER_BASKET.route + "/not_selected/not_selected") {
                popUpTo(NavigationItem.RESETPASSWORD.route) {
                    inclusive = true
                }
                popUpTo(NavigationItem.VERIFYPASSWORD.route) {
                    inclusive = true
                }
                popUpTo(NavigationItem.FORGETPASSWORD.route) {
                    inclusive = true
                }
                popUpTo(NavigationItem.Login.route) {
                    inclusive = true
                }
            }
        }else{
            // Otherwise the success screen opens with "false" as its route argument, and
            // everything up to and including Login is popped, so Back does not return to this
            // form.
            navController.navigate(NavigationItem.CHANGE_PASSWORD_SUCCESS.route + "/false") {
                popUpTo(NavigationItem.Login.route) {
                    inclusive = true
                }
            }
        }

    }
}
