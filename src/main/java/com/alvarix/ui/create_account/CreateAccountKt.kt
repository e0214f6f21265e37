/*
 * Builds the sign-up screen in Compose and sends one registration request per valid tap of the
 * arrow button. Field text, visibility toggles and flow flags live in remembered state inside
 * CreateAccount. A tap checks every field and, only if all pass, calls
 * baseViewModel.userSignUpApiCall. While doSignUp is set, the collected userSignUp result is
 * checked during composition. SUCCESS saves the returned User and raises navigateAfterSignUp,
 * which the next pass uses to route to verification or onward. navigateToLogin is a separate
 * NavController helper that opens login and removes the sign-up entry from the back stack.
 */
package com.alvarix.ui.create_account

import com.alvarix.data.ApiResult
import androidx.compose.runtime.collectAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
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
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.model.User
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.theme.fieldBackgroundColor
import com.alvarix.ui.theme.fieldBorderColor
import com.alvarix.ui.theme.fieldErrorColor
import com.alvarix.ui.theme.fieldTextColor
import com.alvarix.ui.theme.InterItalicFont
import com.alvarix.ui.theme.InterMediumFont
import com.alvarix.utils.showCustomToast

@Composable
fun CreateAccount(navController: NavController, modifier: Modifier = Modifier, fromBasket: Boolean = false, baseViewModel: BaseViewModel = hiltViewModel()) {
    var showSignUpLoader by remember { mutableStateOf(false) }
    // This is true from a valid tap until a SUCCESS or ERROR result is handled.
    var doSignUp by remember { mutableStateOf(false) }
    var navigateAfterSignUp by remember { mutableStateOf(false) }
    var apiCalled by remember { mutableStateOf(false) }
    // Only the arrow tap recomputes isError, so no field shows an error until the first tap. Each
    // inline check combines this flag with the field's current text. A message therefore
    // disappears as soon as the user corrects that field, even though isError itself stays true
    // until the next tap.
    var isError by remember { mutableStateOf(false) }
    var passwordVisible by remember { mutableStateOf(false) }
    var confirmPasswordVisible by remember { mutableStateOf(false) }
    var firstName by remember { mutableStateOf("") }
    var lastName by remember { mutableStateOf("") }
    var emailAddress by remember { mutableStateOf("") }
    var mobileNumber by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    var confirmPassword by remember { mutableStateOf("") }
    var referralCode by remember { mutableStateOf("") }
    // The value is null until the LiveData emits, which the status check below ignores.
    val userSignUp by baseViewModel.userSignUp.collectAsState()
    // The app-wide preferences object is read during composition for the saved referral settings,
    // the FCM token, the site setting and the stored user. It is also written when sign-up
    // succeeds.
    val myPreferences = MyApp.ourInstance.myPreferences
    // This can be null, which is why the tap handler hides the keyboard with a safe call.
    val keyboardController = com.alvarix.utils.keyboardController()
    androidx.compose.foundation.layout.Box(modifier = Modifier.fillMaxSize().graphicsLayer { clip = false }) {
        com.alvarix.ui.auth_selection.AnimatedScreenBackground()
        // verticalScroll lets the long form and the optional referral field scroll on small
        // screens. The horizontal padding applies to every row below.
        androidx.compose.foundation.layout.Column(modifier = modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 24.dp)) {
            // The header's back action pops the current destination, so leaving this screen
            // discards all entered text held in remembered state.
            com.alvarix.ui.common_widget.ReusableHeader("Create an account", {
                navController.popBackStack()
            })
            androidx.compose.foundation.layout.Spacer(Modifier.height(24.dp))
            androidx.compose.foundation.layout.Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                androidx.compose.foundation.layout.Column(modifier = Modifier.weight(1f)) {
                    com.alvarix.ui.common_widget.CommonTextViewSize16(modifier = Modifier.padding(bottom = 8.dp), text = "First Name", fontFamily = InterMediumFont)
                    // The first-name and last-name fields share one Row, and each takes half the
                    // width through weight(1f). Each is flagged only when empty, since no other
                    // rule is checked for names.
                    OutlinedTextField(
                        value = firstName,
                        onValueChange = { firstName = it },
                        modifier = Modifier.fillMaxWidth(),
                        textStyle = TextStyle(color = fieldTextColor, fontSize = 14.sp, fontFamily = InterMediumFont),
                        isError = isError && firstName.length == 0,
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                        singleLine = true,
                        shape = RoundedCornerShape(7.28.dp),
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedContainerColor = fieldBackgroundColor,
                            focusedBorderColor = fieldBorderColor,
                            unfocusedBorderColor = fieldBorderColor,
                            errorBorderColor = fieldErrorColor
                        )
                    )
                    // The message is only shown after a failed tap and only while the field is
                    // still empty. Typing a single character hides it.
                    if (isError && firstName.length == 0)
                        com.alvarix.ui.common_widget.ErrorTextView(text = "Please enter first name")
                }
                androidx.compose.foundation.layout.Column(modifier = Modifier.weight(1f)) {
                    com.alvarix.ui.common_widget.CommonTextViewSize16(modifier = Modifier.padding(bottom = 8.dp), text = "Last Name", fontFamily = InterMediumFont)
                    OutlinedTextField(
                        value = lastName,
                        onValueChange = { lastName = it },
                        modifier = Modifier.fillMaxWidth(),
                        textStyle = TextStyle(color = fieldTextColor, fontSize = 14.sp, fontFamily = InterMediumFont),
                        isError = isError && lastName.length == 0,
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                        singleLine = true,
                        shape = RoundedCornerShape(7.28.dp),
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedContainerColor = fieldBackgroundColor,
                            focusedBorderColor = fieldBorderColor,
                            unfocusedBorderColor = fieldBorderColor,
                            errorBorderColor = fieldErrorColor
                        )
                    )
                    if (isError && lastName.length == 0)
                        com.alvarix.ui.common_widget.ErrorTextView(text = "Please enter last name")
                }
            }
            androidx.compose.foundation.layout.Spacer(Modifier.height(20.dp))
            com.alvarix.ui.common_widget.CommonTextViewSize16(modifier = Modifier.padding(bottom = 8.dp), text = "Email", fontFamily = InterMediumFont)
            // The border turns red for an empty or malformed address. The two messages below split
            // those cases so that only one shows at a time.
            OutlinedTextField(
                value = emailAddress,
                onValueChange = { emailAddress = it },
                modifier = Modifier.fillMaxWidth(),
                textStyle = TextStyle(color = fieldTextColor, fontSize = 14.sp, fontFamily = InterMediumFont),
                isError = isError && (emailAddress.length == 0 || !com.alvarix.ui.common_widget.isEmail(emailAddress)),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
                singleLine = true,
                shape = RoundedCornerShape(7.28.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedContainerColor = fieldBackgroundColor,
                    focusedBorderColor = fieldBorderColor,
                    unfocusedBorderColor = fieldBorderColor,
                    errorBorderColor = fieldErrorColor
                )
            )
            // For example, after a failed tap, an empty field shows the "enter email" message.
            // Typing "ann@" then switches to the "valid email" message if isEmail rejects it.
            if (isError && emailAddress.length == 0)
                com.alvarix.ui.common_widget.ErrorTextView(text = stringResource(R.string.please_email_address))
            if (isError && emailAddress.length > 0 && !com.alvarix.ui.common_widget.isEmail(emailAddress))
                com.alvarix.ui.common_widget.ErrorTextView(text = stringResource(R.string.please_enter_valid_email_address))
            androidx.compose.foundation.layout.Spacer(Modifier.height(20.dp))
            com.alvarix.ui.common_widget.CommonTextViewSize16(modifier = Modifier.padding(bottom = 8.dp), text = "Phone Number", fontFamily = InterMediumFont)
            // The Phone keyboard type only affects the soft keyboard shown. The field still
            // accepts any text, and validation looks only at its length.
            OutlinedTextField(
                value = mobileNumber,
                onValueChange = { mobileNumber = it },
                modifier = Modifier.fillMaxWidth(),
                textStyle = TextStyle(color = fieldTextColor, fontSize = 14.sp, fontFamily = InterMediumFont),
                leadingIcon = { Icon(Icons.Filled.Phone, contentDescription = null) },
                isError = isError && mobileNumber.length == 0,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Next),
                singleLine = true,
                shape = RoundedCornerShape(7.28.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedContainerColor = fieldBackgroundColor,
                    focusedBorderColor = fieldBorderColor,
                    unfocusedBorderColor = fieldBorderColor,
                    errorBorderColor = fieldErrorColor
                )
            )
            // The red border is tied only to emptiness, while the length-range message below is
            // driven separately.
            if (isError && mobileNumber.length == 0)
                com.alvarix.ui.common_widget.ErrorTextView(text = stringResource(R.string.please_mobile_number))
            // The range is 8 to 13 characters inclusive, counting every character. For example,
            // "1234567" (7) fails, "12345678" (8) passes, and "+44 20 7946" (11 characters
            // including the plus sign and spaces) also passes.
            if (isError && mobileNumber.length > 0 && (mobileNumber.length < 8 || mobileNumber.length > 13))
                com.alvarix.ui.common_widget.ErrorTextView(text = stringResource(R.string.please_enter_valid_mobile_number))
            androidx.compose.foundation.layout.Spacer(Modifier.height(20.dp))
            com.alvarix.ui.common_widget.CommonTextViewSize16(modifier = Modifier.padding(bottom = 8.dp), text = "Password", fontFamily = InterMediumFont)
            OutlinedTextField(
                value = password,
                onValueChange = { password = it },
                modifier = Modifier.fillMaxWidth(),
                textStyle = TextStyle(color = fieldTextColor, fontSize = 14.sp, fontFamily = InterMediumFont),
                trailingIcon = {
                    IconButton(onClick = { passwordVisible = !passwordVisible }) {
                        Icon(
                            painter = painterResource(if (passwordVisible) R.drawable.ic_show_password else R.drawable.ic_hide_password),
                            contentDescription = if (passwordVisible) "Hide password" else "Show password",
                            tint = Color.Unspecified
                        )
                    }
                },
                isError = isError && password.length == 0,
                visualTransformation = if (!passwordVisible) PasswordVisualTransformation() else VisualTransformation.None,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Next),
                singleLine = true,
                shape = RoundedCornerShape(7.28.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedContainerColor = fieldBackgroundColor,
                    focusedBorderColor = fieldBorderColor,
                    unfocusedBorderColor = fieldBorderColor,
                    errorBorderColor = fieldErrorColor
                )
            )
            if (isError && password.length == 0)
                com.alvarix.ui.common_widget.ErrorTextView(text = stringResource(R.string.please_password))
            // For example, "abc12" (5 characters) shows this message after a tap, and "abc123" (6)
            // clears it.
            if (isError && password.length > 0 && password.length < 6)
                com.alvarix.ui.common_widget.ErrorTextView(text = "The password must be at least 6 characters long")
            androidx.compose.foundation.layout.Spacer(Modifier.height(20.dp))
            com.alvarix.ui.common_widget.CommonTextViewSize16(modifier = Modifier.padding(bottom = 8.dp), text = "Confirm Password", fontFamily = InterMediumFont)
            OutlinedTextField(
                value = confirmPassword,
                onValueChange = { confirmPassword = it },
                modifier = Modifier.fillMaxWidth(),
                textStyle = TextStyle(color = fieldTextColor, fontSize = 14.sp, fontFamily = InterMediumFont),
                trailingIcon = {
                    IconButton(onClick = { confirmPasswordVisible = !confirmPasswordVisible }) {
                        // This toggle is independent of the one on the password field, so either
                        // field can be revealed on its own.
                        Icon(
                            painter = painterResource(if (confirmPasswordVisible) R.drawable.ic_show_password else R.drawable.ic_hide_password),
                            contentDescription = if (confirmPasswordVisible) "Hide password" else "Show password",
                            tint = Color.Unspecified
                        )
                    }
                },
                isError = isError && (confirmPassword.length == 0 || confirmPassword != password),
                visualTransformation = if (!confirmPasswordVisible) PasswordVisualTransformation() else VisualTransformation.None,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
                singleLine = true,
                shape = RoundedCornerShape(7.28.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedContainerColor = fieldBackgroundColor,
                    focusedBorderColor = fieldBorderColor,
                    unfocusedBorderColor = fieldBorderColor,
                    errorBorderColor = fieldErrorColor
                )
            )
            if (isError && confirmPassword.length == 0)
                com.alvarix.ui.common_widget.ErrorTextView(text = "Please confirm your password")
            if (isError && confirmPassword.length > 0 && confirmPassword != password)
                com.alvarix.ui.common_widget.ErrorTextView(text = "Passwords do not match")
            androidx.compose.foundation.layout.Spacer(Modifier.height(32.dp))
            // The referral field appears only when a referral program is saved in preferences and
            // its referral_option equals "yes" in any letter case, for example "YES". When it is
            // hidden, referralCode stays at its initial empty string and is still sent with the
            // request.
            if (myPreferences.getSavedReferral() != null) {
                val referralProgram = myPreferences.getSavedReferral()!!
                if (referralProgram.referral_option.equals("yes", ignoreCase = true)) {
                    com.alvarix.ui.common_widget.CommonTextViewSize16(modifier = Modifier.padding(bottom = 8.dp), text = "Referral code (Optional)", fontFamily = InterMediumFont)
                    OutlinedTextField(
                        value = referralCode,
                        onValueChange = { referralCode = it },
                        modifier = Modifier.fillMaxWidth(),
                        textStyle = TextStyle(color = fieldTextColor, fontSize = 14.sp, fontFamily = InterMediumFont),
                        placeholder = { Text(text = "Referral code") },
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                        singleLine = true,
                        shape = RoundedCornerShape(7.28.dp),
                        colors = OutlinedTextFieldDefaults.colors(
                            focusedContainerColor = fieldBackgroundColor,
                            focusedBorderColor = fieldBorderColor,
                            unfocusedBorderColor = fieldBorderColor
                        )
                    )
                    androidx.compose.foundation.layout.Spacer(Modifier.height(32.dp))
                }
            }
            // The handler recomputes isError from all the rules checked above. When any field
            // fails, it only updates the error display and sends no request.
            com.alvarix.ui.onboard.ArrowButton(modifier.align(Alignment.CenterHorizontally), {
                // The rules are: both names non-empty, the email non-empty and accepted by
                // isEmail, the password at least 6 characters, the confirmation non-empty and
                // equal to the password, and the phone 8 to 13 characters. Any failing rule sets
                // isError to true.
                isError = (firstName.length == 0 || lastName.length == 0 || emailAddress.length == 0 || !com.alvarix.ui.common_widget.isEmail(emailAddress) || password.length == 0 || password.length < 6 || confirmPassword.length == 0 || (confirmPassword != password) || mobileNumber.length == 0 || mobileNumber.length < 8 || mobileNumber.length > 13)
                if (!isError) {
                    keyboardController?.hide()
                    // The loader flag is raised before the request is sent, so it is already set
                    // when the LOADING status arrives.
                    showSignUpLoader = true
                    // The first and last names are joined with one space. For example, "Ann" and
                    // "Lee" become "Ann Lee". No trimming is done, so leading or trailing spaces
                    // typed into either field are kept.
                    val signupName = "$firstName $lastName"
                    // This reads the current value of the referral state into a local that shadows
                    // the state variable for the call below.
                    val referralCode = referralCode
                    // The stored FCM token goes through toNonNullString before it is passed to the
                    // view model.
                    val token = com.alvarix.ui.common_widget.toNonNullString(myPreferences.getUserFCMToken())
                    baseViewModel.userSignUpApiCall(signupName, emailAddress, password, mobileNumber, referralCode, token)
                    // doSignUp is set after the request is started, which enables the result check
                    // near the end of the composable on the following recompositions.
                    doSignUp = true
                }
                apiCalled = true
            })
            com.alvarix.ui.common_widget.CommonTextViewSize14(modifier = Modifier.fillMaxWidth().padding(vertical = 32.dp), text = "By proceeding, you are accepting all our terms and conditions.", fontSize = 14.sp, fontFamily = InterItalicFont, textAlign = TextAlign.Center)
            // This flag is set by the SUCCESS branch below, so navigation happens on the
            // following recomposition. It is reset first so that later recompositions do not
            // navigate again.
            if (navigateAfterSignUp) {
                navigateAfterSignUp = false
                // The user read here was saved by the SUCCESS branch in an earlier composition
                // pass. That ordering is why navigation waits for the flag instead of happening
                // inside the SUCCESS branch.
                val setting = myPreferences.getSiteSetting()
                val user = myPreferences.getLoggedInUser()
                // The user still has to pass the verification the site asks for at sign up
                val needsVerification =
                    ((setting?.signup_verify_type).equals("phone") && (user?.phone_verify).equals("false", ignoreCase = true)) ||
                        ((setting?.signup_verify_type).equals("mail") && (user?.email_verify).equals("false", ignoreCase = true)) ||
                        ((setting?.signup_verify_type).equals("both") &&
                            ((user?.email_verify).equals("false", ignoreCase = true) || (user?.phone_verify).equals("false", ignoreCase = true)))
                // With a null setting, every equals check is false, so no verification is needed.
                // The verify-type comparison is case-sensitive, while the user flags ignore case.
                // For example, type "both" with email_verify "true" and phone_verify "False" needs
                // verification, while type "phone" with phone_verify "true" goes straight on.
                if (needsVerification) {
                    // The route is built from the VERIFY_EMAIL base route, the literal segment
                    // "2", the user's phone number and "create_account".
                    navController.navigate(NavigationItem.VERIFY_EMAIL.route + "/2/" + user?.phone_number + "/create_account")
                } else {
                    // When no verification is pending, the decision about where to go next is left
                    // to checkPostCodeAndOpenMainActivity, and the SIGNUP route is passed along.
                    com.alvarix.ui.login.checkPostCodeAndOpenMainActivity(myPreferences, navController, NavigationItem.SIGNUP.route)
                }
            }
            // This block runs during composition, so it is evaluated on every recomposition.
            // doSignUp is cleared after SUCCESS or ERROR so that the result LiveData, which keeps its
            // last value, is handled only once per tap.
            if (!isError && doSignUp) {
                // A null result matches no branch. LOADING keeps the loader on, SUCCESS stores the
                // user and schedules navigation, and ERROR shows the server message.
                when (userSignUp?.status) {
                    // The request can still be in progress on several passes. Each one keeps the
                    // loader flag raised, and doSignUp stays set so the check keeps running.
                    ApiResult.Status.LOADING -> showSignUpLoader = true
                    ApiResult.Status.SUCCESS -> {
                        showSignUpLoader = false
                        navigateAfterSignUp = true
                        doSignUp = false
                        // The stored user is what the navigation block reads on the next pass to
                        // decide whether verification is still needed.
                        myPreferences.saveLoggedInUser(userSignUp?.data as User)
                    }
                    ApiResult.Status.ERROR -> {
                        // The toast shows the server message, passed through toNonNullString, and
                        // the form keeps its text so the user can correct it and tap again.
                        LocalContext.current.showCustomToast(com.alvarix.ui.common_widget.toNonNullString(userSignUp?.message))
                        showSignUpLoader = false
                        doSignUp = false
                    }
                    null -> {}
                }
            }
        }
    }
}

/**
 * This opens the login destination and pops the back stack up to and including the SIGNUP route.
 * Afterwards, pressing back from login does not return to the sign-up screen.
 */
fun NavController.navigateToLogin() {
    navigate(NavigationItem.Login.route) {
        popUpTo(NavigationItem.SIGNUP.route) {
            inclusive = true
        }
    }
}
