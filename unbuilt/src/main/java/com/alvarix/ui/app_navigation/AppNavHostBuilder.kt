package com.alvarix.ui.app_navigation

import android.net.Uri
import android.util.Log
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.alvarix.base.BaseViewModel
import com.alvarix.model.NavAnimationConfig
import com.alvarix.ui.online_basket.CartViewModel
import com.google.gson.Gson
import kotlinx.serialization.json.Json

/**
 * Registers every destination of the app's navigation graph.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
internal fun NavGraphBuilder.appNavHostBuilder(
    navController: NavHostController,
    baseViewModel: BaseViewModel,
    cartViewModel: CartViewModel,
    sharedTransitionScope: SharedTransitionScope,
) {
    composable(
        route = NavigationItem.SPLASH.route,
    ) {
        SplashScreenUI(
            navController,
            baseViewModel
        )
    }
    composable(
        route = NavigationItem.AUTH_SELECTION.route ,
    ) {
        // Inside composable content, `this` is the destination's AnimatedContentScope. Paired with
        // sharedTransitionScope, it lets the screen join shared-element transitions with other
        // destinations that receive the same pair.
        AuthSelectionScreen(
            sharedTransitionScope,
            this,
            navController
        )
    }
    composable(
        route = NavigationItem.ONBOARD_SCREEN.route,
    ) {
        OnboardingScreenUI(navController)
    }




    composable(
        route = NavigationItem.LoginLanding.route,
    ) {
        LoginLandingScreen(
            sharedTransitionScope,
            this,
            navController
        )
    }

    composable(
        route = NavigationItem.Login.route,
    ) {
        LoginScreen(
            sharedTransitionScope,
            this,
            navController
        )
    }

    composable(
        route = NavigationItem.SELECTBRACH.route,
    ) {
        SelectBranchScreen(
            sharedTransitionScope,
            this,
            navController
        )
    }

    // NavType.BoolType parses only "true" or "false" in this segment. Any other text in the
    // navigate string fails to parse.
    composable(
        route = NavigationItem.SIGNUP.route + "/{FROM_BASKET}",
        arguments = listOf(navArgument("FROM_BASKET") {
            type = NavType.BoolType
        })

    ) {
        SignupScreen(navController)

    }

    composable(
        route = NavigationItem.FORGETPASSWORD.route + "/{FROM_BASKET}",
        arguments = listOf(navArgument("FROM_BASKET") {
            type = NavType.BoolType
        })
    ) {
        ForgetPasswordScreen(
            sharedTransitionScope,
            this,
            navController
        )

    }

    // None of these placeholders has a navArgument entry, so Navigation reads all three as
    // strings. Each value fills exactly one path segment, so a value containing '/' must be
    // encoded by the caller.
    composable(
        route = NavigationItem.VERIFYPASSWORD.route + "/{emailAddress}/{userId}/{FROM_BASKET}"
    ) {
        VerifyPasswordScreen(
            sharedTransitionScope,
            this,
            navController
        )

    }

    composable(
        route = NavigationItem.RESETPASSWORD.route + "/{userId}/{FROM_BASKET}"
    ) {
        ResetPasswordScreen(navController)

    }

    composable(
        route = NavigationItem.CHANGE_PASSWORD_SUCCESS.route + "/{FROM_BASKET}"
    ) {
        ChangePasswordSuccessScreen(navController)
    }

    composable(
        route = NavigationItem.APP_TUTORIAL.route,
    ) {
        AppTutorialScreen(navController)
    }

    composable(
        route = NavigationItem.POST_CODE_INSTRUCTION.route,
    ) {
        PostCodeInstructionScreen(navController = navController)
    }

    composable(
        route = NavigationItem.POST_CODE.route,
    ) {
        PostCodeScreen(navController)
    }

    composable(
        route = NavigationItem.HOMEPAGE.route,
    ) {
        HomePage(navController, cartViewModel)

    }

    // Both placeholders are undeclared, so cuisine_id and cuisine_name arrive as strings even if
    // they look numeric.
    composable(
        route = NavigationItem.RESTAURANTLIST.route + "/{cuisine_id}/{cuisine_name}",
    ) {
        RestaurantList(
            navController, baseViewModel = baseViewModel,

            )
    }

    composable(
        route = NavigationItem.EXPLORE.route,
    ) {
        ExploreScreen(navController)
    }
    composable(
        route = NavigationItem.DINEINPAGE.route + "/{PageType}",
        arguments = listOf(navArgument("PageType") {
            type = NavType.StringType
        })
    ) {
        DineInPage(navController)
    }


    composable(
        route = NavigationItem.RESERVATION_CONFIRM_SUCCESS.route + "/{restaurantName}/{guest}",
        arguments = listOf(
            navArgument("restaurantName") {
                type = NavType.StringType
            },
            navArgument("guest") {
                type = NavType.StringType
            }
        )
    ) { entry ->
        val restaurantName = entry.arguments!!.getString("restaurantName")
        val guest = entry.arguments!!.getString("guest")


        // navigate is called without options, so both targets are pushed on top of this
        // confirmation and Back returns here.
        ReservationConfirmedUI(

            onClickFindRestaurant = {


                navController.navigate(
                    NavigationItem.SELECTBRACH.route,
                )

            },
            onClickViewBooking = {


                navController.navigate(NavigationItem.BOOKING_HISTORY.route)

            },
            onClickAdd = { }
        )
    }

    composable(
        route = NavigationItem.DienInConfirmScreen.route + "/{dienInRestaurantModel}",
        arguments = listOf(navArgument("dienInRestaurantModel") {
            type = NavType.StringType
        })
    ) {
        // A missing argument returns early, so this destination shows nothing instead of crashing.
        val jsonModel = it.arguments?.getString("dienInRestaurantModel")
            ?: return@composable
        // The navigating side percent-encodes the JSON so that characters like '/' cannot split it
        // across path segments. Uri.decode restores it before Gson parses it, and malformed JSON
        // makes fromJson throw.
        val decodedUrl = Uri.decode(jsonModel)
        val dienInRestaurantModel =
            Gson().fromJson(decodedUrl, DienInRestaurantModel::class.java)
        DineInConfirmScreen(navController, dienInRestaurantModel)
    }

    // This is a 1500 ms fade in and out, passed only to the restaurant menu route below. The
    // basket config repeats the same values separately, so changing one does not change the other.
    val navAnimationConfig = NavAnimationConfig(
        enterTransition = { fadeIn(tween(1500)) },
        exitTransition = { fadeOut(tween(1500)) },
    )

    // Only this route and the online basket route get an explicit fade config. The other
    // setComposable calls leave navAnimationConfig out.
    setComposable(
        route = NavigationItem.RESTAURANT_MENU.route + "/{RESTAURANT_ID}",
        arguments = listOf(navArgument("RESTAURANT_ID") {
            type = NavType.StringType
        }),
        navAnimationConfig = navAnimationConfig
    ) {
        val restaurantId = it.arguments!!.getString("RESTAURANT_ID")
        RestaurantMenu(
            navController,
            restaurantId,
            cartViewModel = cartViewModel,

        )


    }

    setComposable(
        route = NavigationItem.DineInMenuScreen.route + "/{dienInRestaurantModel}/{orderObject}",
        arguments = listOf(
            navArgument("dienInRestaurantModel") {
                type = NavType.StringType
            },
            navArgument("orderObject") {
                type = NavType.StringType
            }
        )
    ) {
        // If either argument is missing, nothing is shown. Both must be present before any parsing
        // happens.
        val jsonRestaurant = it.arguments?.getString("dienInRestaurantModel") ?: return@setComposable
        val jsonOrder = it.arguments?.getString("orderObject") ?: return@setComposable

        val decodedRestaurant = Uri.decode(jsonRestaurant)
        val decodedOrder = Uri.decode(jsonOrder)

        val dienInRestaurantModel =
            Gson().fromJson(decodedRestaurant, DienInRestaurantModel::class.java)
        val orderObject = Gson().fromJson(decodedOrder, OrderCreateModel::class.java)

        DineInMenuScreen(
            navController = navController,
            dienInRestaurantModel = dienInRestaurantModel,
            orderObject = orderObject,
        )
    }

    setComposable(
        route = NavigationItem.DineInHistoryScreen.route + "/{dienInRestaurantModel}",
        arguments = listOf(navArgument("dienInRestaurantModel") {
            type = NavType.StringType
        })
    ) {
        val jsonModel = it.arguments?.getString("dienInRestaurantModel")
            ?: return@setComposable
        val decodedUrl = Uri.decode(jsonModel)
        val dienInRestaurantModel =
            Gson().fromJson(decodedUrl, DienInRestaurantModel::class.java)
        DineInHistoryScreen(navController, dienInRestaurantModel)
    }

    setComposable(
        route = NavigationItem.DineInMenuSearchScreen.route + "/{RESTAURANT}/{BUSINESS_ID}/{orderObject}",
        arguments = listOf(
            navArgument("RESTAURANT") {
                type = NavType.StringType
            },
            navArgument("BUSINESS_ID") {
                type = NavType.StringType
            },
            navArgument("orderObject") {
                type = NavType.StringType
            }
        )
    ) {

        val restaurant = it.arguments!!.getString("RESTAURANT")
        val businessId = it.arguments!!.getString("BUSINESS_ID")
        val jsonOrderObject = it.arguments!!.getString("orderObject")

        // This route parses with kotlinx.serialization and does not call Uri.decode first, so the
        // route must carry JSON that decodeFromString can read into OrderCreateModel as it stands.
        // Malformed JSON throws here. A missing value gives a null order rather than an exception.
        val order = jsonOrderObject?.let { jsonStr ->
            Json.decodeFromString<OrderCreateModel>(jsonStr)
        }

        // businessId is unwrapped with !!, so a bundle without BUSINESS_ID throws here. restaurant
        // is handed on as the raw string, without decoding or parsing.
        DinIn_Menu_SearchScreen(
            navController,
            restaurant,
            businessId!!,
            orderObject = order

        )

    }


    setComposable(
        route = NavigationItem.RESTAURANT_SEARCH.route + "/{RESTAURANT_LIST}/{CUISINE_LIST}",
        arguments = listOf(
            navArgument("RESTAURANT_LIST") {
                type = NavType.StringType
            },
            navArgument("CUISINE_LIST") {
                type = NavType.StringType
            },
        )
    ) {
        // split never returns an empty list (an empty argument gives one empty element), so this
        // guard always passes and the three cleanup calls always run on the same mutable list, in
        // this order. For example, "a,b" becomes ["a", "b"] before cleanup.
        val restaurant =
            it.arguments!!.getString("RESTAURANT_LIST")!!.split(",").toMutableList()
        if (restaurant.isNotEmpty()) {
            removeHyphen(restaurant)
            removeLeft(restaurant)
            removeRight(restaurant)
        }

        var cuisine =
            it.arguments!!.getString("CUISINE_LIST")!!.split(",").toMutableList()
        if (cuisine.isNotEmpty()) {
            removeHyphen(cuisine)
            removeLeft(cuisine)
            removeRight(cuisine)
        }
        RestaurantScreens.RestaurantSearchScreen(
            restaurant,
            navController
        )

    }

    // The caller must percent-encode all four segments. Each is decoded and parsed into its own
    // model, and the names here must match the ones used when the route string is built.
    composable(
        route = NavigationItem.DINEIN_BASKET.route + "/{selected_order_items}/{RESTAURANT}/{created_order}/{order_model}",
        arguments = listOf(navArgument("selected_order_items", builder = {
            this.type = NavType.StringType
        }), navArgument("RESTAURANT", builder = {
            this.type = NavType.StringType
        }), navArgument("created_order", builder = {
            this.type = NavType.StringType
        }), navArgument("order_model", builder = {
            this.type = NavType.StringType
        }))

    ) {
        val orderObjectJson =
            Uri.decode(it.arguments!!.getString("selected_order_items"))
        val restaurant = Uri.decode(it.arguments!!.getString("RESTAURANT"))
        val createdOrderJson =
            Uri.decode(it.arguments!!.getString("created_order"))
        val orderModelJson =
            Uri.decode(it.arguments!!.getString("order_model"))

        val orderObject = Gson().fromJson(orderObjectJson, OrderItemList::class.java)
        val createdOrder =
            Gson().fromJson(createdOrderJson, OrderCreateModel::class.java)
        val orderModel =
            Gson().fromJson(orderModelJson, DienInRestaurantModel::class.java)

        DineInSelectedItemBasket(
            navController,
            orderObjectItems = orderObject,
            restaurant = restaurant,
            createdOrder = createdOrder,
            orderModel = orderModel
        )
    }

    composable(
        route = NavigationItem.ReviewScreen.route + "/{RESTAURANT}",
        arguments = listOf(
            navArgument("RESTAURANT") {
                type = NavType.StringType
            },
        )
    ) {
        val restaurant = it.arguments!!.getString("RESTAURANT")
        // RESTAURANT is passed as the raw string. The !! throws if the bundle has no value for it.
        RestaurantScreens.ReviewScreen(restaurant!!, navController)
    }

    // Same timings as navAnimationConfig but a separate instance, so the basket transition can be
    // tuned on its own.
    val basketAnimationConfig = NavAnimationConfig(
        enterTransition = { fadeIn(tween(1500)) },
        exitTransition = { fadeOut(tween(1500)) },
    )

    setComposable(
        route = NavigationItem.ONLINE_ORDER_BASKET.route + "/{selectedOrder}/{from_screen_name}",
        arguments = listOf(navArgument("selectedOrder") {
            type = NavType.StringType
        }, navArgument("from_screen_name") {
            type = NavType.StringType
        }),
        navAnimationConfig = basketAnimationConfig
    ) {
        val jsonSelectedOrder = it.arguments!!.getString("selectedOrder")
        val decodedUrl_cartItems = Uri.decode(jsonSelectedOrder)
        // The selected cart travels as percent-encoded JSON and is parsed into CartItems.
        // from_screen_name must be present, because it is unwrapped with !! below.
        val cartItemsModel = Gson().fromJson(decodedUrl_cartItems, CartItems::class.java)
        val from_screen_name = it.arguments!!.getString("from_screen_name")

        BasketScreen(
            navController,
            cartViewModel = cartViewModel,
            deliveryAddressModel = cartItemsModel,
            fromScreenName = from_screen_name!!
        )
    }


    composable(
        route = NavigationItem.ONLINE_ORDER_BASKET_Checkout.route + "/{selectedOrder}/{from_screen_name}",
        arguments = listOf(navArgument("selectedOrder") {
            type = NavType.StringType
        },
            navArgument("from_screen_name") {
                type = NavType.StringType
            })
    ) {
        val jsonSelectedOrder = it.arguments!!.getString("selectedOrder")
        val decodedUrl_cartItems = Uri.decode(jsonSelectedOrder)
        // The checkout route takes the same two arguments as the basket route, and they are
        // decoded the same way, so the same argument values can be appended to either route.
        val cartItemsModel = Gson().fromJson(decodedUrl_cartItems, CartItems::class.java)
        val from_screen_name = it.arguments!!.getString("from_screen_name")
        OnlinePaymentOptionScreen(
            navController = navController,
            deliveryAddressModel = cartItemsModel,
            fromScreenName = from_screen_name!!,
            cartViewModel = cartViewModel,
        )
    }

    setComposable(
        route = NavigationItem.CARTCHECKOUT.route,

        ) {
        CartCheckoutScreen(navController, cartViewModel)
    }

    // These values are query parameters, so they are matched by name and their order in the
    // navigate string does not matter.
    setComposable(
        route = NavigationItem.ORDER_CONFIRMATION.route + "?ORDER_ID={ORDER_ID}&MESSAGE={MESSAGE}&ORDERSTATUSID={ORDERSTATUSID}",
        arguments = listOf(
            navArgument("ORDER_ID") {
                type = NavType.StringType
            },
            navArgument("MESSAGE") {
                type = NavType.StringType
            },
            navArgument("ORDERSTATUSID") {
                type = NavType.StringType
            },
        ),
    ) {
        PlaceOrderSuccessScreen(
            cartViewModel = cartViewModel,
            navController = navController
        )
    }

    composable(
        route = NavigationItem.TRACK_ORDER.route + "/{ORDER_ID}",
        arguments = listOf(navArgument("ORDER_ID") {
            type = NavType.StringType
        },)
    ) {
        TrackOrderScreen(
            sharedTransitionScope,
            this,
            navController
        )
    }

    composable(
        route = NavigationItem.ORDER_HISTORY.route,
    ) {
        OrderHistoryScreen(
            sharedTransitionScope,
            this,
            navController,
            baseViewModel
        )
    }

    composable(
        route = NavigationItem.BOOKING_HISTORY.route,
    ) {
        BookingHistoryScreen(navController)
    }

    composable(
        route = NavigationItem.SEARCH.route + "/{RESTAURANT_LIST}/{RESTAURANT}/{selectedOrder}",
        arguments = listOf(navArgument("RESTAURANT_LIST") {
            type = NavType.StringType
        }, navArgument("RESTAURANT") {
            type = NavType.StringType
        }, navArgument("selectedOrder") {
            type = NavType.StringType
        }),
        content = {


            val restaurant_list = it.arguments!!.getString("RESTAURANT_LIST")!!
            val restaurantInfo = it.arguments!!.getString("RESTAURANT")!!

            SearchScreen(
                restaurant_list, restaurantInfo,navController,baseViewModel= baseViewModel
            )

        })
    composable(
        route = NavigationItem.RECEIPT.route + "/{ORDER_ID}",
        arguments = listOf(navArgument("ORDER_ID") {
            type = NavType.StringType
        }),
    ) {

        ReceiptScreen(
            sharedTransitionScope = sharedTransitionScope,
            animationVisibility = this,
            navHostController = navController
        )
    }
    composable(
        route = NavigationItem.VERIFY_EMAIL.route + "/{PAGE_TYPE}/{PHONE}/{is_from_screen}",
        arguments = listOf(
            navArgument("PAGE_TYPE") {
                type = NavType.StringType
            },
            navArgument("PHONE") {
                type = NavType.StringType
            },
            navArgument("is_from_screen") {
                type = NavType.StringType
            },
        ),
    ) {
        VerifyEmailScreen(nController = navController)
    }

    composable(
        route = NavigationItem.APP_UPDATE.route,
    ) {
        AppUpdateScreen(navController)
    }

    composable(
        route = NavigationItem.NoInternNet.route,
    ) {
        NoInternetConnectionUI(
            navController,
            onClickTryAgain = {
            }
        )
    }

    // Like FROM_BASKET, FROM_LOGIN is a BoolType path segment, so the route must be built with
    // "true" or "false".
    composable(
        route = NavigationItem.PROFILE_EDIT.route + "/{FROM_LOGIN}",
        arguments = listOf(navArgument("FROM_LOGIN") {
            type = NavType.BoolType
        })
    ) {
        ProfileEditSheet(nController = navController)
    }

    composable(
        route = NavigationItem.ProfileScreen.route,
    ) {
        ProfileScreen(
            sharedTransitionScope = sharedTransitionScope,
            animationVisibility = this,
            navController = navController
        )
    }

    composable(
        route = NavigationItem.PROFILE_EDIT_DIALOG.route,
    ) {
        ProfileEditDialog(
            sharedTransitionScope = sharedTransitionScope,
            animationVisibility = this,
            navController = navController
        )
    }

    composable(
        route = NavigationItem.MyFavouriteScreen.route,
    ) {
        MyFavouriteScreen(navController)
    }


    composable(
        route = NavigationItem.SettingScreen.route,
    ) {

        SettingScreen(navController,baseViewModel)
    }


    setComposable(
        route = NavigationItem.NotificationScreen.route,
    ) {

        NotificationScreen(navController)
    }

    setComposable(
        route = NavigationItem.NotificationListScreen.route,
    ) {

        NotificationListScreen(
            navController, baseViewModel,

        )
    }

    composable(
        route = NavigationItem.HelpScreen.route,
    ) {

        HelpScreen(navController)
    }

    composable(
        route = NavigationItem.FAQScreen.route,
    ) {

        FAQScreen(
            baseViewModel, navController,

            )
    }

    composable(
        route = NavigationItem.MyAddressesScreen.route,
    ) {

        MyAddressesScreen(
            navController = navController,
            sharedTransitionScope = sharedTransitionScope,
            animationVisibility = this
        )
    }

    composable(
        route = NavigationItem.RewardScreen.route,
    ) {

        RewardScreen(
            navController = navController,
            sharedTransitionScope = sharedTransitionScope,
            animationVisibility = this
        )
    }

    setComposable(
        route = NavigationItem.ChatToRestaurantScreen.route,
    ) {

        ChatToRestaurantScreen(navController)
    }

    setComposable(
        route = NavigationItem.ChatScreen.route,
    ) {

        ChatScreen(navController)
    }
    setComposable(
        route = NavigationItem.HelpWithOrderList.route,
    ) {

        HelpWithOrderListScreen(navController)
    }


    setComposable(
        route = NavigationItem.HelpOrder.route + "/{OrderDetailKey}",
        arguments = listOf(navArgument("OrderDetailKey") {
            type = NavType.StringType
        })
    ) {

        HelpOrderScreen(navController)
    }

    setComposable(
        route = NavigationItem.OrderHelpInput.route + "/{OrderDetailKey}",
        arguments = listOf(navArgument("OrderDetailKey") {
            type = NavType.StringType
        })
    ) {

        OrderHelpInputScreen(navController)
    }

    setComposable(
        route = NavigationItem.HelpOrderPreview.route + "/{OrderDetailKey}",
        arguments = listOf(navArgument("OrderDetailKey") {
            type = NavType.StringType
        })
    ) {

        HelpOrderPreviewScreen(navController)
    }

    composable(
        route = NavigationItem.WriteReviewScreen.route + "/{RESTAURANT}",
        arguments = listOf(
            navArgument("RESTAURANT") {
                type = NavType.StringType
            },
        )
    ) {

        WriteReviewScreen()
    }

    composable(
        route = NavigationItem.MyWalletScreen.route,
    ) {

        MyWalletScreen(
            sharedTransitionScope = sharedTransitionScope,
            animationVisibility = this,
            navController = navController
        )
    }

    composable(
        route = NavigationItem.AddCardDialog.route,
    ) {

        AddCardDialog(
            sharedTransitionScope = sharedTransitionScope,
            animationVisibility = this,
            navController = navController
        )
    }

    composable(
        route = NavigationItem.CreditScreen.route,
    ) {

        CreditScreen(
            baseViewModel = baseViewModel,
            navController = navController
        )
    }

    setComposable(
        route = NavigationItem.AboutUsScreen.route,
    ) {

        AboutUsScreen(
            navController = navController,
            baseViewModel = baseViewModel
        )
    }


    // These are query parameters like the order confirmation route, so the two values match by
    // name, not by position.
    setComposable(
        route = NavigationItem.OrderHelpChat.route + "?RESTAURANT_CHAT_MESSAGE={RESTAURANT_CHAT_MESSAGE}&ORDER_HISTORY={ORDER_HISTORY}",
        arguments = listOf(navArgument("RESTAURANT_CHAT_MESSAGE") {
            type = NavType.StringType
        }, navArgument("ORDER_HISTORY") {
            type = NavType.StringType
        }),
    ) {

        OrderHelpChatScreen(navController)
    }

    setComposable(
        route = NavigationItem.ReferralHistoryScreen.route,
    ) {

        ReferralHistoryScreen(navController)
    }

    setComposable(
        route = NavigationItem.FeedbackSuccessScreen.route,
    ) {

        FeedbackSuccessScreen(
            navController = navController, baseViewModel = baseViewModel
        )
    }

    setComposable(
        route = NavigationItem.BecomePartnerScreen.route,
    ) {

        BecomePartnerScreen(
            baseViewModel = baseViewModel, navController = navController
        )
    }

    setComposable(
        route = NavigationItem.SuccessPartnerScreen.route,
    ) {

        SuccessPartnerScreen(
            baseViewModel = baseViewModel, navController = navController
        )
    }

    setComposable(
        route = NavigationItem.ReceivedOrderScreen.route + "/{Become_Partner_Model}",
        arguments = listOf(navArgument("Become_Partner_Model") {
            type = NavType.StringType
        })
    ) {
        // Every partner-flow route below decodes the same Become_Partner_Model argument the same
        // way, so one encoded model string can be passed from step to step.
        val jsonBecomePartnerModel =
            Uri.decode(it.arguments!!.getString("Become_Partner_Model"))
        // Destination content runs on every composition, not once per visit, so this verbose log
        // can appear several times while the screen is shown.
        Log.v("Agreement_Model_Data","How Many Time")
        val modelBecomePartner =
            Gson().fromJson(jsonBecomePartnerModel, Become_Partner_Model::class.java)
        ReceivedOrderScreen(
            baseViewModel = baseViewModel, navController = navController,
            becomePartnerModel = modelBecomePartner
        )
    }

    setComposable(
        route = NavigationItem.SummaryScreen.route + "/{Become_Partner_Model}",
        arguments = listOf(navArgument("Become_Partner_Model") {
            type = NavType.StringType
        })
    ) {
        val jsonBecomePartnerModel =
            Uri.decode(it.arguments!!.getString("Become_Partner_Model"))
        Log.v("Agreement_Model_Data","How Many Time")
        val modelBecomePartner =
            Gson().fromJson(jsonBecomePartnerModel, Become_Partner_Model::class.java)
        ReceivedOrderSummaryScreen(
            baseViewModel = baseViewModel, navController = navController,
            becomePartnerModel = modelBecomePartner
        )
    }

    setComposable(
        route = NavigationItem.RestaurantAgreementScreen.route + "/{Become_Partner_Model}",
        arguments = listOf(navArgument("Become_Partner_Model") {
            type = NavType.StringType
        })
    ) {
        val jsonBecomePartnerModel =
            Uri.decode(it.arguments!!.getString("Become_Partner_Model"))
        Log.v("Agreement_Model_Data","How Many Time")
        val modelBecomePartner =
            Gson().fromJson(jsonBecomePartnerModel, Become_Partner_Model::class.java)
        RestaurantAgreementScreen(
            navController = navController,
            becomePartnerModel = modelBecomePartner
        )
    }

    setComposable(
        route = NavigationItem.CompanyInfoScreen.route + "/{Become_Partner_Model}",
        arguments = listOf(navArgument("Become_Partner_Model") {
            type = NavType.StringType
        })
    ) {
        val jsonBecomePartnerModel =
            Uri.decode(it.arguments!!.getString("Become_Partner_Model"))
        Log.v("Agreement_Model_Data","How Many Time")
        val modelBecomePartner =
            Gson().fromJson(jsonBecomePartnerModel, Become_Partner_Model::class.java)
        CompanyInfoScreen(
            navController = navController,
            becomePartnerModel = modelBecomePartner
        )
    }

    setComposable(
        route = NavigationItem.LogoAndMenuScreen.route + "/{Become_Partner_Model}",
        arguments = listOf(navArgument("Become_Partner_Model") {
            type = NavType.StringType
        })
    ) {
        val jsonBecomePartnerModel =
            Uri.decode(it.arguments!!.getString("Become_Partner_Model"))
        Log.v("Agreement_Model_Data","How Many Time")
        val modelBecomePartner =
            Gson().fromJson(jsonBecomePartnerModel, Become_Partner_Model::class.java)
        LogoAndMenuScreen(
            baseViewModel = baseViewModel,
            navController = navController,
            becomePartnerModel = modelBecomePartner
        )
    }

    setComposable(
        route = NavigationItem.CheckForLookUpScreen.route,
    ) {

        CheckForLookUpScreen(
            navController = navController
        )
    }

    setComposable(
        route = NavigationItem.PersonalDetailScreen.route + "/{Become_Partner_Model}",
        arguments = listOf(navArgument("Become_Partner_Model") {
            type = NavType.StringType
        })
    ) {
        val jsonBecomePartnerModel =
            Uri.decode(it.arguments!!.getString("Become_Partner_Model"))
        Log.v("Agreement_Model_Data","How Many Time")
        val modelBecomePartner =
            Gson().fromJson(jsonBecomePartnerModel, Become_Partner_Model::class.java)
        PersonalDetailScreen(
            baseViewModel = baseViewModel,
            navController = navController,
            becomePartnerModel = modelBecomePartner
        )
    }

    setComposable(
        route = NavigationItem.BusinessDetailsScreen.route + "/{Become_Partner_Model}",
        arguments = listOf(navArgument("Become_Partner_Model") {
            type = NavType.StringType
        })
    ) {
        val jsonBecomePartnerModel =
            Uri.decode(it.arguments!!.getString("Become_Partner_Model"))
        Log.v("Agreement_Model_Data","How Many Time")
        val modelBecomePartner =
            Gson().fromJson(jsonBecomePartnerModel, Become_Partner_Model::class.java)
        BusinessDetailsScreen(
            baseViewModel = baseViewModel,
            navController = navController,
            becomePartnerModel = modelBecomePartner,
        )
    }

    setComposable(
        route = NavigationItem.HelpAnswerScreen.route + "/{FAQ_LIST}",
        arguments = listOf(navArgument("FAQ_LIST") {
            type = NavType.StringType
        })
    ) {
        // FAQ_LIST reaches the screen as the raw argument string, neither decoded nor parsed here.
        // It is logged at debug level on every composition.
        val faqListArg = it.arguments!!.getString("FAQ_LIST")
        Log.d(TAG,faqListArg.toString())
        HelpAnswerScreen(
            navController = navController,
            baseViewModel = baseViewModel,
            faqList = faqListArg,
        )

    }


    setComposable(
        route = NavigationItem.AppWebView.route + "/{WEB_VIEW_URL}",
        arguments = listOf(navArgument("WEB_VIEW_URL") {
            type = NavType.StringType
        })
    ) {
        // The whole URL sits in one path segment, so the caller must percent-encode it. An
        // unencoded '/' would stop the route from matching. The !! throws if the value is absent.
        val webUrlArg = it.arguments!!.getString("WEB_VIEW_URL")
        AppWebScreen(
            baseViewModel = baseViewModel,
            navController = navController,
            webLink = webUrlArg!!,
        )
    }
}
