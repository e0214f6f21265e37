/*
 * Builds the app's navigation graph as an extension on NavGraphBuilder, pairing each route
 * pattern, sometimes with typed argument declarations, with the content drawn when the
 * NavHostController lands on a matching route. A pattern is a NavigationItem base route plus
 * "/{name}" path placeholders or "?key={key}" query placeholders, and each name must match its
 * navArgument and the key the destination reads from the back stack entry. The one controller,
 * BaseViewModel, CartViewModel and SharedTransitionScope passed in are handed down, so
 * destinations given the same view model share that instance's state. Most destinations are built
 * by one call and then invoked with the AnimatedContentScope receiver and the NavBackStackEntry,
 * and the setComposable registrations may also carry a NavAnimationConfig.
 */
package com.alvarix.ui.app_navigation

import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.alvarix.base.BaseViewModel
import com.alvarix.model.NavAnimationConfig
import com.alvarix.ui.add_review.WriteReviewScreen
import com.alvarix.ui.home.HomePage
import com.alvarix.ui.online_basket.CartViewModel

/**
 * Registers every destination of the app's navigation graph.
 */
@OptIn(ExperimentalSharedTransitionApi::class, ExperimentalMaterial3Api::class)
internal fun NavGraphBuilder.appNavHostBuilder(
    navController: NavHostController,
    baseViewModel: BaseViewModel,
    cartViewModel: CartViewModel,
    sharedTransitionScope: SharedTransitionScope,
) {
    // The content lambda's receiver is the transition's AnimatedContentScope and its parameter is
    // the NavBackStackEntry, so passing both on as (this, it) lets the destination read route
    // arguments and tie animations to this screen's transition.
    composable(
        route = NavigationItem.SPLASH.route,
    ) {
        SplashRouteContent(navController, baseViewModel)(this, it)
    }
    // Like splash and onboarding, this route declares no placeholders, so navigating to the bare
    // NavigationItem route is enough to match it.
    composable(
        route = NavigationItem.AUTH_SELECTION.route ,
    ) {
        AppNavHostComposable2(sharedTransitionScope, navController)(this, it)
    }
    composable(
        route = NavigationItem.ONBOARD_SCREEN.route,
    ) {
        OnboardingDestination(navController)(this, it)
    }




    composable(
        route = NavigationItem.LoginLanding.route,
    ) {
        // LoginLandingDestination takes the entry as its first argument and is not handed the
        // AnimatedContentScope, unlike the (this, it) destinations.
        LoginLandingDestination(it, sharedTransitionScope, navController)
    }

    composable(
        route = NavigationItem.Login.route,
    ) {
        LoginDestination(it, sharedTransitionScope, navController)
    }

    composable(
        route = NavigationItem.SELECTBRACH.route,
    ) {
        SelectBranchRoute(sharedTransitionScope, navController)(this, it)
    }

    // FROM_BASKET is configured by the AppNavHostLambda7 builder, so its type is set there; a
    // navigated route still needs a segment after the base route to match.
    composable(
        route = NavigationItem.SIGNUP.route + "/{FROM_BASKET}",
        arguments = listOf(navArgument("FROM_BASKET", AppNavHostLambda7))

    ) {
        AppNavHostLambda8(navController)(this, it)

    }

    composable(
        route = NavigationItem.FORGETPASSWORD.route + "/{FROM_BASKET}",
        arguments = listOf(navArgument("FROM_BASKET") {
            // FROM_BASKET is parsed as a Boolean here, so FORGETPASSWORD.route + "/true" matches
            // and gives true, while a segment that is not a Boolean does not parse.
            type = NavType.BoolType
        })
    ) {
        ForgetPasswordRouteContent(sharedTransitionScope, navController)(this, it)

    }

    // With no arguments list, every placeholder is read as a string, so emailAddress, userId and
    // FROM_BASKET all arrive as the text of their segments, FROM_BASKET included, unlike on the
    // forgot password route.
    composable(
        route = NavigationItem.VERIFYPASSWORD.route + "/{emailAddress}/{userId}/{FROM_BASKET}"
    ) {
        VerifyCodeRoute(sharedTransitionScope, navController)(this, it)

    }

    // userId and FROM_BASKET are undeclared here too, so both come in as strings.
    composable(
        route = NavigationItem.RESETPASSWORD.route + "/{userId}/{FROM_BASKET}"
    ) {
        ResetPasswordRoute(navController)(this, it)

    }

    composable(
        route = NavigationItem.CHANGE_PASSWORD_SUCCESS.route + "/{FROM_BASKET}"
    ) {
        AppNavHostComposable13(navController)(this, it)
    }

    composable(
        route = NavigationItem.APP_TUTORIAL.route,
    ) {
        AppNavHostComposable14(navController)(this, it)
    }

    composable(
        route = NavigationItem.POST_CODE_INSTRUCTION.route,
    ) {
        AppNavHostComposable15(navController)(this, it)
    }

    composable(
        route = NavigationItem.POST_CODE.route,
    ) {
        AppNavHostComposable16(navController)(this, it)
    }

    composable(
        route = NavigationItem.HOMEPAGE.route,
    ) {
        // HomePage is called directly with the controller and the shared BaseViewModel; it is
        // given neither the back stack entry nor the AnimatedContentScope.
        HomePage(navController, baseViewModel)

    }

    // cuisine_id and cuisine_name are undeclared strings; a name containing a slash must be
    // encoded, since an unencoded slash adds a segment and the route no longer matches.
    composable(
        route = NavigationItem.RESTAURANTLIST.route + "/{cuisine_id}/{cuisine_name}",
    ) {
        AppNavHostComposable18(navController, baseViewModel)(this, it)
    }

    composable(
        route = NavigationItem.EXPLORE.route,
    ) {
        AppNavHostComposable19(navController)(this, it)
    }
    composable(
        route = NavigationItem.DINEINPAGE.route + "/{PageType}",
        arguments = listOf(navArgument("PageType") {
            // PageType must parse as an Int: DINEINPAGE.route + "/2" gives PageType = 2, while a
            // non-numeric segment does not parse.
            type = NavType.IntType
        })
    ) {
        DineInPageDestination(navController)(this, it)
    }


    // Both values sit in path segments, so a restaurant name holding a slash has to be encoded
    // before the route is built.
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
    ) {
        ReservationConfirmedDestination(navController)(this, it)
    }

    // The argument name dienInRestaurantModel is shared by the dine-in confirm, menu and history
    // routes, so the same value can be appended to any of the three.
    composable(
        route = NavigationItem.DienInConfirmScreen.route + "/{dienInRestaurantModel}",
        arguments = listOf(navArgument("dienInRestaurantModel") {
            type = NavType.StringType
        })
    ) {
        DienInConfirmDestination(navController)(this, it)
    }

    // The menu slides in downwards over 1500 ms, going forward and coming back, and fades out over
    // 1500 ms; passed only to the restaurant menu route below.
    val navAnimationConfig = NavAnimationConfig(
        enter = AppNavHostNavAnimationConfig1,
        exit = { fadeOut(tween(1500)) },
        popEnter = AppNavHostNavAnimationConfig2,
    )

    // Only this route and the online basket route get an explicit config. The other
    // setComposable calls leave navAnimationConfig out.
    setComposable(
        route = NavigationItem.RESTAURANT_MENU.route + "/{RESTAURANT_ID}",
        arguments = listOf(navArgument("RESTAURANT_ID", RestaurantIdArgument)),
        animation = navAnimationConfig
    ) {
        // This destination gets the shared CartViewModel, the same instance given to the basket,
        // checkout and order confirmation destinations, so cart state it writes into that instance
        // is what those screens see.
        RestaurantMenuDestination(navController, cartViewModel)(this, it)
    }

    setComposable(
        route = NavigationItem.DineInMenuScreen.route + "/{dienInRestaurantModel}/{orderObject}",
        arguments = listOf(
            navArgument("dienInRestaurantModel") {
                type = NavType.StringType
            },
            navArgument("orderObject") {
                type = NavType.StringType
                // orderObject is declared nullable, so reading it from the entry may give null;
                // dienInRestaurantModel is not nullable.
                nullable = true
            }
        )
    ) {
        DineInMenuDestination(navController)(this, it)
    }

    setComposable(
        route = NavigationItem.DineInHistoryScreen.route + "/{dienInRestaurantModel}",
        arguments = listOf(navArgument("dienInRestaurantModel") {
            type = NavType.StringType
        })
    ) {
        DineInHistoryDestination(navController)(this, it)
    }

    // RESTAURANT and BUSINESS_ID are non-nullable strings and orderObject is nullable; all three
    // are path placeholders in the pattern.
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
                nullable = true
            }
        )
    ) {
        // Like the other destinations here that take the entry as a parameter,
        // DineInMenuSearchDestination is not passed the AnimatedContentScope.
        DineInMenuSearchDestination(it, navController)
    }


    // RESTAURANT_LIST and CUISINE_LIST each occupy one path segment, so a list must be passed as a
    // single string with any slash encoded.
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
        SearchRestaurantOrCuisineDestination(it, navController)
    }

    // The caller must percent-encode the JSON segments, and created_order is "true" or "false".
    // The names here must match the ones used when the route string is built.
    composable(
        route = NavigationItem.DINEIN_BASKET.route + "/{selected_order_items}/{RESTAURANT}/{created_order}/{order_model}",
        arguments = listOf(navArgument("selected_order_items", builder = {
            this.type = NavType.StringType
        }), navArgument("RESTAURANT", builder = {
            this.type = NavType.StringType
        }), navArgument("created_order", builder = {
            this.type = NavType.BoolType
        }), navArgument("order_model", builder = {
            this.type = NavType.StringType
        }))

    ) {
        DineInBasketDestination(it, navController)
    }

    composable(
        route = NavigationItem.ReviewScreen.route + "/{RESTAURANT}",
        arguments = listOf(
            navArgument("RESTAURANT") {
                type = NavType.StringType
            },
        )
    ) {
        // The RESTAURANT name is shared with the dine-in basket, dine-in menu search, search and
        // write review routes, so one encoded value can be appended to each.
        ReviewDestination(it, navController)
    }

    // The basket slides in upwards over 800 ms, going forward and coming back, and fades out like
    // the menu.
    val basketAnimationConfig = NavAnimationConfig(
        enter = AppNavHostBasketAnimationConfig1,
        exit = { fadeOut(tween(1500)) },
        popEnter = AppNavHostBasketAnimationConfig2,
    )

    // selectedOrder and from_screen_name are both string path placeholders, declared with the same
    // names as on the checkout route below.
    setComposable(
        route = NavigationItem.ONLINE_ORDER_BASKET.route + "/{selectedOrder}/{from_screen_name}",
        arguments = listOf(navArgument("selectedOrder") {
            type = NavType.StringType
        }, navArgument("from_screen_name") {
            type = NavType.StringType
        }),
        animation = basketAnimationConfig
    ) {
        OnlineOrderBasketDestination(it, navController, cartViewModel)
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
        // The checkout route takes the same two arguments as the basket route and shows the same
        // basket, so the same argument values can be appended to either route.
        OnlineOrderBasketRoute(navController, cartViewModel)(this, it)
    }

    setComposable(
        route = NavigationItem.CARTCHECKOUT.route,

        ) {
        // CARTCHECKOUT takes no route arguments; besides the entry, CheckoutRoute is handed only
        // the controller and the shared CartViewModel.
        CheckoutRoute(navController, cartViewModel)(this, it)
    }

    // The query form makes all three arguments optional: ORDER_CONFIRMATION.route alone matches,
    // and adding "?ORDER_ID=12" fills ORDER_ID from "12" while the other two fall back to what
    // their builders set. A MESSAGE containing "&" or "=" must be encoded so it stays one
    // parameter.
    setComposable(
        route = NavigationItem.ORDER_CONFIRMATION.route + "?ORDER_ID={ORDER_ID}&MESSAGE={MESSAGE}&ORDERSTATUSID={ORDERSTATUSID}",
        arguments = listOf(
            navArgument("ORDER_ID", NullableStringArgumentA),
            navArgument("MESSAGE", NullableStringArgumentB),
            navArgument("ORDERSTATUSID", NullableStringArgumentC),
        ),
    ) {
        OrderConfirmationRoute(cartViewModel, navController)(this, it)
    }

    // ORDER_ID is a path segment here but a query parameter on the order confirmation route, so
    // the same id is appended differently to the two routes.
    composable(
        route = NavigationItem.TRACK_ORDER.route + "/{ORDER_ID}",
        arguments = listOf(navArgument("ORDER_ID") {
            type = NavType.StringType
        },)
    ) {
        TrackOrderRoute(sharedTransitionScope, navController)(this, it)
    }

    composable(
        route = NavigationItem.ORDER_HISTORY.route,
    ) {
        OrderHistoryRoute(sharedTransitionScope, navController, baseViewModel)(this, it)
    }

    composable(
        route = NavigationItem.BOOKING_HISTORY.route,
    ) {
        BookingHistoryRoute(navController)(this, it)
    }

    // The content is passed by name rather than as a trailing lambda, which registers it the same
    // way; all three placeholders are string path segments.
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
            SearchRoute(navController, baseViewModel)(this, it)
        })
    // RECEIPT takes ORDER_ID as a path segment like TRACK_ORDER, so the same id string can be
    // appended to either route.
    composable(
        route = NavigationItem.RECEIPT.route + "/{ORDER_ID}",
        arguments = listOf(navArgument("ORDER_ID") {
            type = NavType.StringType
        }),
    ) {
        AppNavHostLambda68(sharedTransitionScope, navController)(this, it)
    }
    // All three verify email placeholders are path segments, and their types come from the
    // AppNavHostLambda69, AppNavHostLambda70 and AppNavHostLambda71 builders.
    composable(
        route = NavigationItem.VERIFY_EMAIL.route + "/{PAGE_TYPE}/{PHONE}/{is_from_screen}",
        arguments = listOf(
            navArgument("PAGE_TYPE", AppNavHostLambda69),
            navArgument("PHONE", AppNavHostLambda70),
            navArgument("is_from_screen", AppNavHostLambda71),
        ),
    ) {
        AppNavHostLambda72(navController)(this, it)
    }

    composable(
        route = NavigationItem.APP_UPDATE.route,
    ) {
        AppNavHostLambda73(navController)(this, it)
    }

    composable(
        route = NavigationItem.NoInternNet.route,
    ) {
        AppNavHostLambda74(navController)(this, it)
    }

    // FROM_LOGIN is a path segment whose type is set by AppNavHostLambda75, so the segment text
    // must be one that type can parse.
    composable(
        route = NavigationItem.PROFILE_EDIT.route + "/{FROM_LOGIN}",
        arguments = listOf(navArgument("FROM_LOGIN", AppNavHostLambda75))
    ) {
        AppNavHostLambda76(navController)(this, it)
    }

    composable(
        route = NavigationItem.ProfileScreen.route,
    ) {
        AppNavHostLambda77(sharedTransitionScope, navController)(this, it)
    }

    composable(
        route = NavigationItem.PROFILE_EDIT_DIALOG.route,
    ) {
        AppNavHostLambda78(sharedTransitionScope, navController)(this, it)
    }

    composable(
        route = NavigationItem.MyFavouriteScreen.route,
    ) {
        AppNavHostLambda79(navController)(this, it)
    }


    composable(
        route = NavigationItem.SettingScreen.route,
    ) {

        AppNavHostLambda80(navController, baseViewModel)(this, it)
    }


    setComposable(
        route = NavigationItem.NotificationScreen.route,
    ) {

        AppNavHostLambda81(navController)(this, it)
    }

    setComposable(
        route = NavigationItem.NotificationListScreen.route,
    ) {

        // NotificationListRoute receives the same BaseViewModel instance as the home page,
        // settings, FAQ and partner sign-up destinations, among others.
        NotificationListRoute(navController, baseViewModel)(this, it)
    }

    composable(
        route = NavigationItem.HelpScreen.route,
    ) {

        HelpRoute(navController)(this, it)
    }

    composable(
        route = NavigationItem.FAQScreen.route,
    ) {

        FaqRoute(navController, baseViewModel)(this, it)
    }

    composable(
        route = NavigationItem.MyAddressesScreen.route,
    ) {

        MyAddressesRoute(sharedTransitionScope, navController)(this, it)
    }

    composable(
        route = NavigationItem.RewardScreen.route,
    ) {

        RewardRoute(sharedTransitionScope, navController)(this, it)
    }

    setComposable(
        route = NavigationItem.ChatToRestaurantScreen.route,
    ) {

        ChatToRestaurantRoute(navController)(this, it)
    }

    setComposable(
        route = NavigationItem.ChatScreen.route,
    ) {

        ChatRoute(navController)(this, it)
    }
    setComposable(
        route = NavigationItem.HelpWithOrderList.route,
    ) {

        HelpWithOrderListRoute(navController)(this, it)
    }


    // HelpOrder, OrderHelpInput and HelpOrderPreview each take one OrderDetailKey string, so the
    // same key can be appended to any of the three routes.
    setComposable(
        route = NavigationItem.HelpOrder.route + "/{OrderDetailKey}",
        arguments = listOf(navArgument("OrderDetailKey") {
            type = NavType.StringType
        })
    ) {

        HelpOrderRoute(navController)(this, it)
    }

    setComposable(
        route = NavigationItem.OrderHelpInput.route + "/{OrderDetailKey}",
        arguments = listOf(navArgument("OrderDetailKey") {
            type = NavType.StringType
        })
    ) {

        OrderHelpInputRoute(navController)(this, it)
    }

    setComposable(
        route = NavigationItem.HelpOrderPreview.route + "/{OrderDetailKey}",
        arguments = listOf(navArgument("OrderDetailKey") {
            type = NavType.StringType
        })
    ) {

        HelpOrderPreviewRoute(navController)(this, it)
    }

    composable(
        route = NavigationItem.WriteReviewScreen.route + "/{RESTAURANT}",
        arguments = listOf(
            navArgument("RESTAURANT") {
                type = NavType.StringType
            },
        )
    ) {

        // onDismiss pops this destination off the back stack, returning to the screen below it;
        // the Boolean that popBackStack returns is ignored.
        WriteReviewScreen(navController = navController, orderDetail = null, onDismiss = { navController.popBackStack() })
    }

    composable(
        route = NavigationItem.MyWalletScreen.route,
    ) {

        AppNavHostWalletComposable(sharedTransitionScope, navController)(this, it)
    }

    composable(
        route = NavigationItem.AddCardDialog.route,
    ) {

        AppNavHostAddCardComposable(navController)(this, it)
    }

    composable(
        route = NavigationItem.CreditScreen.route,
    ) {

        AppNavHostCreditComposable(baseViewModel, navController)(this, it)
    }

    setComposable(
        route = NavigationItem.AboutUsScreen.route,
    ) {

        AboutUsRouteContent(navController, baseViewModel)(this, it)
    }


    // Both chat arguments are query parameters, so OrderHelpChat.route alone still matches; a
    // value holding "&", "=" or "?" must be encoded to stay within its own parameter.
    setComposable(
        route = NavigationItem.OrderHelpChat.route + "?RESTAURANT_CHAT_MESSAGE={RESTAURANT_CHAT_MESSAGE}&ORDER_HISTORY={ORDER_HISTORY}",
        arguments = listOf(navArgument("RESTAURANT_CHAT_MESSAGE") {
            // The argument builder is handed to NullableStringArgument as its receiver, so that
            // helper sets this argument's properties and the block adds nothing itself.
            NullableStringArgument(this)
        }, navArgument("ORDER_HISTORY") {
            // ORDER_HISTORY is configured the same way, through NullableStringArgumentAlt.
            NullableStringArgumentAlt(this)
        }),
    ) {

        OrderHelpRouteContent(navController)(this, it)
    }

    setComposable(
        route = NavigationItem.ReferralHistoryScreen.route,
    ) {

        ReferralHistoryRouteContent(navController)(this, it)
    }

    setComposable(
        route = NavigationItem.FeedbackSuccessScreen.route,
    ) {

        FeedbackSuccessRouteContent(navController, baseViewModel)(this, it)
    }

    setComposable(
        route = NavigationItem.BecomePartnerScreen.route,
    ) {

        BecomePartnerRouteContent(baseViewModel, navController)(this, it)
    }

    setComposable(
        route = NavigationItem.SuccessPartnerScreen.route,
    ) {

        SuccessPartnerRouteContent(baseViewModel, navController)(this, it)
    }

    // Become_Partner_Model is the single argument of the received order, summary, agreement,
    // company info, logo and menu, personal detail and business detail routes, so the same encoded
    // string can be appended to any of them.
    setComposable(
        route = NavigationItem.ReceivedOrderScreen.route + "/{Become_Partner_Model}",
        arguments = listOf(navArgument("Become_Partner_Model") {
            type = NavType.StringType
        })
    ) {
        ReceivedOrderRoute(baseViewModel, navController)(this, it)
    }

    setComposable(
        route = NavigationItem.SummaryScreen.route + "/{Become_Partner_Model}",
        arguments = listOf(navArgument("Become_Partner_Model") {
            type = NavType.StringType
        })
    ) {
        SummaryRoute(baseViewModel, navController)(this, it)
    }

    setComposable(
        route = NavigationItem.RestaurantAgreementScreen.route + "/{Become_Partner_Model}",
        arguments = listOf(navArgument("Become_Partner_Model") {
            type = NavType.StringType
        })
    ) {
        RestaurantAgreementRoute(navController)(this, it)
    }

    setComposable(
        route = NavigationItem.CompanyInfoScreen.route + "/{Become_Partner_Model}",
        arguments = listOf(navArgument("Become_Partner_Model") {
            type = NavType.StringType
        })
    ) {
        CompanyInfoRoute(navController)(this, it)
    }

    setComposable(
        route = NavigationItem.LogoAndMenuScreen.route + "/{Become_Partner_Model}",
        arguments = listOf(navArgument("Become_Partner_Model") {
            type = NavType.StringType
        })
    ) {
        LogoAndMenuRoute(baseViewModel, navController)(this, it)
    }

    // Unlike the routes around it, CheckForLookUpScreen takes no Become_Partner_Model segment.
    setComposable(
        route = NavigationItem.CheckForLookUpScreen.route,
    ) {

        CheckForLookUpRoute(navController)(this, it)
    }

    setComposable(
        route = NavigationItem.PersonalDetailScreen.route + "/{Become_Partner_Model}",
        arguments = listOf(navArgument("Become_Partner_Model") {
            type = NavType.StringType
        })
    ) {
        PersonalDetailRoute(baseViewModel, navController)(this, it)
    }

    setComposable(
        route = NavigationItem.BusinessDetailsScreen.route + "/{Become_Partner_Model}",
        arguments = listOf(navArgument("Become_Partner_Model") {
            type = NavType.StringType
        })
    ) {
        AppNavHostComposable122(baseViewModel, navController)(this, it)
    }

    // FAQ_LIST occupies one path segment, so the list has to be passed as a single string with any
    // slash encoded.
    setComposable(
        route = NavigationItem.HelpAnswerScreen.route + "/{FAQ_LIST}",
        arguments = listOf(navArgument("FAQ_LIST") {
            type = NavType.StringType
        })
    ) {
        AppNavHostComposable124(navController, baseViewModel)(this, it)
    }


    // WEB_VIEW_URL carries a URL inside a path segment, so it must be percent-encoded first; its
    // own slashes or a "?" would otherwise split the value and the route would no longer match.
    setComposable(
        route = NavigationItem.AppWebView.route + "/{WEB_VIEW_URL}",
        arguments = listOf(navArgument("WEB_VIEW_URL") {
            type = NavType.StringType
        })
    ) {
        AppNavHostComposable126(baseViewModel, navController)(this, it)
    }
}
