/*
 * Hosts the app's single Compose tree: a nav host with a snackbar layer, an animated bottom bar
 * shown only on some routes, and a socket-disconnect dialog. Flows from SnackbarManager and
 * SocketEventHandler drive the snackbar and the dialog. Local broadcasts for internet state,
 * session end and cart count are registered in one DisposableEffect and removed when it is
 * disposed. The bar's measured height is kept in state so the snackbar sits above the bar and
 * callers can read it. On launch, the intent's destination extras pick a first screen, and a
 * logged-in user's push token is sent once.
 */
package com.alvarix.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.alvarix.R
import com.alvarix.compose_collapsing_app_bar.toDp
import com.alvarix.network.WifiService
import com.alvarix.utils.INTERNET_RECEIVER
import com.alvarix.utils.IS_HAS_THE_INTERNET
import com.alvarix.service.SnackbarManager
import com.alvarix.ui.app_navigation.AppNavHost
import com.alvarix.ui.app_navigation.NavigationItem
import com.alvarix.ui.common_widget.SocketErrorDialog
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.home.loadCartCount
import com.alvarix.ui.theme.GogrubsTheme
import com.alvarix.ui.theme.redE41332
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.white
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.alvarix.data.ApiResult.Status

/**
 * Single activity whose whole UI comes from MainContent; Hilt injects its dependencies, including
 * the view model below.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    // Measured height of the bottom bar, in pixels; state, so what reads it follows the bar
    private var height by mutableIntStateOf(0)

    /**
     * Read-only view of the measured bar height in pixels; it keeps the last measured value even
     * after the bar is hidden.
     */
    val bottomNavigationHeight: Int
        get() = height

    /**
     * Obtained through viewModels(), so the instance outlives configuration changes; the same
     * instance is passed into AppNavHost, so screens and this activity share its state, such as
     * isHomeRendered.
     */
    private val baseViewModel: BaseViewModel by viewModels()


    /**
     * Sets the incoming context's font scale to 1.0 before the base class attaches it; a null
     * context is passed on unchanged, because the safe calls skip the assignment.
     */
    override fun attachBaseContext(newBase: Context?) {
        val configuration = newBase?.resources?.configuration
        configuration?.fontScale = 1.0f
        super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // Lets content draw behind the system bars; the Surface below then pads by the
            // systemBars insets, so content still stays clear of them.
            WindowCompat.setDecorFitsSystemWindows(window, false)
            MainContent()
        }
    }


    /**
     * Builds the screen and wires every listener; all of its state lives in remember blocks, so it
     * keeps its values across recompositions but not across activity recreation.
     */
    @Composable
    private fun MainContent() {


        val navController = rememberNavController()
        // Read once from the launching intent and remembered; a later intent does not change these
        // values while this composition lives.
        val destination =
            remember { mutableStateOf(intent.getStringExtra("destination")) }
        val orderId = remember { mutableStateOf(intent.getStringExtra("order_id")) }

        val stackEntry = navController.currentBackStackEntryAsState()

        // Null until the nav graph has a current entry; every route check below reads this value.
        val route =
            stackEntry.value?.destination?.route

        val homeRendered = baseViewModel.isHomeRendered

        val showDialogForDC = remember { mutableStateOf(false) }

        // The socket service asks for the disconnected dialog through SocketEventHandler.
        LaunchedEffect(Unit) {
            SocketEventHandler.showDialogFlow.collect { showDialogForDC.value = it }
        }

        val snackbarHostState = remember { SnackbarHostState() }

        LaunchedEffect(Unit) {
            // showSnackbar suspends until the shown snackbar is dismissed, so queued messages
            // appear one at a time, in the order they were sent.
            SnackbarManager.messages.collect { message ->
                snackbarHostState.showSnackbar(message)
            }
        }

        val isHomeRendered by homeRendered

        // Recomputed only when the route or the home-rendered flag changes. On the home route, the
        // bar waits for the home screen to report it has rendered. Other routes match by prefix,
        // so a route such as the menu route followed by "/{RESTAURANT_ID}" still shows the bar.
        val showBottomBar = remember(route, isHomeRendered) {
            if (route.toNonNullString().startsWith(NavigationItem.HOMEPAGE.route)) {
                isHomeRendered
            } else {
                route.toNonNullString().startsWith(NavigationItem.ORDER_HISTORY.route) ||
                    route.toNonNullString().startsWith(NavigationItem.ProfileScreen.route) ||
                    route.toNonNullString().startsWith(NavigationItem.RESTAURANT_MENU.route)
            }
        }

        // For showing cart count on nav bar
        val cartCount = remember {
            mutableIntStateOf(0)
        }
        // Counted again on each screen change; "+" and "-" on the menu send CART_COUNT (below).
        LaunchedEffect(route) { cartCount.intValue = withContext(Dispatchers.IO) { loadCartCount() } }

        val launcher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.RequestPermission()
        ) {

        }

        // Order matters: positions 0 to 3 are home, basket, receipts and profile, and activeIndex
        // below selects by this position. Each button uses the same icon for both of its painters
        // and has an empty label.
        val buttons = listOf(
            ButtonData(
                "",
                painterResource(R.drawable.ic_home_new),
                painterResource(id = R.drawable.ic_home_new)
            ),
            ButtonData(
                "",
                painterResource(R.drawable.ic_basket_new),
                painterResource(id = R.drawable.ic_basket_new)
            ),
            ButtonData(
                "",
                painterResource(R.drawable.ic_receipt),
                painterResource(id = R.drawable.ic_receipt)
            ),
            ButtonData(
                "",
                painterResource(R.drawable.ic_profile_new),
                painterResource(id = R.drawable.ic_profile_new)
            )

        )

        if (showDialogForDC.value) {
            // Dismiss only hides the dialog. Retry hides it, stops the socket service if a stop
            // callback was set (the safe call skips a null one), then restarts the app from the
            // current activity.
            SocketErrorDialog(
                title = "Disconnected",
                message = "The sync process has been interrupted...",
                onDismiss = {
                    showDialogForDC.value = false
                },
                onRetry = {
                    showDialogForDC.value = false
                    // Stop Service
                    SocketEventHandler.stopServiceAndSocket?.invoke()
                    // Rebirth App
                    MyApp.ourInstance.triggerRebirth(MyApp.ourInstance.currentActivity)
                }
            )
        }

        GogrubsTheme(false, false) {

            Surface(
                modifier = Modifier
                    .fillMaxSize()
                    .background(white)
                    .padding(WindowInsets.systemBars.asPaddingValues())
            ) {
                // Runs on every recomposition of this Surface, so it logs more often than the
                // route actually changes.
                Log.e("TAG", "onCreate: Screen route : ${stackEntry.value?.destination?.route}")

                // Asks for notification permission only on Android 13+, only on the menu route of
                // the restaurant stored as current, and only if it is not yet granted: once each
                // time that route's entry is reached, not on every recomposition.
                LaunchedEffect(stackEntry.value) {
                    if (stackEntry.value?.destination?.route == NavigationItem.RESTAURANT_MENU.route + "/{RESTAURANT_ID}" &&
                        stackEntry.value?.arguments?.getString("RESTAURANT_ID") == MyApp.ourInstance.myPreferences.getCurrentRestaurantId() &&
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                        ContextCompat.checkSelfPermission(
                            this@MainActivity,
                            android.Manifest.permission.POST_NOTIFICATIONS
                        ) != android.content.pm.PackageManager.PERMISSION_GRANTED
                    ) {
                        launcher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
                    }
                }

                // Children stack in order: the nav host fills the screen, the snackbar host sits
                // above it, and the bottom bar is drawn last, over the content at the bottom.
                Box {
                    AppNavHost(
                        modifier = Modifier.fillMaxSize(),
                        navController = navController,
                        baseViewModel = baseViewModel
                    )

                    // Bottom padding is the measured bar height plus 12 dp. For example, a 168 px
                    // bar at density 3 gives 56 dp + 12 dp = 68 dp, keeping snackbars clear of the
                    // bar.
                    SnackbarHost(
                        hostState = snackbarHostState,
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .padding(bottom = height.toDp() + 12.dp)
                    )

                    if (showBottomBar) {
                        println("isHomeRendered $isHomeRendered")
                        // onGloballyPositioned writes the height state after each layout; because
                        // height is state, this recomposes the snackbar padding whenever the bar's
                        // size changes.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .onGloballyPositioned { height = it.size.height }
                                .background(tranparent, RoundedCornerShape(12.dp))
                                .padding(start = 16.dp, end = 16.dp)
                                .align(Alignment.BottomCenter)
                        ) {
                            BottomAppBar(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(
                                        tranparent,
                                        RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
                                    )
                                    .padding(bottom = 12.dp)
                                    .align(Alignment.BottomCenter),
                                containerColor = tranparent
                            ) {
                                // Exact match on the route string. Profile selects position 3,
                                // order history selects position 2, and every other route,
                                // including menu routes that carry an argument, highlights home.
                                val index = when (stackEntry.value?.destination?.route) {
                                    NavigationItem.ProfileScreen.route -> 3
                                    NavigationItem.ORDER_HISTORY.route -> 2
                                    else -> 0
                                }
                                // cartCount is read from state here, so broadcasts and the
                                // per-route reload both update the badge without any other wiring.
                                AnimatedNavigationBar(
                                    navController = navController,
                                    buttons = buttons,
                                    barColor = redE41332,
                                    cartCount = cartCount.intValue,
                                    circleColor = tranparent,
                                    selectedColor = white,
                                    activeIndex = index,
                                    unselectedColor = white.copy(alpha = 0.5f)
                                )
                            }
                        }
                    }
                }

                Column {
                    // Checked on each recomposition; the effect inside starts only while a
                    // logged-in user exists, and LaunchedEffect(Unit) sends the token once for as
                    // long as this branch stays composed.
                    if (MyApp.ourInstance.myPreferences.getLoggedInUser() != null) {
                        // LiveData from the view model, turned into Compose state, so a new result
                        // recomposes this block.
                        val updateFcm by baseViewModel.updateFcm.observeAsState()

                        LaunchedEffect(Unit) {
                            baseViewModel.callUpdateFCMToken(
                                MyApp.ourInstance.myPreferences.getLoggedInUser()?.id.toString(),
                                MyApp.ourInstance.myPreferences.getUserFCMToken().toString()
                            )
                        }

                        // Only a SUCCESS result is logged; any other status, or no result yet,
                        // does nothing.
                        if (updateFcm != null) {
                            when (updateFcm?.status) {
                                Status.SUCCESS -> Log.e("UPDATE TOKEN::", updateFcm?.data.toString())
                                else -> {}
                            }
                        }
                        Log.e(
                            "FCM TOKEN device Id::",
                            MyApp.ourInstance.myPreferences.getUserFCMToken().toString()
                        )
                    }
                }

                val context = LocalContext.current

                // Keyed on the context, so receivers and the network callback are registered once
                // for this composition and removed in onDispose; a new context would dispose them
                // and register them again.
                DisposableEffect(context) {
                    val internetReceiver = object : BroadcastReceiver() {
                        override fun onReceive(context: Context, intent: Intent) {
                            // The extra defaults to true, so an intent without it never triggers
                            // navigation; only an explicit false opens the no-internet screen.
                            if (!intent.getBooleanExtra("IS_HAS_THE_INTERNET", true)) {
                                navController.navigate(NavigationItem.NoInternNet.route)
                            }
                        }
                    }

                    val sessionReceiver = object : BroadcastReceiver() {
                        override fun onReceive(context: Context, intent: Intent) {
                            if (!intent.getBooleanExtra("session_out", false)) {
                                MyApp.ourInstance.myPreferences.logout()
                                navController.popBackStack()
                                navController.navigate(NavigationItem.Login.route)
                            }
                        }
                    }

                    val cartCountReceiver = object : BroadcastReceiver() {
                        override fun onReceive(context: Context, intent: Intent) {
                            // COUNT arrives as a string; a non-empty value such as "3" sets the
                            // badge to 3, and an absent or empty value leaves the count unchanged.
                            val count = intent.getStringExtra("COUNT")
                            Log.e("TAG", "MainActivityCount $count")
                            if (count.toNonNullString() != "") {
                                cartCount.intValue = count!!.toInt()
                            }
                        }
                    }

                    // Open the screen requested by the launching intent
                    if (destination.value.toNonNullString() != "") {
                        // Matching ignores case. orderView and trackOrder also need a non-empty
                        // order id: with destination "trackOrder" and order_id "42", the app opens
                        // the track-order route followed by "/42". Without an id, no branch
                        // navigates. This runs once, when the effect first starts.
                        if (destination.value.equals("orderView", true) &&
                            orderId.value.toNonNullString() != ""
                        ) {
                            navController.navigate(NavigationItem.RECEIPT.route + "/" + orderId.value)
                        } else if (destination.value.equals("trackOrder", true) &&
                            orderId.value.toNonNullString() != ""
                        ) {
                            navController.navigate(NavigationItem.TRACK_ORDER.route + "/" + orderId.value)
                        } else if (destination.value.equals("reservation_history", true)) {
                            navController.navigate(NavigationItem.BOOKING_HISTORY.route)
                        } else if (destination.value.equals("restaurant_chat", true)) {
                            navController.navigate(NavigationItem.ChatToRestaurantScreen.route)
                        } else if (destination.value.equals("alrovik_chat_window", true)) {
                            navController.navigate(NavigationItem.ChatScreen.route)
                        }
                    }

                    // WifiService tells the internet receiver when the default network is lost or back.
                    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    // Both callbacks report WifiService's current online check rather than
                    // inferring state from the event, so a lost network while another one remains
                    // still reports the actual status.
                    val networkCallback = object : ConnectivityManager.NetworkCallback() {
                        override fun onAvailable(network: Network) = sendInternetState()
                        override fun onLost(network: Network) = sendInternetState()
                        private fun sendInternetState() {
                            LocalBroadcastManager.getInstance(context).sendBroadcast(
                                Intent(INTERNET_RECEIVER).putExtra(IS_HAS_THE_INTERNET, WifiService.instance.isOnline())
                            )
                        }
                    }
                    // Tracks only the default network; the callback stays registered until
                    // onDispose removes it.
                    connectivityManager.registerDefaultNetworkCallback(networkCallback)

                    LocalBroadcastManager.getInstance(context)
                        .registerReceiver(internetReceiver, IntentFilter("INTERNET_RECEIVER"))
                    LocalBroadcastManager.getInstance(context)
                        .registerReceiver(sessionReceiver, IntentFilter("session_out"))
                    LocalBroadcastManager.getInstance(context)
                        .registerReceiver(cartCountReceiver, IntentFilter("CART_COUNT"))

                    // Removes all four registrations made above, so neither the callbacks nor the
                    // receivers outlive the composition that captured navController and cartCount.
                    onDispose {
                        connectivityManager.unregisterNetworkCallback(networkCallback)
                        LocalBroadcastManager.getInstance(context).unregisterReceiver(internetReceiver)
                        LocalBroadcastManager.getInstance(context).unregisterReceiver(sessionReceiver)
                        LocalBroadcastManager.getInstance(context).unregisterReceiver(cartCountReceiver)
                    }
                }
            }
        }
    }

}
