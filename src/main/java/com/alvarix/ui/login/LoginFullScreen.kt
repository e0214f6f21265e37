/*
 * Shows a full-height login bottom sheet that signs a user in with email and password or with a
 * Google account, then closes itself and tells the caller. All screen state lives in remembered
 * Compose state. Both sign-in paths call BaseViewModel, and this screen collects its userLogin and
 * socialLogin flows and checks them during composition. The flags doLogin and doGoogleLogin mark
 * that this screen started a request, so a response is handled only while its flag is set, and
 * each final branch clears the flag so it runs once. After a success the user is saved in
 * preferences, and the site setting decides whether a verify dialog appears before onDismiss and
 * onDialogResult are called.
 */
package com.alvarix.ui.login

import androidx.compose.runtime.collectAsState
import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.data.ApiResult
import com.alvarix.model.User
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.CommonTextField
import com.alvarix.ui.common_widget.CommonTextViewForHeader
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize24
import com.alvarix.ui.common_widget.CustomModalBottomSheet
import com.alvarix.ui.common_widget.ErrorTextView
import com.alvarix.ui.common_widget.ImageViewCommon
import com.alvarix.ui.common_widget.asteriskVisualTransformation
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.create_account.CreateAccountDialog
import com.alvarix.ui.forget_password.ForgetPasswordDialog
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.GilroyMediumBoldFont
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.red98061C
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.white
import com.alvarix.ui.verify_email.VerifyEmailDialog
import com.alvarix.utils.showCustomToast
import com.google.android.gms.common.api.ApiException
import kotlinx.coroutines.launch

/**
 * onDismiss closes the sheet and onDialogResult reports a finished sign-in; each success path
 * below calls both, onDismiss first. The view model defaults to viewModel(), which is scoped to
 * the current ViewModelStoreOwner, so its flows can already hold a response from an earlier
 * request when this screen opens.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LoginFullScreen(
    modifier: Modifier = Modifier,
    navController: NavController? = null,
    onDialogResult: () -> Unit,
    onDismiss: () -> Unit,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    baseViewModel: BaseViewModel = viewModel()
) {
    // Read on every recomposition; the saved user and site setting are fetched through it again in
    // several branches below rather than cached here.
    val myPreferences = MyApp.ourInstance.myPreferences
    // These fields use remember, not rememberSaveable, so typed text and flags are lost on a
    // configuration change.
    var emailAddress by remember {
        mutableStateOf("")
    }
    var socialEmailAddress by remember {
        mutableStateOf("")
    }
    var password by remember {
        mutableStateOf("")
    }
    // Set by the login button when a field is empty and cleared only by a later press with both
    // fields filled, so the red outline stays after the user starts typing.
    var isError by remember {
        mutableStateOf(false)
    }
    // doLogin marks an email login started from this sheet; the response block under the login
    // button reacts only while it is true.
    var doLogin by remember {  mutableStateOf(false) }
    var name by remember { mutableStateOf("")  }
    var socialId by remember { mutableStateOf("")  }
    // doGoogleLogin plays the same role for the socialLogin response and is set by the Google
    // result callback.
    var doGoogleLogin by remember { mutableStateOf(false) }
    var doFacebookLogin by remember { mutableStateOf(false) }
    var showLoginLoader by remember { mutableStateOf(false)  }
    var showForgotPassword by remember {
        mutableStateOf(false)
    }
    var showVerifyDialog by remember { mutableStateOf(false) }
    var showSignUpDialog by remember {
        mutableStateOf(false)
    }
    var passwordVisible by remember { mutableStateOf(false) }
    var showSocialLoginDummy by remember {
        mutableStateOf(false)
    }
    var showSocialLoginLoader by remember { mutableStateOf(false) }
    var openMainActivity by remember { mutableStateOf(false) }
    rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    val isActivity = LocalContext.current is Activity
    // collectAsState without an initial value works only on StateFlow, so each flow keeps its last
    // value between requests. The request flags stop an old value from being handled before this
    // screen sends a request.
    val loginResponse by baseViewModel.userLogin.collectAsState()
    val socialLoginResponse by baseViewModel.socialLogin.collectAsState()
    // The callback's task may be null. getResult throws ApiException when sign-in failed; that
    // exception is caught and only printed, so the sheet stays open with no message.
    val authResultLauncher =
        rememberLauncherForActivityResult(contract = AuthResultContract()) { task ->
            try {
                val gsa = task?.getResult(ApiException::class.java)
                // The account fields are copied into state before the request, and doGoogleLogin
                // is set so the social response block starts watching. A null account does
                // nothing.
                scope.launch {
                    if (gsa != null) {
                        name = gsa.displayName.orEmpty()
                        socialEmailAddress = gsa.email.orEmpty()
                        socialId = gsa.id.orEmpty()
                        doGoogleLogin = true
                        // Sends name, email, the stored FCM token and the account id; the answer
                        // arrives through socialLogin.
                        baseViewModel.performSocialLogin(
                            name,
                            socialEmailAddress,
                            myPreferences.getUserFCMToken().toNonNullString(),
                            socialId
                        )
                    }
                }
            } catch (e: ApiException) {
                e.printStackTrace()
            }
        }
    // Dismissing this dialog hides only the dialog and leaves the login sheet open.
    if(showForgotPassword){
        ForgetPasswordDialog(onDismiss = {
            showForgotPassword = false
        })
    }
    // Shown only from a success branch after a user was saved. Dismissing it hides the dialog,
    // then closes the sheet and reports the result, the same calls a login that needs no
    // verification makes.
    if(showVerifyDialog){
        // The !! below needs the saved user to have a phone_number; otherwise composing this
        // dialog throws.
        val phoneNumber = myPreferences.getLoggedInUser()?.phone_number
        VerifyEmailDialog(
           onDismiss = {
               showVerifyDialog = false
               onDismiss()
        onDialogResult()}, pageType = 2, inputString = phoneNumber!!)
    }
    // A finished sign-up also closes the login sheet and reports the result, while dismissing
    // hides only the sign-up dialog.
    if(showSignUpDialog){
        CreateAccountDialog(
            onDialogResult = {
                onDialogResult()
                onDismiss()
            },
            onDismiss = {
                showSignUpDialog = false
            }
        )
    }
    // The flag is cleared in the same composition that makes the call, so the check runs once each
    // time the flag is set, not on every recomposition.
    if (openMainActivity){
        checkPostCodeAndOpenMainActivity(myPreferences, navController,  NavigationItem.Login.route)
        openMainActivity = false
    }
    // With a transparent container and no drag handle, the PrimaryColor box below is the only
    // visible surface, over a black scrim at half opacity.
    CustomModalBottomSheet(
        onDismiss = onDismiss,
        sheetState = sheetState,
        containerColor = tranparent,
        modifier = Modifier,
        dragHandle = null,
        scrimColor = Color.Black.copy(alpha = 0.5f)
    ) {
        // imePadding lifts the content above the keyboard and navigationBarsPadding keeps it clear
        // of the system navigation bar.
        Box(
            modifier = Modifier.fillMaxSize()
                .navigationBarsPadding()
                .imePadding()
                .background(PrimaryColor),
            contentAlignment = Alignment.BottomCenter
        ) {
            // The caller's modifier is chained into this Column and used as the base for many
            // children below, so anything passed in applies to each of them, not just the sheet.
            // Vertical scrolling keeps the form reachable when the keyboard takes space.
            Column(
                modifier = modifier
                    .background(PrimaryColor, RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(start = 20.dp, end = 20.dp)
            ) {
                // Cancel closes the sheet without signing in.
                CommonTextViewSize14(
                    modifier = modifier.padding(top = 20.dp).clickable {
                        // login_skipped is recorded as true before the sheet closes, unlike the
                        // value written on a successful login.
                        myPreferences.login_skipped(true)
                        onDismiss()
                    },
                    text = "Cancel",
                    fontWeight = FontWeight(600),
                    color = white,
                    fontFamily = GilroyMediumBoldFont
                )
                CommonTextViewSize24(
                    modifier = modifier.padding(top = 20.dp).padding(horizontal = 16.dp, vertical = 10.dp),
                    text = "Please sign in or create an account",
                    color = white,
                    fontFamily = GilroySemiFont
                )
                ImageViewCommon(
                    modifier = modifier.padding(top = 15.dp).height(110.dp),
                    resId = R.drawable.img_sanis_logo,
                    contentScale = ContentScale.Fit
                )
                CommonTextViewForHeader(
                    text = "Email",
                    fontWeight = FontWeight(500),
                    color = colorResource(id = R.color.white),
                    fontFamily = GilroyMediumBoldFont
                )
                Spacer(modifier.padding(top = 10.dp))
                // This field only turns red on isError; its message is a separate view below.
                CommonTextField(
                    modifier = modifier.fillMaxWidth().background(offWhite, RoundedCornerShape(10.dp)),
                    hint = stringResource(id = R.string.enter_email_address),
                    value = emailAddress,
                    isError                 = isError,
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Email,
                        imeAction = ImeAction.Next
                    ),
                    shape = RoundedCornerShape(10.dp),
                    onValueChange = {
                        emailAddress = it
                    }
                )
                // The message shows only while the field is empty, so it disappears after one
                // typed character even though isError stays true.
                if (isError && emailAddress.isEmpty()) {
                    ErrorTextView(
                        text = stringResource(
                            id = R.string.please_email_address
                        )
                    )
                }
                CommonTextViewForHeader(
                    modifier = modifier.padding(top = 24.dp),
                    text = stringResource(id = R.string.password),
                    color = colorResource(id = R.color.white),
                    fontFamily = GilroyMediumBoldFont
                )
                Spacer(modifier.padding(top = 10.dp))
                // Hidden text is drawn with asteriskVisualTransformation, and the wide letter
                // spacing applies in both modes.
                TextField(
                    value = password,
                    onValueChange = {
                        password = it
                    },
                    modifier = modifier.fillMaxWidth().background(offWhite, RoundedCornerShape(10.dp)),
                    textStyle = TextStyle(
                        fontSize = 14.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = GilroyMediumBoldFont,
                        letterSpacing = 2.sp
                    ),
                    placeholder = {
                        Text(text = stringResource(id = R.string.password), modifier = modifier)
                    },
                    trailingIcon = {
                        IconButton(
                            onClick = { passwordVisible = !passwordVisible },
                            modifier = modifier
                        ) {
                            // The icon follows passwordVisible: Visibility while text shows,
                            // VisibilityOff while masked. An empty description gives screen
                            // readers no label.
                            Icon(
                                imageVector = if (passwordVisible) Icons.Filled.Visibility else Icons.Filled.VisibilityOff,
                                contentDescription = ""
                            )
                        }
                    },
                    isError                 = isError,
                    visualTransformation = if (passwordVisible) VisualTransformation.None else asteriskVisualTransformation,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                    singleLine = true,
                    shape = RoundedCornerShape(10.dp),
                    colors = TextFieldDefaults.colors(
                        focusedIndicatorColor = PrimaryColor,
                        unfocusedIndicatorColor = offWhite
                    )
                )
                if (isError && password.isEmpty()) {
                    ErrorTextView(
                        text = stringResource(
                            id = R.string.please_password
                        ), color = white
                    )
                }
                // Only sets the flag that composes ForgetPasswordDialog near the top of this
                // function.
                Text(
                    text = stringResource(id = R.string.forget_password),
                    modifier = modifier.padding(top = 19.dp).align(Alignment.End).clickable {
                        showForgotPassword = true
                    },
                    color = white,
                    fontSize = 14.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = GilroyMediumBoldFont,
                    textDecoration = TextDecoration.Underline,
                    textAlign = TextAlign.Center
                )
                // Validation checks only for empty strings, so an email "a" with password "x"
                // passes and is sent to loginApiCall. A valid pair clears isError and sets doLogin
                // before the call so the response block reacts.
                Button(
                    onClick = {
                        if (emailAddress.isEmpty() || password.isEmpty()) {
                            isError = true
                        } else {
                            isError = false
                            doLogin = true
                            baseViewModel.loginApiCall(emailAddress, password, myPreferences.getUserFCMToken().toNonNullString())
                        }
                    },
                    modifier = modifier.padding(top = 20.dp).height(50.dp)
                        .background(red98061C, RoundedCornerShape(10.dp))
                        .align(Alignment.CenterHorizontally),
                    shape = RoundedCornerShape(10.dp),
                    colors = ButtonColors(
                        containerColor = red98061C,
                        contentColor = white,
                        disabledContainerColor = red98061C,
                        disabledContentColor = white
                    )
                ) {
                    // The loader follows the LOADING status of the response, not the click itself.
                    if (showLoginLoader) {
                        CircularProgressIndicator(modifier = modifier.size(24.dp), color = white)
                    } else {
                        Text(text = "Login", modifier = modifier)
                    }
                }
                // Runs inside composition on every recomposition while all three conditions hold.
                // Each final branch clears doLogin so its toast or navigation happens once.
                // LOADING leaves doLogin set, so the later SUCCESS or ERROR is still seen.
                if (!isError && doLogin && loginResponse != null) {
                    when (loginResponse?.status) {
                        ApiResult.Status.LOADING -> {
                            showLoginLoader = true
                        }
                        ApiResult.Status.SUCCESS -> {
                            showLoginLoader = false
                            doLogin = false
                            // Written before the data check, so a success with null data still
                            // records login_skipped as false but leaves the sheet open with the
                            // loader off.
                            myPreferences.login_skipped(false)
                            if (loginResponse?.data != null) {
                                // A null deleted_status compares unequal to "N", so that user is
                                // treated as blocked. "n" passes because case is ignored.
                                if ((loginResponse?.data as User?)?.deleted_status.equals("N", true)) {
                                    myPreferences.saveLoggedInUser(loginResponse?.data as User?)
                                    // With no stored site setting this check is false and the
                                    // sheet closes at once. Verification is asked for only when
                                    // signup_verify is exactly "1" and the saved user's
                                    // phone_verify is "false" in any case, such as "FALSE".
                                    if (myPreferences.getSiteSetting()?.signup_verify.equals("1", false)) {
                                        if (myPreferences.getLoggedInUser()?.phone_verify.equals("false", true)) {
                                            showVerifyDialog = true
                                        } else {
                                            onDismiss()
                                            onDialogResult()
                                        }
                                    } else {
                                        onDismiss()
                                        onDialogResult()
                                    }
                                } else {
                                    // The user is not saved on this branch, and because doLogin is
                                    // already cleared the toast shows only once.
                                    LocalContext.current.showCustomToast(
                                        "Sorry, this account is blocked, Please login with another account"
                                    )
                                }
                            }
                        }
                        // Clearing doLogin stops this toast from repeating on later recompositions
                        // while the flow still holds the ERROR value.
                        ApiResult.Status.ERROR -> {
                            val context = LocalContext.current
                            context.showCustomToast(loginResponse?.message.toNonNullString())
                            showLoginLoader = false
                            doLogin = false
                        }
                        else -> {
                        }
                    }
                }
                Row(
                    modifier = modifier.fillMaxWidth().padding(start = 27.dp, top = 25.dp, end = 27.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically
                )
                {
                    // The Google button appears only when a site setting exists and google_login
                    // is "y" in any case; otherwise the row stays empty.
                    val siteSetting = myPreferences.getSiteSetting()
                    siteSetting?.let {data ->
                        if (data.google_login?.equals("y", true) == true) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_google),
                                contentDescription = "",
                                modifier = modifier.clickable {
                                    // Starts the sign-in contract; the result lands in the
                                    // authResultLauncher callback above.
                                    authResultLauncher.launch(1)
                                })
                        }

                    }

                }
                // Handled like the email response, except that LOADING shows no loader and any
                // status outside the listed ones also ends watching.
                if ((doGoogleLogin || doFacebookLogin) && socialLoginResponse != null) {
                    when (socialLoginResponse?.status) {
                        ApiResult.Status.LOADING -> {
                        }
                        ApiResult.Status.SUCCESS -> {
                            // Clears both request flags and the email loader, so a social success
                            // also ends an email login still waiting on a response.
                            doGoogleLogin = false
                            showLoginLoader = false
                            doLogin = false
                            if (socialLoginResponse?.data != null) {
                                // Unlike the email path, login_skipped is written only when data
                                // is present.
                                myPreferences.login_skipped(false)
                                if ((socialLoginResponse?.data as User?)?.deleted_status.equals("N", true)) {
                                    myPreferences.saveLoggedInUser(socialLoginResponse?.data as User?)
                                    if (myPreferences.getSiteSetting()?.signup_verify.equals("1", false)) {
                                        if (myPreferences.getLoggedInUser()?.phone_verify.equals("false", true)) {
                                            showVerifyDialog = true
                                        } else {
                                            onDismiss()
                                            onDialogResult()
                                        }
                                    } else {
                                        onDismiss()
                                        onDialogResult()
                                    }
                                } else {
                                    LocalContext.current.showCustomToast(
                                        "Sorry, this account is blocked, Please login with another account"
                                    )
                                }
                            }
                        }
                        // Only doGoogleLogin is cleared, which stops the toast repeating; the
                        // email loader state is left unchanged.
                        ApiResult.Status.ERROR -> {
                            val context = LocalContext.current
                            context.showCustomToast(socialLoginResponse?.message.toNonNullString())
                            doGoogleLogin = false
                        }
                        else -> {
                            // A null or unlisted status also clears the flag, so a later response
                            // for the same request is not handled here.
                            doGoogleLogin = false
                        }
                    }
                }
                // The clickable modifier covers the whole sentence, not just the underlined "Click
                // here" span.
                Text(
                    text = buildAnnotatedString {
                        withStyle(
                            SpanStyle(
                                color = white,
                                fontWeight = FontWeight(500),
                                fontFamily = GilroyMediumBoldFont
                            )
                        ) {
                            append("Didn\u2019t have any accounts? ")
                        }
                        withStyle(
                            SpanStyle(
                                color = black,
                                fontWeight = FontWeight(500),
                                fontFamily = GilroyMediumBoldFont,
                                textDecoration = TextDecoration.Underline
                            )
                        ) {
                            append("Click here")
                        }
                        withStyle(
                            SpanStyle(
                                color = white,
                                fontWeight = FontWeight(500),
                                fontFamily = GilroyMediumBoldFont
                            )
                        ) {
                            append(" to create an account.")
                        }
                    },
                    modifier = modifier.clickable {
                        showSignUpDialog = true
                    },
                    fontSize = 14.sp,
                    fontFamily = GilroyMediumBoldFont,
                    textAlign = TextAlign.Center
                )
                // Leaves space under the sign-up text at the end of the scrolling column.
                Spacer(Modifier.height(20.dp))
            }
        }

    }
}
