/*
 * Builds the profile screen: a scrolling column with a user card, two groups of menu rows, an app
 * version line and a Log Out button, all drawn through one graphics layer that the screen's
 * animations can drop, shift, shrink and fade. ProfileScreen requests fresh profile details on
 * entry, reads the view model's result during composition, saves a successful user to preferences
 * and shows it. getProfileList supplies fixed entries that ProfileScreen splits by id into
 * separate cards and one shared card, dropping reservations and dine-in history when the current
 * restaurant's settings do not enable them. Row taps pass a lifecycle check in the row, then reach
 * handleClick, which maps each id to a navigation route or to the camera permission request.
 */
package com.alvarix.ui.profile

import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.foundation.layout.offset
import androidx.compose.ui.draw.clip
import coil.compose.AsyncImage
import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.unit.Dp
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.LazyItemScope
import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.dialog.DeleteItemDialog
import com.alvarix.model.ProfileMenuModel
import com.alvarix.model.User
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.auth_selection.AnimatedScreenBackground
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.MarginHorizontal
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.utils.debounceClickable
import com.alvarix.utils.PermissionDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.alvarix.data.ApiResult.Status
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.unit.sp
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.ui.theme.white
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

/**
 * Draws one menu entry as its own white rounded card with a tinted icon, a bold title and a faded
 * one-line description, leaving 12dp below the card. The caller's modifier is applied to the outer
 * column and again to the inner row, the icon and the description. A tap reaches onItemClick only
 * while the current back stack entry is RESUMED, so taps during a navigation transition, or with
 * no entry at all, are dropped.
 */
@Composable
fun MenuItemRow(
    profileMenuModel: ProfileMenuModel,
    modifier: Modifier = Modifier,
    navController: NavController,
    backgroundColor: Color = colorResource(R.color.red_FC353A),
    onItemClick: (ProfileMenuModel) -> Unit

) {
    Column(
        modifier = modifier
            .padding(bottom = 12.dp)
            .background(white, RoundedCornerShape(16.dp))
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .debounceClickable {
                // compareTo gives 0 only when the state equals RESUMED; a missing entry or
                // lifecycle makes status null, which also fails the check below.
                val status =
                    navController.currentBackStackEntry?.lifecycle?.currentState?.compareTo(
                        Lifecycle.State.RESUMED
                    )
                if (status == 0) {
                    onItemClick(profileMenuModel)
                }

            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        MarginVertical(16)
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A drawable id of 0 means no icon, so the text starts at the left edge without the
            // 16dp gap.
            if (profileMenuModel.menuDrawableId != 0) {
                // The circle behind the icon is the tint colour at 10% alpha, and the 8dp padding
                // inside the 35dp size leaves a 19dp glyph.
                Icon(
                    painter = painterResource(id = profileMenuModel.menuDrawableId),
                    contentDescription = null,
                    modifier = modifier
                        .background(backgroundColor.copy(0.1f), CircleShape)
                        .size(35.dp)
                        .padding(8.dp),
                    tint = backgroundColor
                )
                MarginHorizontal(16)
            }
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                CommonTextViewSize16(
                    text = profileMenuModel.menu,
                    fontWeight = FontWeight(700),
                    textAlign = TextAlign.Start
                )
                // The description line is drawn only when toNonNullString of it is not empty, and
                // it is cut to one line.
                if (toNonNullString(profileMenuModel.description) != "")
                    CommonTextViewSize14(
                        modifier = modifier.alpha(0.5f),
                        text = toNonNullString(profileMenuModel.description),
                        textAlign = TextAlign.Start,
                        maxLines = 1
                    )

            }
        }

        MarginVertical(16)
    }
}

/**
 * Same layout and RESUMED tap guard as MenuItemRow, but with no card background or outer padding
 * of its own, so several rows can sit in one shared card, and with a thin grey divider under each
 * row.
 */
@Composable
fun ProfileItemRow(
    profileMenuModel: ProfileMenuModel,
    modifier: Modifier = Modifier,
    navController: NavController,
    backgroundColor: Color = colorResource(R.color.red_FC353A),
    onItemClick: (ProfileMenuModel) -> Unit

) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .debounceClickable {
                val status =
                    navController.currentBackStackEntry?.lifecycle?.currentState?.compareTo(
                        Lifecycle.State.RESUMED
                    )
                if (status == 0) {
                    onItemClick(profileMenuModel)
                }

            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        MarginVertical(16)
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (profileMenuModel.menuDrawableId != 0) {
                Icon(
                    painter = painterResource(id = profileMenuModel.menuDrawableId),
                    contentDescription = null,
                    modifier = modifier
                        .background(backgroundColor.copy(0.1f), CircleShape)
                        .size(35.dp)
                        .padding(8.dp),
                    tint = backgroundColor
                )
                MarginHorizontal(16)
            }
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                CommonTextViewSize16(
                    text = profileMenuModel.menu,
                    fontWeight = FontWeight(700),
                    textAlign = TextAlign.Start
                )
                if (toNonNullString(profileMenuModel.description) != "")
                    CommonTextViewSize14(
                        modifier = modifier.alpha(0.5f),
                        text = toNonNullString(profileMenuModel.description),
                        textAlign = TextAlign.Start,
                        maxLines = 1
                    )

            }
        }

        MarginVertical(16)
        // isLastItem suppresses the divider under the final row, so the shared card does not end
        // on a line.
        if (!profileMenuModel.isLastItem)
            HorizontalDivider(
                thickness = 0.3.dp,
                color = colorResource(id = R.color.grey_BBBBBB)
            )
    }
}

/**
 * Owns all state and animations of the profile screen and hands their current values to
 * profileScreenContent inside a single lazy item. On first composition it asks baseViewModel for
 * profile details and keeps the cached user from preferences on screen until a SUCCESS result
 * replaces it.
 */
@OptIn(ExperimentalSharedTransitionApi::class, ExperimentalFoundationApi::class)
@Composable
fun SharedTransitionScope.ProfileScreen(
    modifier: Modifier = Modifier,
    animatedVisibilityScope: AnimatedVisibilityScope,
    navController: NavController,
    baseViewModel: BaseViewModel
) {
    // The application singleton's preferences supply the cached user shown before the request
    // returns and receive the fresh user afterwards.
    val myPreferences = MyApp.ourInstance.myPreferences

    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Kept as a MutableState object, not only as a delegated var, so the same state can be handed
    // to ShowLogoutDialogAction in profileScreenContent while this screen reads it to show the
    // dialog.
    val showLogoutDialogState = remember { mutableStateOf(false) }
    var showLogoutDialog by showLogoutDialogState

    // Seeded from the preferences so a returning user sees the saved profile at once; replaced
    // only when the request succeeds.
    var userModel by remember {
        mutableStateOf(myPreferences.getLoggedInUser())
    }
    // Gates the status handling below: it becomes true after callProfileDetail has been invoked
    // and false again after the first SUCCESS or ERROR, so results are stored only while a request
    // from this screen is pending.
    var getProfileCall by remember {
        mutableStateOf(false)
    }
    // Target for fallDistAnim; true moves the content 900dp down, and it is reset to false
    // whenever the back stack entry changes.
    var isCardsFalling by remember { mutableStateOf(false) }

    val cardShape = RoundedCornerShape(16.dp)

    var pendingFlag by remember{ mutableStateOf(false) }
    // The view model's profile result as Compose state; each new emission recomposes this screen,
    // where the status block below consumes it.
    val p =
        baseViewModel.getProfileDetail.collectAsState()

    // One switch for the edit transition: when true, every value driven by cfTransition and
    // preAnim heads to its target; it is reset to false on entry and on each back stack change, so
    // the content is back at rest when the screen is shown again.
    var startProfileEditAnim by remember { mutableStateOf(false) }

    // Runs from 0dp to 900dp over 900ms when the cards fall and is added to fallOffsetY as the
    // column's vertical offset.
    val fallDistAnim by animateDpAsState(
        if (isCardsFalling) 900.dp else 0.dp,
        tween(900),
        label = "card_fall_animation",
    )


    // One transition keyed on startProfileEditAnim, so the five values below start and settle
    // together with spring motion.
    val cfTransition = updateTransition(targetState = startProfileEditAnim, label = "profile_edit_anim")

    // Second vertical offset, summed with fallDistAnim in profileScreenContent; with both at their
    // targets the column sits 1800dp lower.
    val fallOffsetY by cfTransition.animateDp(
        transitionSpec = {
            spring()
        },
        label = "fallOffsetY"
    ) { clicked -> if (clicked) 900.dp else 0.dp }

    // At the edit target the avatar slides 120dp right while the name column slides 120dp left.
    val imageOffsetX by cfTransition.animateDp(
        transitionSpec = {
            spring()
        },
        label = "imageOffsetX"
    ) { clicked -> if (clicked) 120.dp else 0.dp }

    // Negative so the name moves in the opposite direction to the avatar.
    val nameOffsetX by cfTransition.animateDp(
        transitionSpec = {
            spring()
        },
        label = "nameOffsetX"
    ) { clicked -> if (clicked) (-120).dp else 0.dp }

    // Multiplied by preAnim in the graphics layer, so at the edit target the content is drawn at
    // 0.15 × 1.04 = 0.156 of its size.
    val scaleMain by cfTransition.animateFloat(
        transitionSpec = {
            spring()
        },
        label = "scale"
    ) { clicked -> if (clicked) 0.15f else 1f }


    // Fades the whole column to 20% opacity at the edit target.
    val alphaMain by cfTransition.animateFloat(
        transitionSpec = {
            spring()
        },
        label = "alpha"
    ) { clicked -> if (clicked) 0.2f else 1f }

    // A quick 120ms pop to 104% that runs beside the spring scale; profileScreenContent multiplies
    // the two factors.
    val preAnim by animateFloatAsState(
        targetValue = if (startProfileEditAnim) 1.04f else 1f,
        animationSpec = tween(120),
        label = "pre_pop"
    )


    // Saveable, so the camera rationale dialog stays open across configuration changes such as
    // rotation.
    var showRationalDialog by rememberSaveable {
        mutableStateOf(false)
    }

    // Camera permission request for the dine-in entry: when granted it opens the dine-in page with
    // the route suffix /1, otherwise it shows the rationale dialog.
    val launcher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                navController.navigate(NavigationItem.DINEINPAGE.route + "/1")
            } else {
                showRationalDialog = true
            }
        }

    // Closing the dialog clears showRationalDialog, so it is not composed again on the next pass.
    if (showRationalDialog) {
        PermissionDialog(
            context,
            true,
            { showRationalDialog = false },
            "Allow camera access",
            "Camera permission required for scan QR"
        )
    }


    // Runs once when the screen enters composition: starts the profile request, arms the status
    // handling and makes sure the edit transition starts at rest.
    LaunchedEffect(Unit) {

        baseViewModel.callProfileDetail()
        getProfileCall = true
        startProfileEditAnim = false
    }

    val backStackEntry = navController.currentBackStackEntryAsState()
    // Keyed on the current back stack entry, so each navigation change returns both the fall and
    // the edit animations to their resting values.
    LaunchedEffect(backStackEntry.value) {
        startProfileEditAnim = false
        isCardsFalling = false
    }

    // list fills the separate cards, list1 the shared card below them; both start empty on each
    // recomposition and are filled by the loop further down.
    val list = ArrayList<ProfileMenuModel>()
    val list1 = ArrayList<ProfileMenuModel>()

    // The list is rebuilt on every recomposition (a plain list: refilling a state list here would
    // recompose without end), so the dine-in entry follows the current restaurant's setting.
    val menuList = getProfileList()


    // Maps a menu id to its action: ids 1 to 6 and 8 to 11 navigate to fixed routes, while 7 asks
    // for the camera permission and leaves the navigation to the launcher's callback.
    fun handleClick(model: ProfileMenuModel) {
        // An id with no branch here does nothing when tapped.
        when (model.id) {
            1 -> {
                navController.navigate(NavigationItem.PROFILE_EDIT_DIALOG.route)
            }

            2 -> {
                navController.navigate(NavigationItem.ORDER_HISTORY.route)
            }

            3 -> {
                navController.navigate(NavigationItem.MyWalletScreen.route)
            }

            4 -> {
                navController.navigate(NavigationItem.MyAddressesScreen.route)
            }

            5 -> {
                navController.navigate(NavigationItem.MyFavouriteScreen.route)
            }

            6 -> {
                            navController.navigate(NavigationItem.BOOKING_HISTORY.route)

            }

            7 -> {
                // No navigation here; the launcher result chooses between the dine-in page and the
                // rationale dialog.
                launcher.launch(Manifest.permission.CAMERA)

            }

            8 -> {

                navController.navigate(NavigationItem.HelpScreen.route)
            }

            9 -> {

                navController.navigate(NavigationItem.RewardScreen.route)
            }

            10 -> {
                navController.navigate(NavigationItem.SettingScreen.route)
            }

            11 -> {

                navController.navigate(NavigationItem.FAQScreen.route)
            }
        }
    }



    // Splits the entries by id: 1 to 7 go to list and 8 to 11 to list1, and other ids are dropped.
    // Reservations (6) need the current restaurant's booking setting and dine-in history (7) its
    // dine-in setting; 7 is also checked in getProfileList, so both checks must agree.
    menuList.forEach {
        when (it.id) {
            1 -> {
                list.add(it)
            }

            2 -> {
                list.add(it)
            }

            3 -> {
                list.add(it)
            }

            4 -> {
                list.add(it)
            }

            5 -> {
                list.add(it)
            }

            6 -> {
                // isBookingList reads the current restaurant from preferences again on each
                // recomposition, so the entry follows changes to it.
                if (isBookingList())
                    list.add(it)
            }

            7 -> {
                if (isDineInList())
                    list.add(it)
            }

            8 -> {
                list1.add(it)
            }

            9 -> {
                list1.add(it)
            }

            10 -> {
                list1.add(it)
            }

           11 -> {
               list1.add(it)
            }
        }
    }

    // Store the refreshed profile once the request started on entry has finished
    if (getProfileCall) {
        // LOADING or a null status leaves getProfileCall set, so a later emission is still
        // handled.
        when (p.value?.status) {
            Status.LOADING -> {
            }

            Status.SUCCESS -> {
                // The SUCCESS payload must be a User or the cast throws; the user is saved before
                // the screen state changes, and clearing the flag keeps the same result from being
                // saved again on later recompositions.
                val user = p.value!!.data as User
                myPreferences.saveLoggedInUser(user)
                userModel = user
                getProfileCall = false
            }

            Status.ERROR -> {
                // On error the cached user stays on screen and the handling stops until the next
                // entry.
                getProfileCall = false
            }

            else -> {

            }
        }
    }




    /** Logout confirmation dialog */
    if (showLogoutDialog) {
        // Confirming starts navigation to Login with popUpTo(0), launches the Google sign-out on
        // the IO dispatcher and clears the stored session through myPreferences.logout.
        DeleteItemDialog(
            message = "Are you sure you want to logout?",
            buttonText = "Yes, Logout",
            drawableId = R.drawable.ic_logout,
            onDismiss = { showLogoutDialog = false },
            onDelete = {
                navController.navigate(NavigationItem.Login.route) {
                    popUpTo(0)
                }
                scope.launch(Dispatchers.IO) {
                    logoutRequest()
                }
                myPreferences.logout()

            })
    }



    // Clipping the graphics layer keeps the content cut to the screen's bounds while the
    // animations push it down or sideways.
    Box(modifier = modifier.fillMaxSize().graphicsLayer { clip = true }) {
        AnimatedScreenBackground()

        Column(
            modifier
                .fillMaxSize()
                .padding(horizontal = 20.dp)
                .padding(bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Providing null for the overscroll configuration turns off the overscroll effect for
            // this list.
            CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
                LazyColumn(horizontalAlignment = Alignment.CenterHorizontally) {
                    // The whole profile is one lazy item, so the LazyColumn only provides
                    // scrolling and profileScreenContent lays out everything inside it.
                    item {
                        profileScreenContent(
                            modifier,
                            this@ProfileScreen,
                            animatedVisibilityScope,
                            fallDistAnim,
                            scaleMain,
                            preAnim,
                            fallOffsetY,
                            alphaMain,
                            userModel,
                            imageOffsetX,
                            nameOffsetX,
                            cardShape,
                            scope,
                            isCardsFalling,
                            navController,
                            showLogoutDialogState,
                            list,
                            list1,
                            launcher,
                            context,

                            ) { model -> handleClick(model) }
                    }
                }
            }
        }
    }



}

/**
 * Builds the fixed entries with ids 1 to 11 in display order; the other ten are always added and 7
 * only when isDineInList is true at call time. The ids are what ProfileScreen's split and
 * handleClick act on, so a new entry needs a branch in both.
 */
fun getProfileList(): List<ProfileMenuModel> {
    return ArrayList<ProfileMenuModel>().apply {
        add(
            ProfileMenuModel(1, "Account details",R.drawable.ic_user_filled,"Name, Email, Password, Phone Number")
        )
        add(
            ProfileMenuModel(2, "Orders", R.drawable.ic_order,"View your current and previous orders")
        )
        add(
            ProfileMenuModel(3, "Wallet", R.drawable.ic_wallet,"Your saved cards/payment methods")
        )
        add(
            ProfileMenuModel(4, "Saved addresses", R.drawable.ic_address_flag,"Your saved addresses")
        )
        add(
            ProfileMenuModel(5, "Favourite restaurants", R.drawable.ic_black_heart,"Restaurants liked by you")
        )
        add(
            ProfileMenuModel(6, "Reservations", R.drawable.ic_reservation_black,"View upcoming and previous reservations")
        )
        // Checked here and again in ProfileScreen's split, so dine-in history appears only when
        // both calls see a dine-in restaurant.
        if (isDineInList())
            add(
                ProfileMenuModel(7, "Dine In History", R.drawable.ic_dine_history ,"See your dine in history")
            )
        add(
            ProfileMenuModel(8, "Help", R.drawable.ic_headphone,"Need help with an order? Get in touch")
        )

        add(
            ProfileMenuModel(9, "Loyalty Points", R.drawable.ic_medal,"Your earned points")
        )
        add(
            ProfileMenuModel(10, "Settings", R.drawable.ic_setting ,"Notifications, SMS, Email, Marketing Pr...")
        )
        add(
            ProfileMenuModel(11, "FAQ", R.drawable.ic_faq,"Answers to your most asked questions")
        )
    }
}

/**
 * True only when a current restaurant is stored and its restaurant_booktable equals yes in any
 * letter case; a missing restaurant or a null field gives false.
 */
fun isBookingList(): Boolean {
    if (MyApp.ourInstance.myPreferences.getCurrentRestaurant() != null && MyApp.ourInstance.myPreferences.getCurrentRestaurant()?.restaurant_booktable.equals(
            "yes", ignoreCase = true
        )
    ) {
        return true
    }
    return false

}
/**
 * True only when a current restaurant is stored and its dine_in equals the string 1; a missing
 * restaurant or a null field gives false.
 */
fun isDineInList(): Boolean {
    return MyApp.ourInstance.myPreferences.getCurrentRestaurant() != null && MyApp.ourInstance.myPreferences.getCurrentRestaurant()?.dine_in.equals("1")
}

/**
 * Returns the Log Out button's row content, the label followed by a 22dp logout icon, as a lambda
 * for Button's content slot.
 */
@Composable
private fun logOutButtonContent(): @Composable RowScope.() -> Unit {
    return {
        CommonTextViewSize16(
            text = "Log Out",
            color = white,
            fontFamily = GilroySemiFont,
            fontWeight = FontWeight.W500,
            lineHeight = 20.sp,
            modifier = Modifier.padding(end = 10.dp)
        )
        // With no tint given, the icon takes the content colour the button provides.
        Icon(
            painterResource(R.drawable.ic_logout),
            null,
            Modifier.size(22.dp)
        )
    }
}

/**
 * Signs the Google account out with the default sign-in options; signOut returns a Task that is
 * not awaited here, so the function returns without waiting for the result.
 */
private suspend fun logoutRequest() {
    GoogleSignIn.getClient(MyApp.ourInstance, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut()
}

/**
 * The profile list's one item: the user card, the two menu cards, the version, Log Out and the
 * room for the bottom bar.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun LazyItemScope.profileScreenContent(
    modifier: Modifier,
    sharedTransitionScope: SharedTransitionScope,
    animatedVisibilityScope: AnimatedVisibilityScope,
    cardOffset: Dp,
    scale: Float,
    popScale: Float,
    fallOffsetY: Dp,
    alpha: Float,
    userModel: User?,
    imageOffsetX: Dp,
    nameOffsetX: Dp,
    cardShape: RoundedCornerShape,
    coroutineScope: CoroutineScope,
    isCardsFalling: Boolean,
    navController: NavController,
    showLogoutDialog: MutableState<Boolean>,
    list: List<ProfileMenuModel>,
    list1: List<ProfileMenuModel>,
    launcher: ActivityResultLauncher<String>,
    context: Context,
    onItemClick: (ProfileMenuModel) -> Unit
) {
    // Both vertical offsets are added and both scales multiplied, so the separate animations in
    // ProfileScreen combine on one layer, and alpha fades everything inside.
    Column(
        modifier
            .offset(y = cardOffset + fallOffsetY)
            .graphicsLayer {
                scaleX = scale * popScale
                scaleY = scale * popScale
                // this.alpha is needed because the alpha parameter shadows the layer's property of
                // the same name.
                this.alpha = alpha
            }
    ) {
        MarginVertical(20)
        Row(
            Modifier.fillMaxWidth().background(white, cardShape).padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The user icon is shown while the image loads and when loading fails.
            AsyncImage(
                model = userModel?.image_url,
                contentDescription = null,
                placeholder = painterResource(R.drawable.ic_user_filled),
                error = painterResource(R.drawable.ic_user_filled),
                modifier = Modifier.offset(x = imageOffsetX).size(56.dp).clip(CircleShape)
            )
            Column(Modifier.offset(x = nameOffsetX).padding(start = 12.dp)) {
                // Joins the non-empty name parts with one space: Ann with a null last name gives
                // Ann, and two missing names give an empty line.
                CommonTextViewSize16(
                    text = listOf(userModel?.first_name, userModel?.last_name).filter { !it.isNullOrEmpty() }.joinToString(" "),
                    fontWeight = FontWeight.W600
                )
                CommonTextViewSize14(text = userModel?.username.toNonNullString())
            }
        }
        MarginVertical(16)
        // Each main entry is drawn as its own card; every row shares onItemClick, which
        // ProfileScreen wires to handleClick.
        list.forEach { MenuItemRow(profileMenuModel = it, navController = navController, onItemClick = onItemClick) }
        // The list1 rows sit in one white card and are separated by ProfileItemRow's dividers.
        Column(Modifier.background(white, cardShape).padding(horizontal = 16.dp)) {
            list1.forEach { ProfileItemRow(profileMenuModel = it, navController = navController, onItemClick = onItemClick) }
        }
        CommonTextViewSize16(
            text = "App Version 2.3", fontWeight = FontWeight.W500, textAlign = TextAlign.Center,
            fontFamily = GilroySemiFont, modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp)
        )
        // ShowLogoutDialogAction receives the dialog state that ProfileScreen watches to show the
        // logout confirmation.
        Button(
            onClick = ShowLogoutDialogAction(showLogoutDialog),
            modifier = Modifier.align(Alignment.CenterHorizontally),
            colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.red_FC353A)),
            content = logOutButtonContent()
        )
        // Last in the column, so the Log Out button can be scrolled clear of the bottom bar.
        BottomNavSpacer(modifier, context)
    }
}
