/*
 * Runs the email and password login screen and decides where the user goes after logging in,
 * skipping, or signing in with Google. LoginScreen keeps its form fields and progress flags in
 * remembered Compose state and starts requests on BaseViewModel. On every recomposition it reads
 * the userLogin, socialLogin and getCart results and branches on their Status: it saves the user
 * in MyPreferences, shows toasts and navigates. checkPostCodeAndOpenMainActivity is the shared
 * exit. It chooses branch selection or the restaurant menu depending on whether a branch is
 * stored. When nextMoveFlag is not 0, LoginWithMobile replaces the form.
 */
package com.alvarix.ui.login

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterExitState
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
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
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.model.CartItem
import com.alvarix.model.FetchCartItems
import com.alvarix.model.User
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.CommonTextField
import com.alvarix.ui.common_widget.CommonTextViewForHeader
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.ErrorTextView
import com.alvarix.ui.common_widget.asteriskVisualTransformation
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.FredokaNormalFont
import com.alvarix.ui.theme.GilroyMediumBoldFont
import com.alvarix.ui.theme.GilroyNormalFont
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.red98061C
import com.alvarix.ui.theme.redE41332
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.white
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.keyboardController
import com.alvarix.utils.showCustomToast
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.alvarix.data.ApiResult.Status

/**
 * Leaves the current screen for branch selection when MyPreferences holds no branch model, and
 * otherwise for the menu of the current restaurant. The popUpTo with inclusive removes `route` and
 * every entry above it from the back stack, so Back cannot return to the screen being left. The
 * remembered flag is keyed to this call site, so recompositions of the same call site cannot
 * navigate a second time. Any exception from navigation is caught and printed, and the user then
 * stays where they are.
 */
@Composable
fun checkPostCodeAndOpenMainActivity(
    myPreferences: MyPreferences,
    navController: NavController?,
    route: String
) {
    // Navigates only once per composition entry
    var canNavigate by remember { mutableStateOf(true, neverEqualPolicy()) }
    try {
        if (canNavigate) {
            // The flag is cleared before navigate runs, so a recomposition that starts while
            // navigation is in progress finds it false and does nothing.
            canNavigate = false
            // A null branch model means no branch has been chosen yet, so the branch picker comes
            // before any menu.
            if (myPreferences.getBranchModel() == null) {
                navController?.navigate(NavigationItem.SELECTBRACH.route) {
                    popUpTo(route) { inclusive = true }
                }
            } else {
                // The restaurant id is read through the app singleton's preferences, not the
                // myPreferences parameter. Example: with a menu route "R" and a current restaurant
                // id of 7, the destination is "R/7".
                val restaurantRoute =
                    NavigationItem.RESTAURANT_MENU.route + "/" + MyApp.ourInstance.myPreferences.getCurrentRestaurantId()

                navController?.navigate(restaurantRoute) {
                    popUpTo(route) { inclusive = true }
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Builds a Google sign-in client with the default sign-in options plus the account email. Unlike
 * the client built inside LoginScreen, it does not request an ID token.
 */
fun getGoogleSignInClient(context: Context): GoogleSignInClient {
    @Suppress("DEPRECATION")
    val gso =
        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build()

    return GoogleSignIn.getClient(context, gso)
}

/**
 * Composable for the login screen, written as a SharedTransitionScope extension so the background
 * image and the sign-in button can animate as shared elements through animatedVisibilityScope.
 * Result handling runs directly in the composable body: each when block below runs again on every
 * recomposition while its gating flag is set, so each branch that finishes handling must clear its
 * flag.
 */
@OptIn(ExperimentalSharedTransitionApi::class, DelicateCoroutinesApi::class)
@Suppress("DEPRECATION")
@ExperimentalMaterial3Api
@Composable
fun SharedTransitionScope.LoginScreen(
    modifier: Modifier = Modifier,
    navController: NavController? = null,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    animatedVisibilityScope: AnimatedVisibilityScope,
    onDismiss: () -> Unit = {},
    baseViewModel: BaseViewModel = hiltViewModel(),
) {
    // Preferences come from the application singleton rather than being injected, so this screen
    // and checkPostCodeAndOpenMainActivity read and write the same store.
    val myPreferences: MyPreferences = MyApp.ourInstance.myPreferences

    var emailAddress by remember { mutableStateOf("") }
    var socialEmailAddress by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    var isError by remember { mutableStateOf(false) }
    // Set when Sign In fires a request, so the userLogin result is acted on only after a press on
    // this screen; clearing it stops the SUCCESS or ERROR branch from repeating.
    var doLogin by remember { mutableStateOf(false) }
    var name by remember { mutableStateOf("") }
    var socialId by remember { mutableStateOf("") }
    // These two flags gate the socialLogin result block in the same way doLogin gates the email
    // login result.
    var doGoogleLogin by remember { mutableStateOf(false) }
    var doFacebookLogin by remember { mutableStateOf(false) }
    var showLoginLoader by remember { mutableStateOf(false) }
    var passwordVisible by remember { mutableStateOf(false) }
    var showGoogleDialog by remember { mutableStateOf(false) }
    var showFbDialog by remember { mutableStateOf(false) }
    // Set by Skip and read at the top of the next composition, where the shared exit runs once and
    // the flag is cleared again.
    var nextMove by remember { mutableStateOf(false) }
    // Gates the getCart result block so cart data is copied into the local database only while
    // this flag is true.
    var showMobileLogin by remember { mutableStateOf(false) }
    var fromLogin by remember { mutableStateOf(false) }

    // State for the forgot-password sheet; the forgot-password link below shows and expands it
    // before navigating.
    val forgotPassSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    val scope = rememberCoroutineScope()

    val isActivity = LocalContext.current is Activity

    // collectAsState and observeAsState turn the view model's flows and LiveData into Compose
    // state, so every new result recomposes this function and re-runs the when blocks below.
    val loginResult by baseViewModel.userLogin.collectAsState()
    val cartResult by baseViewModel.getCart.observeAsState()
    val socialResult by baseViewModel.socialLogin.collectAsState()

    // Rebuilt on every recomposition. requestIdToken asks Google for an ID token addressed to the
    // web client id stored in string resources, and requestEmail adds the account email.
    val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestIdToken(MyApp.context.getString(R.string.default_web_client_id))
        .requestEmail()
        .build()
    val mGoogleSignInClient = GoogleSignIn.getClient(LocalContext.current, gso)

    // 0 shows the email and password form; any other value swaps the whole form for
    // LoginWithMobile.
    var nextMoveFlag by remember { mutableIntStateOf(0) }

    val keyboardController = keyboardController()

    // Launches the Google sign-in flow through AuthResultContract and receives the resulting task
    // when the flow returns to this screen.
    val authResultLauncher = rememberLauncherForActivityResult(
        contract = AuthResultContract()
    ) { task ->
        try {
            // getResult throws ApiException when sign-in failed, which sends control to the catch
            // block. A null task gives a null account, so each field below goes through
            // toNonNullString.
            val account = task?.getResult(ApiException::class.java)

            // The state writes and the view model call run in the composition's coroutine scope,
            // so they are cancelled if the screen leaves composition first.
            scope.launch {
                name = account?.displayName.toNonNullString()
                socialEmailAddress = account?.email.toNonNullString()
                socialId = account?.id.toNonNullString()
                // Signing out clears the cached Google account right after its details are copied,
                // so the next Google attempt starts a new sign-in instead of reusing this one.
                mGoogleSignInClient.signOut()
                baseViewModel.performSocialLogin(
                    name,
                    socialEmailAddress,
                    myPreferences.getUserFCMToken().toNonNullString(),
                    socialId
                )
                // Raised after the request is started, so the socialLogin block below begins
                // acting on its result.
                doGoogleLogin = true
            }
        } catch (e: ApiException) {
            // On failure no social login request is made and doGoogleLogin stays unchanged; the
            // Google session is still cleared.
            mGoogleSignInClient.signOut()
            e.printStackTrace()
            e.printStackTrace()
            Log.e("TAG", "GOOGLE_ERROR: ${Unit}")
        }
    }

    // Calls the shared exit with the Login route, so the login screen itself is removed from the
    // back stack. Clearing nextMove drops this call site from the next composition, so it cannot
    // run again.
    if (nextMove) {
        checkPostCodeAndOpenMainActivity(
            myPreferences, navController,
            NavigationItem.Login.route
        )
        nextMove = false
    }

    // Copies the server cart into the local cart table once getCart has a result, then continues
    // to the shared exit whether or not the fetch succeeded.
    if (showMobileLogin && cartResult != null) {
        when (cartResult?.status) {
            Status.LOADING -> {

            }

            // showMobileLogin is cleared first, so later recompositions skip this block and do not
            // insert the same cart again.
            Status.SUCCESS -> {
                showMobileLogin = false
                val cartItems = ArrayList<FetchCartItems>()
                // The payload is cast to a list of FetchCartItems; the loop below relies on that
                // element type.
                cartItems.addAll(cartResult?.data as List<FetchCartItems>)
                // Each server entry becomes one local CartItem. Size and type are left blank and
                // the add-on price is 0, so only the menu price counts toward the total.
                cartItems.forEach { items ->
                    val cartItem =
                        CartItem()
                    cartItem.quantity = items.quantity
                    cartItem.Menu_price = items.menu_price
                    cartItem.menu_id = items.menu_id
                    cartItem.id = items.id
                    cartItem.menu_name = items.menu_name
                    cartItem.menu_size = ""
                    cartItem.res_id = items.restaurant_id
                    cartItem.menu_type = ""
                    cartItem.Addon_name = items.subaddons_name
                    cartItem.Addon_price = 0f
                    cartItem.image_url = items.menu_image
                    cartItem.product_day = items.menu?.product_day
                    cartItem.product_order_type = items.menu?.product_order_type
                    // Worked example: quantity 2 and menu price 5.5 with add-on price 0 give 2 *
                    // (0 + 5.5) = 11.0.
                    cartItem.Total =
                        cartItem.quantity * (cartItem.Addon_price + cartItem.Menu_price)
                    // Each insert runs in its own IO coroutine that is not tied to this screen, so
                    // inserts can still be running after the navigation below has happened.
                    GlobalScope.launch(Dispatchers.IO) {
                        val myDb = MyApp.appdataBase()
                        val cartDao = myDb?.cartDao()
                        cartDao!!.insertAll(cartItem)
                    }
                }
                // Navigation is queued right after the inserts are launched; it does not wait for
                // them to finish.
                checkPostCodeAndOpenMainActivity(
                    myPreferences, navController,
                    NavigationItem.Login.route
                )
            }

            // A failed cart fetch does not hold the user on this screen: they are still sent on,
            // and a toast is shown.
            Status.ERROR -> {
                checkPostCodeAndOpenMainActivity(
                    myPreferences, navController,
                    NavigationItem.Login.route
                )
                LocalContext.current.showCustomToast(loginResult?.message.toNonNullString())
                showMobileLogin = false
            }

            else -> {

            }
        }
    }

    // Handles the email login result only when the last submit passed validation and actually sent
    // a request.
    if (isError.not() && doLogin && loginResult != null) {
        when (loginResult?.status) {
            Status.LOADING -> {
                // LOADING swaps the button label for the spinner.
                showLoginLoader = true
            }

            Status.SUCCESS -> {
                showLoginLoader = false
                // Clearing doLogin as soon as SUCCESS arrives stops this branch, and its
                // navigation, from running on the next recomposition.
                doLogin = false
                myPreferences.login_skipped(false)
                if (loginResult?.data != null) {
                    // Only a deleted_status of "N" (ignoring case) lets the user in. Any other
                    // value, including a null user field, shows the blocked-account toast, and
                    // nothing is saved.
                    if ((loginResult?.data as User?)?.deleted_status.equals("N", true)) {
                        myPreferences.saveLoggedInUser(loginResult?.data as User?)
                        // The user is saved before these checks, because each check reads the user
                        // back from preferences. An empty first name sends the user to profile
                        // editing first, and the "/true" argument is passed to that route.
                        if (myPreferences.getLoggedInUser()?.first_name.toNonNullString() == "") {
                            // launchSingleTop keeps a second copy of the destination from being
                            // pushed if it is already on top of the stack.
                            navController?.navigate(NavigationItem.PROFILE_EDIT.route + "/true") {
                                launchSingleTop = true
                            }
                        } else if (myPreferences.getSiteSetting()?.signup_verify_type.equals("phone") &&
                            myPreferences.getLoggedInUser()?.phone_verify.equals("false", true)
                        ) {
                            // The site setting "phone" with phone_verify "false" (ignoring case)
                            // opens verification with mode 2, the phone number and "true". The
                            // "mail" and "both" branches build the same route.
                            navController?.navigate(NavigationItem.VERIFY_EMAIL.route + "/2/" + myPreferences.getLoggedInUser()?.phone_number + "/true") {
                                launchSingleTop = true
                            }
                        } else if (myPreferences.getSiteSetting()?.signup_verify_type.equals("mail") &&
                            myPreferences.getLoggedInUser()?.email_verify.equals("false", true)
                        ) {
                            navController?.navigate(NavigationItem.VERIFY_EMAIL.route + "/2/" + myPreferences.getLoggedInUser()?.phone_number + "/true") {
                                launchSingleTop = true
                            }
                        } else if (myPreferences.getSiteSetting()?.signup_verify_type.equals("both") &&
                            (myPreferences.getLoggedInUser()?.email_verify.equals("false", true) ||
                                    myPreferences.getLoggedInUser()?.phone_verify.equals("false", true))
                        ) {
                            // The verify type is compared exactly, while the verified flags are
                            // compared ignoring case. Example: with "both", email_verify "true"
                            // and phone_verify "FALSE", the second flag matches and verification
                            // opens.
                            navController?.navigate(NavigationItem.VERIFY_EMAIL.route + "/2/" + myPreferences.getLoggedInUser()?.phone_number + "/true") {
                                launchSingleTop = true
                            }
                        } else {
                            // Every profile and verification check passed. The shared exit runs
                            // and removes AUTH_SELECTION, and every entry above it, from the back
                            // stack.
                            checkPostCodeAndOpenMainActivity(
                                myPreferences, navController,
                                NavigationItem.AUTH_SELECTION.route
                            )
                        }
                    } else {
                        // doLogin is already false at this point, so the toast appears once for
                        // this result rather than on every recomposition.
                        LocalContext.current.showCustomToast("Sorry, this account is blocked, Please login with another account")
                    }
                }
            }

            // Shows the server message, hides the spinner and clears doLogin so the user can
            // submit again.
            Status.ERROR -> {
                LocalContext.current.showCustomToast(loginResult?.message.toNonNullString())
                showLoginLoader = false
                doLogin = false
            }

            else -> {

            }
        }
    }

    // Offscreen compositing draws the whole subtree into its own layer first, and then draws that
    // layer onto the screen.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(redE41332)
            .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
    ) {
        // A 700dp square moved 450dp upward, so only its lower part shows at the top. The "bg" key
        // pairs it with the matching element on the other screen, and its bounds animate with a
        // default tween.
        Image(
            painter = painterResource(id = R.drawable.img_rounded_shape),
            contentDescription = null,
            modifier = Modifier
                .width(700.dp)
                .aspectRatio(1f, true)
                .align(Alignment.TopCenter)
                .offset(y = (-450).dp)
                .sharedElement(
                    rememberSharedContentState(key = "bg"),
                    animatedVisibilityScope = animatedVisibilityScope,
                    boundsTransform = { _, _ -> tween() }
                ),
            contentScale = ContentScale.FillBounds
        )
        // While the enter transition is still in PreEnter, this column is drawn in the
        // shared-transition overlay so it is not hidden behind the moving shared elements.
        // verticalScroll lets the form scroll when the keyboard takes space.
        Column(
            modifier = modifier
                .background(tranparent)
                .fillMaxSize()
                .renderInSharedTransitionScopeOverlay(
                    renderInOverlay = { animatedVisibilityScope.transition.currentState == EnterExitState.PreEnter }
                )
                .verticalScroll(rememberScrollState())
                .padding(start = 20.dp, end = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                CommonTextViewSize14(
                    modifier = modifier.padding(start = 16.dp, top = 20.dp),
                    text = "",
                    fontSize = 24.sp,
                    color = mateBlack,
                    fontFamily = GilroySemiFont
                )
                // Skip marks the login as skipped in preferences and raises nextMove, so the next
                // composition sends the user through the shared exit without an account.
                CommonTextViewSize14(
                    modifier = modifier
                        .padding(top = 20.dp)
                        .border(1.dp, colorResource(id = R.color.grey_BBBBBB), RoundedCornerShape(40.dp))
                        .clip(RoundedCornerShape(40.dp))
                        .clickable {
                            keyboardController?.hide()
                            myPreferences.login_skipped(true)
                            nextMove = true
                        }
                        .padding(horizontal = 20.dp, vertical = 6.dp),
                    text = "Skip",
                    color = white,
                    fontFamily = GilroyMediumBoldFont
                )
            }
            Image(
                painter = painterResource(id = R.drawable.img_sanis_logo),
                contentDescription = "Logo",
                modifier = Modifier
                    .height(110.dp)
                    .align(Alignment.CenterHorizontally)
            )
            Spacer(modifier = modifier.padding(top = 10.dp))

            // The whole email form, its result handling and the sign-up link exist only while
            // nextMoveFlag is 0.
            if (nextMoveFlag == 0) {
                Spacer(modifier = modifier.padding(top = 80.dp))
                CommonTextViewForHeader(
                    text = "Email",
                    fontWeight = FontWeight(500),
                    color = colorResource(id = R.color.white),
                    fontFamily = GilroyMediumBoldFont
                )
                Spacer(modifier = modifier.padding(top = 10.dp))
                CommonTextField(
                    modifier = modifier
                        .fillMaxWidth()
                        .background(offWhite, RoundedCornerShape(10.dp)),
                    hint = stringResource(id = R.string.enter_email_address),
                    value = emailAddress,
                    isError = isError,
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Email,
                        imeAction = ImeAction.Next
                    ),
                    shape = RoundedCornerShape(10.dp),
                    onValueChange = { emailAddress = it }
                )
                // Shows only after a submit with this field empty. isError stays set until the
                // next press of Sign In, so typing a value hides this message.
                if (isError && emailAddress.isEmpty()) {
                    ErrorTextView(
                        text = stringResource(id = R.string.please_email_address),
                        color = white
                    )

                }

                CommonTextViewForHeader(
                    modifier = modifier.padding(top = 24.dp),
                    text = stringResource(id = R.string.password),
                    color = colorResource(id = R.color.white),
                    fontFamily = GilroyMediumBoldFont
                )
                Spacer(modifier = modifier.padding(top = 10.dp))
                // Characters are masked with asteriskVisualTransformation unless passwordVisible
                // is true; the trailing icon switches that flag.
                OutlinedTextField(
                    value = password,
                    onValueChange = { password = it },
                    modifier = modifier
                        .fillMaxWidth()
                        .background(offWhite, RoundedCornerShape(10.dp)),
                    textStyle = TextStyle(
                        fontSize = 14.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = GilroyMediumBoldFont,
                        letterSpacing = 2.sp
                    ),
                    placeholder = {
                        Text(
                            text = stringResource(id = R.string.enter_password),
                            modifier = modifier.alpha(0.5f),
                            color = mateBlack,
                            fontSize = 14.sp,
                            fontWeight = FontWeight(400),
                            fontFamily = GilroyNormalFont
                        )
                    },
                    trailingIcon = {
                        if (passwordVisible) {
                            // Shown while the password is visible; tapping it hides the password
                            // again.
                            Image(
                                painter = painterResource(id = R.drawable.ic_show_password),
                                contentDescription = "",
                                modifier = modifier.clickable { passwordVisible = false }
                            )
                        } else {
                            // Shown while the password is masked; tapping it reveals the password.
                            Image(
                                painter = painterResource(id = R.drawable.ic_hide_password),
                                contentDescription = "",
                                modifier = modifier.clickable { passwordVisible = true }
                            )
                        }
                    },
                    isError = isError,
                    visualTransformation = if (!passwordVisible) asteriskVisualTransformation else VisualTransformation.None,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                    singleLine = true,
                    shape = RoundedCornerShape(10.dp),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedBorderColor = PrimaryColor,
                        unfocusedBorderColor = offWhite
                    )
                )
                if (isError && password.isEmpty()) {
                    ErrorTextView(
                        text = stringResource(id = R.string.please_password),
                        color = white
                    )
                }
                Text(
                    text = stringResource(id = R.string.forget_password),
                    modifier = modifier
                        .padding(top = 19.dp)
                        .align(Alignment.End)
                        .clickable(interactionSource = null, indication = null) {
                            // show and expand run in separate coroutines, so neither waits for the
                            // other. Navigation then starts at once, with "/false" passed to the
                            // forgot-password route.
                            scope.launch { forgotPassSheetState.show() }
                            scope.launch { forgotPassSheetState.expand() }
                            keyboardController?.hide()
                            navController?.navigate(NavigationItem.FORGETPASSWORD.route + "/false")
                        },
                    color = white,
                    fontSize = 14.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = GilroyMediumBoldFont,
                    textDecoration = TextDecoration.Underline,
                    textAlign = TextAlign.Center
                )
                Button(
                    onClick = {
                        isError = emailAddress.isEmpty() || password.isEmpty()
                        if (isError.not()) {
                            keyboardController?.hide()
                            baseViewModel.loginApiCall(
                                emailAddress,
                                password,
                                myPreferences.getUserFCMToken().toNonNullString()
                            )
                            // Raised after the request starts, so the userLogin block above acts
                            // on the result this press produces.
                            doLogin = true
                        }
                    },
                    modifier = modifier
                        .padding(top = 20.dp)
                        .height(50.dp)
                        .background(red98061C, RoundedCornerShape(10.dp))
                        .sharedElement(
                            rememberSharedContentState(key = "image"),
                            animatedVisibilityScope = animatedVisibilityScope,
                            boundsTransform = { _, _ -> tween() }
                        )
                        .align(Alignment.CenterHorizontally),
                    shape = RoundedCornerShape(10.dp),
                    colors = ButtonColors(
                        containerColor = red98061C,
                        contentColor = white,
                        disabledContainerColor = red98061C,
                        disabledContentColor = white
                    ),
                ) {
                    // While the request is loading, the spinner replaces the label inside the
                    // button.
                    if (showLoginLoader) {
                        CircularProgressIndicator(
                            modifier = modifier
                                .size(20.dp)
                                .padding(top = 5.dp)
                                .fillMaxHeight(1f)
                                .align(Alignment.CenterVertically),
                            color = Color.White,
                            strokeWidth = 4.dp,
                            trackColor = MaterialTheme.colorScheme.surfaceVariant
                        )
                    } else {
                        CommonTextViewSize14(
                            text = stringResource(id = R.string.sign_in),
                            fontSize = 16.sp,
                            fontWeight = FontWeight(500),
                            color = white,
                            fontFamily = FredokaNormalFont
                        )
                    }
                }
                Row(
                    modifier = modifier
                        .fillMaxWidth()
                        .padding(start = 27.dp, top = 25.dp, end = 27.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                }
                Row(
                    modifier = modifier
                        .fillMaxWidth()
                        .padding(start = 27.dp, top = 25.dp, end = 27.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                }

                // Social login results are handled inside the form branch, so this block runs only
                // while nextMoveFlag is 0 and a Google or Facebook flag is raised.
                if ((doGoogleLogin || doFacebookLogin) && socialResult != null) {
                    when (socialResult?.status) {
                        Status.LOADING -> {

                        }

                        Status.SUCCESS -> {
                            // The flags are cleared only when data is present. A SUCCESS with null
                            // data leaves them set, and this block keeps checking on later
                            // recompositions.
                            if (socialResult?.data != null) {
                                doGoogleLogin = false
                                doFacebookLogin = false
                                showLoginLoader = false
                                myPreferences.login_skipped(false)
                                // Uses the same blocked-account rule as email login: only a
                                // deleted_status of "N" (ignoring case) is accepted.
                                if ((socialResult?.data as User?)?.deleted_status.equals("N", true)) {
                                    myPreferences.saveLoggedInUser(socialResult?.data as User?)
                                    // A social account counts as complete only with a non-empty
                                    // first name and a phone number that is neither empty nor "0";
                                    // otherwise profile editing opens with "true".
                                    if (myPreferences.getLoggedInUser()?.first_name.toNonNullString() != "" &&
                                        myPreferences.getLoggedInUser()?.phone_number.toNonNullString() != "" &&
                                        myPreferences.getLoggedInUser()?.phone_number.toNonNullString() != "0"
                                    ) {
                                        // Here the verification check uses the signup_verify flag
                                        // "1" and the phone status only, unlike the email path,
                                        // which branches on signup_verify_type.
                                        if (myPreferences.getSiteSetting()?.signup_verify.equals("1") &&
                                            myPreferences.getLoggedInUser()?.phone_verify.equals("false", true)
                                        ) {
                                            navController?.navigate(NavigationItem.VERIFY_EMAIL.route + "/2/" + myPreferences.getLoggedInUser()?.phone_number + "/true") {
                                                launchSingleTop = true
                                            }
                                        } else {
                                            checkPostCodeAndOpenMainActivity(
                                                myPreferences, navController,
                                                NavigationItem.Login.route
                                            )
                                        }
                                    } else {
                                        navController?.navigate(NavigationItem.PROFILE_EDIT.route + "/true") {
                                            launchSingleTop = true
                                        }
                                    }
                                } else {
                                    LocalContext.current.showCustomToast("Sorry, this account is blocked, Please login with another account")
                                }
                            }
                        }

                        // Shows the server message and clears both social flags and the spinner,
                        // so a later sign-in attempt can be handled.
                        Status.ERROR -> {
                            LocalContext.current.showCustomToast(socialResult?.message.toNonNullString())
                            doGoogleLogin = false
                            doFacebookLogin = false
                            showLoginLoader = false
                        }

                        else -> {
                            // Any other status, or a null status, also clears the flags, so this
                            // block stops running until a new sign-in raises them again.
                            doGoogleLogin = false
                            doFacebookLogin = false
                            showLoginLoader = false
                        }
                    }
                }

                // Only "Click here" is styled as a link, but the clickable modifier sits on the
                // whole Text, so a tap anywhere on the sentence opens sign-up.
                val annotatedString = buildAnnotatedString {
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
                }
                Text(
                    text = annotatedString,
                    modifier = modifier
                        .clickable {
                            // Opens sign-up with "/false" as its route argument.
                            navController?.navigate(NavigationItem.SIGNUP.route + "/false")
                        },
                    fontSize = 14.sp,
                    fontFamily = GilroyMediumBoldFont,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(20.dp))

            } else {
                // The mobile login view is given the same navController and view model instance as
                // this screen.
                LoginWithMobile(navController = navController, baseViewModel = baseViewModel)
            }
        }
    }
}
