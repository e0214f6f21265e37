/*
 * Renders a sign-up form inside a modal bottom sheet, checks its fields locally, and sends them
 * through the view model's userSignUpApiCall, reading the answer back from the model's userSignUp
 * flow. All field values and flags are remembered state inside the composable, so they survive
 * recomposition but reset when the sheet leaves the composition. A click on the arrow button sets
 * isError from the validation, and only a passing submit issues the call and sets doSignUp, which
 * gates the result handling at the end of the column. On success the returned user is stored in
 * preferences, and the site setting's verify type with the user's verify flags decides whether a
 * verify dialog opens or the sheet closes and onDialogResult fires. On error a toast shows the
 * server message.
 */
package com.alvarix.ui.create_account

import com.alvarix.data.ApiResult
import com.alvarix.model.User
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.ui.auth_selection.AnimatedScreenBackground
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.CustomModalBottomSheet
import com.alvarix.ui.common_widget.ErrorTextView
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.isEmail
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.onboard.ArrowButton
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.InterItalicFont
import com.alvarix.ui.theme.InterMediumFont
import com.alvarix.ui.verify_email.VerifyEmailDialog
import com.alvarix.utils.keyboardController
import com.alvarix.utils.showCustomToast

/**
 * onDismiss closes the sheet and onDialogResult reports a finished sign-up; both run together
 * whenever sign-up completes without verification or the verify dialog is dismissed. The default
 * sheetState skips the partially expanded state, so the sheet opens fully, and the default model
 * comes from viewModel(), scoped to the current owner.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CreateAccountDialog(
    modifier: Modifier = Modifier,
    onDialogResult: () -> Unit,
    onDismiss: () -> Unit,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    model: BaseViewModel = viewModel(),
) {
    // App-wide preferences used here for the saved referral, the FCM token, the site settings and
    // the logged-in user written after a successful sign-up.
    val myPreferences = MyApp.ourInstance.myPreferences
    // Set to true only in the SUCCESS branch below, when the site setting asks for a verification
    // the new user has not done yet.
    var showVerifyDialog by remember {
        mutableStateOf(false)
    }

    // Each text field has its own remembered state, written on every keystroke; the validation
    // reads the current values only when the arrow button is clicked.
    var emailAddress by remember {
        mutableStateOf("")
    }

    var mobileNumber by remember {
        mutableStateOf("")
    }

    var password by remember {
        mutableStateOf("")
    }

    var confirmPassword by remember {
        mutableStateOf("")
    }

    var firstName by remember {
        mutableStateOf("")
    }

    var lastName by remember {
        mutableStateOf("")
    }

    // Sent as referred_by on every submit, even when the referral field below is not shown, in
    // which case it keeps its initial value.
    var referralCode by remember {
        mutableStateOf("")
    }

    // Set only by the arrow button click. Once true, every error outline and message below
    // re-evaluates live as the user types, because the conditions are checked at composition; for
    // example, after a failed submit with an empty first name, typing a name hides that message,
    // while isError itself stays true until the next click.
    var isError by remember {
        mutableStateOf(false)
    }

    // Toggles whether the password field shows plain text or masked dots; starts masked.
    var passwordVisible by remember {
        mutableStateOf(false)
    }

    var confirmPasswordVisible by remember {
        mutableStateOf(false)
    }

    // Set to true on submit and while the response is LOADING, and back to false on SUCCESS or
    // ERROR.
    var showSignUpLoader by remember {
        mutableStateOf(false)
    }

    // Turned on right after the call is issued and off once a SUCCESS or ERROR has been handled,
    // so the result block below only acts on responses to a submit.
    var doSignUp by remember {
        mutableStateOf(false)
    }

    var apiCalled by remember {
        mutableStateOf(false)
    }

    // Starts as null and updates on every emission of the model's flow; reading .value in the
    // result block makes that block recompose on each new response.
    val signUpResponse = model.userSignUp.collectAsState(null)

    // Nullable controller used to hide the soft keyboard before the call is made.
    val keyboardController = keyboardController()



    // Composed outside the bottom sheet whenever the success branch asks for verification. Its
    // dismiss closes this sheet too and reports the result. The phone number is read with !!, so
    // this needs a stored logged-in user with a phone number, otherwise it throws.
    if(showVerifyDialog){
        VerifyEmailDialog(
            onDismiss = {
                showVerifyDialog = false
                onDismiss()
                onDialogResult()
            },
            pageType = 2,
            inputString = myPreferences.getLoggedInUser()?.phone_number!!,
        )
    }

    // Dismissing the sheet from outside calls onDismiss directly; the transparent container and
    // half-black scrim let the animated background show through.
    CustomModalBottomSheet(onDismiss = {
        onDismiss()
    }, sheetState = sheetState, containerColor = tranparent, modifier = Modifier, dragHandle = null,
        scrimColor = Color.Black.copy(alpha = 0.5f)) {
        // navigationBarsPadding and imePadding keep the content above the navigation bar and the
        // keyboard; AnimatedScreenBackground is composed first so it draws behind the form column.
        Box(
            modifier =
            Modifier
                .fillMaxSize()
                .navigationBarsPadding()
                .imePadding()
                .background(tranparent),
            contentAlignment = Alignment.BottomCenter
        ) {
            AnimatedScreenBackground()


            // The column takes the caller's modifier and scrolls, so every field stays reachable
            // when the keyboard shrinks the space.
            Column(
                modifier
                    .background(tranparent, RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // The header's back button behaves the same as dismissing the sheet.
                HeaderViewWithCenterTitleAndBack(title = "Create Account",
                    showDivider = false,
                    showBackButton = true,
                    onBackClick = {
                        onDismiss()
                    },
                    fontSize = 24.sp)

                Spacer(modifier = Modifier.height(24.dp))

                // Two columns with weight 1f split the row width equally, with 12dp between them.
                Row(modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    Column(modifier = Modifier.weight(1f)) {
                        CommonTextViewSize16(
                            modifier = Modifier.padding(top = 0.dp, bottom = 8.dp),
                            text = "First Name", fontFamily = InterMediumFont
                        )

                        // The outline turns red only after a failed submit and only while the
                        // field is still empty.
                        OutlinedTextField(
                            value = firstName, onValueChange = { firstName = it },
                            modifier = Modifier.fillMaxWidth(),
                            textStyle = TextStyle(fontSize = 14.sp, fontFamily = InterMediumFont),
                            isError = isError && firstName.isEmpty(),
                            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                            singleLine = true,
                            shape = RoundedCornerShape(7.28.dp)
                        )

                        if (isError && firstName.isEmpty()) {
                            ErrorTextView("Please enter first name")
                        }
                    }

                    Column(modifier = Modifier.weight(1f)) {
                        CommonTextViewSize16(
                            modifier = Modifier.padding(top = 0.dp, bottom = 8.dp),
                            text = "Last Name", fontFamily = InterMediumFont
                        )

                        OutlinedTextField(
                            value = lastName, onValueChange = { lastName = it },
                            modifier = Modifier.fillMaxWidth(),
                            textStyle = TextStyle(fontSize = 14.sp, fontFamily = InterMediumFont),
                            isError = isError && lastName.isEmpty(),
                            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                            singleLine = true,
                            shape = RoundedCornerShape(7.28.dp)
                        )

                        if (isError && lastName.isEmpty()) {
                            ErrorTextView("Please enter last name")
                        }
                    }
                }


                Spacer(modifier = Modifier.height(20.dp))

                CommonTextViewSize16(
                    modifier = Modifier.padding(top = 0.dp, bottom = 8.dp),
                    text = "Email", fontFamily = InterMediumFont
                )

                // Flags the field when empty or when isEmail rejects it; the two messages below
                // never show together, one covers empty input and the other non-empty but invalid
                // input.
                OutlinedTextField(
                    value = emailAddress, onValueChange = { emailAddress = it },
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = TextStyle(fontSize = 14.sp, fontFamily = InterMediumFont),
                    isError = isError && (emailAddress.isEmpty() || !isEmail(emailAddress)),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
                    singleLine = true,
                    shape = RoundedCornerShape(7.28.dp)
                )

                if (isError && emailAddress.isEmpty()) {
                    ErrorTextView(stringResource(R.string.please_email_address))
                }
                if (isError && emailAddress.isNotEmpty() && !isEmail(emailAddress)) {
                    ErrorTextView(stringResource(R.string.please_enter_valid_email_address))
                }

                Spacer(modifier = Modifier.height(20.dp))

                CommonTextViewSize16(
                    modifier = Modifier.padding(top = 0.dp, bottom = 8.dp),
                    text = "Phone Number", fontFamily = InterMediumFont
                )

                // The outline here only reflects an empty number; the length rule is reported by
                // the second message below.
                OutlinedTextField(
                    value = mobileNumber, onValueChange = { mobileNumber = it },
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = TextStyle(fontSize = 14.sp, fontFamily = InterMediumFont),
                    leadingIcon = {
                        Icon(imageVector = Icons.Filled.Phone, contentDescription = null)
                    },
                    isError = isError && (mobileNumber.isEmpty()),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Next),
                    singleLine = true,
                    shape = RoundedCornerShape(7.28.dp)
                )

                if (isError && mobileNumber.isEmpty()) {
                    ErrorTextView(stringResource(R.string.please_mobile_number))
                }
                // Accepted lengths run from 8 to 13 characters inclusive, counting every character
                // typed; a 7-character entry shows this message, 13 passes and 14 fails again.
                if (isError && mobileNumber.isNotEmpty() && (mobileNumber.length < 8 || mobileNumber.length > 13)) {
                    ErrorTextView(stringResource(R.string.please_enter_valid_mobile_number))
                }


                Spacer(modifier = Modifier.height(20.dp))

                CommonTextViewSize16(
                    modifier = Modifier.padding(top = 0.dp, bottom = 8.dp),
                    text = "Password", fontFamily = InterMediumFont
                )

                // Masked by default; the trailing icon flips passwordVisible and swaps both the
                // transformation and the icon. The outline flags only an empty password, while the
                // length rule appears as a message.
                OutlinedTextField(value = password,
                    onValueChange = { password = it },
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = TextStyle(fontSize = 14.sp, fontFamily = InterMediumFont),
                    isError = isError && password.isEmpty(),
                    visualTransformation = if (!passwordVisible) PasswordVisualTransformation() else VisualTransformation.None,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Next),
                    singleLine = true,
                    shape = RoundedCornerShape(7.28.dp),
                    trailingIcon = {
                        IconButton(onClick = {
                            passwordVisible = !passwordVisible
                        }) {
                            Icon(
                                painter = painterResource(
                                    id = if (passwordVisible) R.drawable.ic_show_password
                                    else R.drawable.ic_hide_password
                                ),
                                contentDescription = if (passwordVisible) "Hide password" else "Show password",
                                tint = Color.Gray
                            )
                        }
                    })

                if (isError && password.isEmpty()) {
                    ErrorTextView(stringResource(R.string.please_password))
                }
                // Minimum length is 6, so "abcde" shows this message and "abcdef" passes.
                if (isError && password.isNotEmpty() && password.length < 6) {
                    ErrorTextView("The password must be at least 6 characters long")
                }

                Spacer(modifier = Modifier.height(20.dp))

                CommonTextViewSize16(
                    modifier = Modifier.padding(top = 0.dp, bottom = 8.dp),
                    text = "Confirm Password", fontFamily = InterMediumFont
                )

                // Compared to the password with exact string equality, so a difference in letter
                // case alone fails the match.
                OutlinedTextField(
                    value = confirmPassword,
                    onValueChange = { confirmPassword = it },
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = TextStyle(fontSize = 14.sp, fontFamily = InterMediumFont),
                    isError = isError && (confirmPassword.isEmpty() || confirmPassword != password),
                    visualTransformation = if (!confirmPasswordVisible) PasswordVisualTransformation() else VisualTransformation.None,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
                    singleLine = true,
                    shape = RoundedCornerShape(7.28.dp), trailingIcon = {
                        IconButton(onClick = {
                            confirmPasswordVisible = !confirmPasswordVisible
                        }) {
                            Icon(
                                painter = painterResource(
                                    id = if (confirmPasswordVisible) R.drawable.ic_show_password
                                    else R.drawable.ic_hide_password
                                ),
                                contentDescription = if (confirmPasswordVisible) "Hide password" else "Show password",
                                tint = Color.Gray
                            )
                        }
                    }
                )

                if (isError && confirmPassword.isEmpty()) {
                    ErrorTextView("Please confirm your password")
                }

                if (isError && confirmPassword.isNotEmpty() && confirmPassword != password) {
                    ErrorTextView("Passwords do not match")
                }

                Spacer(modifier = Modifier.height(32.dp))

                // Read from preferences on each recomposition; the referral field only appears
                // when the saved option equals "yes" in any letter case, and it is never
                // validated.
                val savedReferral = myPreferences.getSavedReferral()
                savedReferral?.let {
                    if (it.referral_option.equals("yes", ignoreCase = true)) {
                        CommonTextViewSize16(
                            modifier = Modifier.padding(top = 0.dp, bottom = 8.dp),
                            text = "Referral code (Optional)",
                            fontFamily = InterMediumFont
                        )
                        OutlinedTextField(
                            value = referralCode, onValueChange = { referralCode = it },
                            modifier = Modifier.fillMaxWidth(),
                            textStyle = TextStyle(fontSize = 14.sp, fontFamily = InterMediumFont),
                            placeholder = {
                                Text(text = "Enter referral code")
                            },
                            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                            singleLine = true,
                            shape = RoundedCornerShape(7.28.dp)
                        )
                        Spacer(modifier = Modifier.height(32.dp))
                    }
                }

                // The click check uses the same conditions as the per-field messages, so every
                // failing field shows its message once isError is true; when all pass, the
                // keyboard is hidden, the loader flag set and the call issued.
                ArrowButton(
                    modifier = modifier.align(Alignment.CenterHorizontally),
                    onClick = {
                        isError = firstName.isEmpty() || lastName.isEmpty() || emailAddress.isEmpty() ||
                                !isEmail(emailAddress) || password.isEmpty() || password.length < 6 ||
                                confirmPassword.isEmpty() || confirmPassword != password || mobileNumber.isEmpty() ||
                                mobileNumber.length < 8 || mobileNumber.length > 13

                        if(!isError) {
                            keyboardController?.hide()
                            showSignUpLoader = true
                            // First and last name are joined with one space and no trimming; "Ana"
                            // and "Ruiz" become "Ana Ruiz".
                            val registerName = "$firstName $lastName"
                            // The stored FCM token goes through toNonNullString before being sent
                            // as the device token.
                            val deviceToken = myPreferences.getUserFCMToken().toNonNullString()
                            model.userSignUpApiCall(
                                name = registerName,
                                emailAddress = emailAddress,
                                password = password,
                                mobileNumber = mobileNumber,
                                referred_by = referralCode,
                                deviceToken = deviceToken,
                            )
                            // Set after the call is issued, so the result block below starts
                            // watching the flow on the next recomposition.
                            doSignUp = true
                        }

                        apiCalled = true
                    }
                )

                CommonTextViewSize14(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 32.dp),
                    text = "By proceeding, you are accepting all our terms and conditions.",
                    fontSize = 14.sp,
                    fontFamily = InterItalicFont,
                    textAlign = TextAlign.Center
                )

                // The result is handled only while doSignUp is set and the last submit passed
                // validation. A null value before the first emission matches no branch, so nothing
                // happens until the flow emits.
                if (!isError && doSignUp) {
                    // Only the status, data and message of the latest emission are used.
                    val signUpResult = signUpResponse.value
                    when (signUpResult?.status) {
                        ApiResult.Status.LOADING -> showSignUpLoader = true
                        ApiResult.Status.SUCCESS -> {
                            showSignUpLoader = false
                            // The response data is cast to User and stored; the verify checks
                            // below read it back through getLoggedInUser.
                            myPreferences.saveLoggedInUser(signUpResult!!.data as User?)
                            // The verify type is compared case-sensitively, while the user's flags
                            // are compared with "false" ignoring case. "phone" checks
                            // phone_verify, "mail" checks email_verify, and "both" opens the
                            // dialog if either flag is false. For example, type "both" with
                            // email_verify "true" and phone_verify "FALSE" opens the dialog. A
                            // missing setting or any other type closes the sheet and reports the
                            // result.
                            if (myPreferences.getSiteSetting()?.signup_verify_type.equals("phone") &&
                                myPreferences.getLoggedInUser()?.phone_verify.equals("false", true)
                            ) {
                                showVerifyDialog = true
                            } else if (myPreferences.getSiteSetting()?.signup_verify_type.equals("mail") &&
                                myPreferences.getLoggedInUser()?.email_verify.equals("false", true)
                            ) {
                                showVerifyDialog = true
                            } else if (myPreferences.getSiteSetting()?.signup_verify_type.equals("both")) {
                                if (myPreferences.getLoggedInUser()?.email_verify.equals("false", true) ||
                                    myPreferences.getLoggedInUser()?.phone_verify.equals("false", true)
                                ) {
                                    showVerifyDialog = true
                                } else {
                                    onDismiss()
                                    onDialogResult()
                                }
                            } else {
                                onDismiss()
                                onDialogResult()
                            }
                            // Cleared so later recompositions do not handle the same success again
                            // and save the user twice.
                            doSignUp = false
                        }
                        ApiResult.Status.ERROR -> {
                            // The context is read in composition at the point the error arrives;
                            // the server message is shown as a toast and the form stays open for
                            // another try.
                            LocalContext.current.showCustomToast(signUpResult!!.message.toNonNullString())
                            showSignUpLoader = false
                            doSignUp = false
                        }
                        // No emission yet, so nothing is done.
                        null -> {}
                    }
                }
            }

        }
    }
}
