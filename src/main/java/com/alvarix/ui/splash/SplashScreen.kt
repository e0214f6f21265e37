/*
 * Runs the splash stage as a chain of network calls, each started only after the previous result
 * arrives, and then routes the user off the splash. SplashScreen keeps one boolean flag per
 * pending stage. Each composition checks the active flag against the matching StateFlow in
 * BaseViewModel, stores the data in MyPreferences, starts the next call and clears its own flag.
 * The order is restaurant detail (only when a restaurant is stored), then site settings, then
 * referrals, then rewards for a stored user with a nonzero id. HandleNavigation then picks the
 * destination from the stored intro, login, profile and branch state, and FetchReferrals,
 * FetchRewardsApi and FetchRestaurantDetail offer the same steps as standalone composables.
 */
package com.alvarix.ui.splash

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController

import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.model.Referral
import com.alvarix.model.Restaurant
import com.alvarix.model.Rewards
import com.alvarix.model.SiteSettings
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.IndeterminateDashedCircularLoader
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.white
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.showCustomToast

import com.alvarix.data.ApiResult
import com.alvarix.data.ApiResult.Status

/**
 * Composes the step that follows a referral result. On SUCCESS the referral is stored first. On
 * SUCCESS or ERROR, a stored user with a nonzero id leads into FetchRewardsApi, while no user or
 * id 0 goes straight to navigation. A null result or any other status composes nothing.
 */
@Composable
fun FetchReferrals(
    referralResponse: ApiResult?,
    splashViewModel: BaseViewModel,
    myPreferences: MyPreferences,
    navController: NavController?,
) {
    when (referralResponse?.status) {
        Status.SUCCESS -> {
            val response = referralResponse.data as Referral?
            myPreferences.saveReferral(response)

            // Id 0 counts the same as no user: a stored user with id 0 skips rewards and is routed
            // at once.
            if (myPreferences.getLoggedInUser() != null) {
                if (myPreferences.getLoggedInUser()!!.id != 0) {
                    FetchRewardsApi(splashViewModel, myPreferences, navController)
                }else{
                    CallSiteSettingNavigation(myPreferences,navController,splashViewModel)
                }
            }else{
                CallSiteSettingNavigation(myPreferences,navController,splashViewModel)
            }
        }
        // A failed referral call does not stop the chain; only the save is skipped.
        Status.ERROR -> {
            if (myPreferences.getLoggedInUser() != null) {
                if (myPreferences.getLoggedInUser()!!.id != 0) {
                    FetchRewardsApi(splashViewModel, myPreferences, navController)
                }else{
                    CallSiteSettingNavigation(myPreferences,navController,splashViewModel)
                }
            }else{
                CallSiteSettingNavigation(myPreferences,navController,splashViewModel)
            }
        }
        else -> {

        }
    }
}

/**
 * Fetches the restaurant whose id is stored in preferences. Progress is reported through onLoading
 * and the parsed Restaurant through onSuccess. The request starts once per entry into composition
 * because its effect is keyed to Unit.
 */
@Composable
fun FetchRestaurantDetail(
    splashViewModel: BaseViewModel,
    myPreferences: MyPreferences,
    onSuccess: (newCart: Restaurant) -> Unit,
    onLoading: (isLoading: Boolean) -> Unit,
    ) {
    val restaurantResponse = splashViewModel.fetchRestaurantDetail.collectAsState().value
    // With no stored user, the string template turns the null id into the text "null", which
    // customer_id then carries.
    LaunchedEffect(Unit) {
        splashViewModel.fetchRestaurantDetailApi(
            restaurantsId = myPreferences.getCurrentRestaurantId().toNonNullString(),
            customer_id = "${myPreferences.getLoggedInUser()?.id}",
            latitude = "",
            longitude = ""
        )
    }

    val context = LocalContext.current
    // These callbacks run in an effect keyed to the result, so they run once for each new result.
    LaunchedEffect(restaurantResponse) {
    when (restaurantResponse?.status) {
        Status.ERROR -> {
            onLoading(false)
            context.showCustomToast(restaurantResponse?.message.toNonNullString()
            )
        }
        Status.LOADING -> {
            onLoading(true)
        }
        Status.SUCCESS -> {
            onLoading(false)
            // A SUCCESS with null data clears loading but never calls onSuccess.
            val response = restaurantResponse?.data as Restaurant?
            if (response != null) {
                onSuccess(response)
            }
        }
        else -> {
            // A null result (nothing yet) and any other status also clear the loading indicator.
            onLoading(false)
        }
    }
    }
}

/**
 * Starts the rewards call once, then handles the result directly in the composition body rather
 * than in an effect. The save and the navigation check therefore repeat on every recomposition
 * while the result is unchanged. CallSiteSettingNavigation acts only while the splash is still the
 * current destination.
 */
@Composable
fun FetchRewardsApi(
    splashViewModel: BaseViewModel,
    myPreferences: MyPreferences,
    navController: NavController?,
) {
    val rewardsApiResult = splashViewModel.fetchRewards.collectAsState().value
    LaunchedEffect(Unit) {
        splashViewModel.fetchRewardsApi()
    }
    when (rewardsApiResult?.status) {
        Status.ERROR -> {
            CallSiteSettingNavigation(myPreferences,navController,splashViewModel)
        }
        Status.SUCCESS -> {
            // Points are saved before the navigation check, so they are in preferences whichever
            // route is chosen.
            val response = rewardsApiResult.data as Rewards?
            myPreferences.saveRewardPoint(response)
            CallSiteSettingNavigation(myPreferences,navController,splashViewModel)
        }
        else -> {}
    }
}

/**
 * Hands over to HandleNavigation only while the splash route is the current destination. As a
 * plain function, it can be called from composables and ordinary code alike.
 */
private fun CallSiteSettingNavigation(
    preferences: MyPreferences,
    navController: NavController?,
    model: BaseViewModel,
) {
    // A push's screen (MainActivity opens it over the splash at once) is left where it is.
    if (navController?.currentDestination?.route == NavigationItem.SPLASH.route) HandleNavigation(preferences, navController)
}

/**
 * Shows the logo and loader while driving the fetch chain. Result handlers run in the composition
 * body, not in effects. Each one sets the next flag and clears its own in the same pass, so a
 * result is acted on once even though recompositions keep reading the same StateFlow value.
 */
@Composable
fun SplashScreen(
    navController: NavController? = null,
    modifier: Modifier = Modifier,
    baseViewModel: BaseViewModel,
) {
    val context = LocalContext.current
    val myPreferences = MyApp.ourInstance.myPreferences

    // Flags to manage API call sequence
    var getSiteSetting by remember { mutableStateOf(false) }
    var fetchReferralsDetail by remember { mutableStateOf(false) }
    var fetchRewardsDetail by remember { mutableStateOf(false) }
    var getRestaurantsDetail by remember { mutableStateOf(false) }
    // Starts true, so the Stripe settings request is launched on the first composition alongside
    // the main chain.
    var fetchStripeSettingsApi by remember { mutableStateOf(true) }

    // All four results are collected up front, even for stages whose flag is off, so a handler
    // sees the latest value as soon as its flag is set.
    val siteSettingsDataState = baseViewModel.siteSetting.collectAsState().value
    val referralState = baseViewModel.fetchReferrals.collectAsState().value
    val rewardsApiResult = baseViewModel.fetchRewards.collectAsState().value
    val restaurantDetailState = baseViewModel.fetchRestaurantDetail.collectAsState().value

    LaunchedEffect(Unit) {
        // An id of "" or "0" means no stored restaurant. For example, "0" skips the detail call
        // and starts with site settings, while "12" fetches restaurant 12 first.
        if (myPreferences.getCurrentRestaurantId().toNonNullString() != "" && myPreferences.getCurrentRestaurantId().toNonNullString() != "0") {
            baseViewModel.fetchRestaurantDetailApi(
                restaurantsId = myPreferences.getCurrentRestaurantId().toNonNullString(),
                customer_id = "${myPreferences.getLoggedInUser()?.id}",
                latitude = "",
                longitude = ""
            )
            getRestaurantsDetail = true
        } else {
            baseViewModel.callSiteSettingApi()
            getSiteSetting = true
        }
    }

    if (getSiteSetting) {
        when (siteSettingsDataState?.status) {
            Status.SUCCESS -> {
                myPreferences.saveSiteSettings(siteSettingsDataState.data as SiteSettings?)

                MyApp.ourInstance.initPaymentConfig()
                baseViewModel.getReferralsApi()
                fetchReferralsDetail = true
                // Clearing the flag here stops the save and the referral call from repeating on
                // the next recomposition.
                getSiteSetting = false
            }

            // A failed site-settings call ends the chain: no later flag is set and no navigation
            // happens, so the splash stays on screen.
            Status.ERROR -> {
                getSiteSetting = false
            }

            else -> {}
        }
    }
    if (fetchReferralsDetail) {
        when (referralState?.status) {
            Status.SUCCESS -> {
                val response = referralState.data as Referral?
                myPreferences.saveReferral(response)

                // As in FetchReferrals, only a stored user with a nonzero id goes on to rewards;
                // anyone else is routed now.
                if (myPreferences.getLoggedInUser() != null) {
                    if (myPreferences.getLoggedInUser()!!.id != 0) {
                        baseViewModel.fetchRewardsApi()
                        fetchRewardsDetail = true
                    } else {
                        CallSiteSettingNavigation(myPreferences, navController, baseViewModel)
                    }
                } else {
                    CallSiteSettingNavigation(myPreferences, navController, baseViewModel)
                }

                fetchReferralsDetail = false
            }

            Status.ERROR -> {
                if (myPreferences.getLoggedInUser() != null) {
                    if (myPreferences.getLoggedInUser()!!.id != 0) {
                        baseViewModel.fetchRewardsApi()
                        fetchRewardsDetail = true
                    } else {
                        CallSiteSettingNavigation(myPreferences, navController, baseViewModel)
                    }
                } else {
                    CallSiteSettingNavigation(myPreferences, navController, baseViewModel)
                }
                fetchReferralsDetail = false
            }

            else -> {}
        }
    }

    if (fetchRewardsDetail) {
        when (rewardsApiResult?.status) {
            Status.SUCCESS -> {
                val response = rewardsApiResult.data as Rewards?
                myPreferences.saveRewardPoint(response)
                // Both outcomes end the chain by routing off the splash; only SUCCESS stores the
                // points.
                CallSiteSettingNavigation(myPreferences, navController, baseViewModel)
                fetchRewardsDetail = false
            }

            Status.ERROR -> {
                CallSiteSettingNavigation(myPreferences, navController, baseViewModel)
                fetchRewardsDetail = false
            }

            else -> {}
        }
    }

    if (getRestaurantsDetail) {
        when (restaurantDetailState?.status) {
            // On success the restaurant becomes the current one, and the chain continues with site
            // settings, joining the path taken when no restaurant was stored.
            Status.SUCCESS -> {
                val response = restaurantDetailState.data as Restaurant?
                myPreferences.setCurrentRestaurant(response)
                baseViewModel.callSiteSettingApi()
                getSiteSetting = true
                getRestaurantsDetail = false
            }

            // A failed restaurant fetch shows the message and ends the chain; site settings are
            // never requested, so the splash stays.
            Status.ERROR -> {
                getRestaurantsDetail = false
                context.showCustomToast(restaurantDetailState.message.toNonNullString()
                )
            }

            else -> {

            }
        }
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(PrimaryColor),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.img_sanis_logo),
            contentDescription = "App Logo",
            modifier = Modifier
                .fillMaxWidth()
                .height(170.dp)
        )

        // Loading Indicator
        IndeterminateDashedCircularLoader(
            modifier = Modifier
                .size(40.dp)
                .padding(top = 5.dp),
            strokeWidth = 4.dp,
            color = white,
            trackColor = white.copy(alpha = 0.5f),
            length = 6,
            size = 40.dp,
        )

        if (fetchStripeSettingsApi) {
            val stripeSettingsResult =
                baseViewModel.stripeSiteSetting.collectAsState().value
            // Keyed to Unit, this request fires once for as long as the block stays in
            // composition.
            LaunchedEffect(Unit) {
                baseViewModel.callStripeSiteSettingApi()
            }
            if (stripeSettingsResult != null) {
                when (stripeSettingsResult.status) {
                    else -> {}
                }
            }
        }
    }
}

/**
 * Sends the user to branch selection when no branch is stored, otherwise to the menu of the stored
 * restaurant. Either way, route and everything above it are removed from the back stack. If a
 * branch exists but the current entry is not RESUMED, nothing happens.
 */
fun CheckPostCodeAndOpenMainActivity(
    myPreferences: MyPreferences,
    navController: NavController?,
    route: String,
) {
    when {
        myPreferences.getBranchModel() == null -> navController?.navigate(NavigationItem.SELECTBRACH.route) {
            popUpTo(route) { inclusive = true }
        }

        // The menu route appends the stored id, so id 12 gives the menu route followed by "/12".
        navController?.currentBackStackEntry?.lifecycle?.currentState == Lifecycle.State.RESUMED -> navController.navigate(
            NavigationItem.RESTAURANT_MENU.route.plus("/${myPreferences.getCurrentRestaurantId()}")
        ) {
            popUpTo(route) { inclusive = true }
        }
    }
}


/**
 * Chooses the first screen after the splash. If the intro is not skipped, it opens onboarding.
 * With no user, it runs the branch/menu check when login was skipped, or opens auth selection
 * otherwise. With a user, it runs the check if first name, username and mobile are all non-empty
 * or the profile step was skipped, and opens profile editing otherwise.
 */
fun HandleNavigation(myPreferences: MyPreferences, navController: NavController?) {
    if (myPreferences.isIntroSkipped()) {
        if (myPreferences.getLoggedInUser() == null) {
            if (myPreferences.isLoginSkipped()) {
                CheckPostCodeAndOpenMainActivity(
                    myPreferences,
                    navController,
                    NavigationItem.SPLASH.route
                )
            } else {
                if (navController != null) {
                    // launchSingleTop stops a second auth-selection entry from being stacked if
                    // this runs again.
                    navController?.navigate(NavigationItem.AUTH_SELECTION.route) {
                        popUpTo(NavigationItem.SPLASH.route) {
                            inclusive = true
                        }
                        launchSingleTop = true
                    }
                }
            }
        } else {
            var isPost = true
            val user = myPreferences.getLoggedInUser()
            // One empty field is enough: a user with a name and username but an empty mobile
            // counts as incomplete.
            if (user?.first_name.isNullOrEmpty() || user?.username.isNullOrEmpty() || user?.mobile.isNullOrEmpty())
                isPost = false
            if (isPost) {
                CheckPostCodeAndOpenMainActivity(
                    myPreferences,
                    navController,
                    NavigationItem.SPLASH.route
                )
            } else {
                // Only an explicit true skips the profile step.
                if (myPreferences.getSkipProfile() == true) {
                    CheckPostCodeAndOpenMainActivity(
                        myPreferences,
                        navController,
                        NavigationItem.SPLASH.route
                    )
                } else {
                    // The splash is popped inclusively, so going back from profile editing does
                    // not return to it.
                    navController?.navigate(NavigationItem.PROFILE_EDIT.route.plus("/true")) {
                        popUpTo(NavigationItem.SPLASH.route) {
                            inclusive = true
                        }
                        launchSingleTop = true
                    }
                }
            }
        }
    } else {
        if (navController != null) {
            navController?.navigate(NavigationItem.ONBOARD_SCREEN.route) {
                popUpTo(NavigationItem.SPLASH.route) {
                    inclusive = true
                }
            }
        }
    }
}

/**
 * Pushes the update screen without popping anything, so the current screen stays beneath it on the
 * back stack.
 */
fun showUpdateVersion(navController: NavController?) {
    navController?.navigate(NavigationItem.APP_UPDATE.route)
}
