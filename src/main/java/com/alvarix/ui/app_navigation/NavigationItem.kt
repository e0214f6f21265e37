/*
 * Defines the app's navigation destinations as singleton objects that each carry a fixed route
 * string, readable through `route`. Because the class is sealed, every subclass is declared here,
 * so a Kotlin `when` over NavigationItem can be exhaustive with no else branch. None of the route
 * literals contains a placeholder segment, so each is a constant with no arguments. Object names
 * and route strings do not always match in case, spelling or suffix, so read the string in the
 * declaration instead of deriving it from the name.
 */
package com.alvarix.ui.app_navigation

/**
 * `route` is the only state, set once per object through the constructor; every literal shown is
 * distinct, and two objects given the same string could not be told apart by route.
 */
sealed class NavigationItem(val route: String) {
    object HOMEPAGE : NavigationItem(route = "HOMEPAGE")
    /**
     * The route mixes cases as "LOGINLanding", so a lookup written as "LOGIN_LANDING" or
     * "LoginLanding" would not match it.
     */
    object LoginLanding : NavigationItem(route = "LOGINLanding")
    object APP_TUTORIAL : NavigationItem(route = "APP_TUTORIAL")
    object Login : NavigationItem(route = "LOGIN")
    object LoginFullScreen : NavigationItem(route = "LOGIN_FULL_SCREEN")



    object AUTH_SELECTION : NavigationItem(route = "AUTH_SELECTION")
    /**
     * The object name has no underscore but the route does ("SIGN_UP"), unlike VERIFYPASSWORD
     * below, whose route also gains one.
     */
    object SIGNUP : NavigationItem(route = "SIGN_UP")
    object VERIFYPASSWORD : NavigationItem(route = "VERIFY_PASSWORD")
    object VERIFY_EMAIL : NavigationItem(route = "VERIFY_EMAIL")
    object FORGETPASSWORD : NavigationItem(route = "FORGET_PASSWORD")
    object RESETPASSWORD : NavigationItem(route = "RESET_PASSWORD")

    object PROFILE_EDIT : NavigationItem(route = "PROFILE_EDIT")
    /**
     * This is a separate destination from PROFILE_EDIT, with its own route string, not a variant
     * of it.
     */
    object PROFILE_EDIT_DIALOG : NavigationItem(route = "PROFILE_EDIT_DIALOG")



    object BOOKING : NavigationItem(route = "BOOKING")
    object BOOKING_HISTORY : NavigationItem(route = "BOOKING_HISTORY")

    object EXPLORE : NavigationItem(route = "EXPLORE")
    object DINEINPAGE : NavigationItem(route = "DINEINPAGE")

    object PAYMENTS : NavigationItem(route = "PAYMENTS")
    object RECEIPT : NavigationItem(route = "RECEIPT")

    object TRACK_ORDER : NavigationItem(route = "TRACK_ORDER")
    object ORDER_HISTORY : NavigationItem(route = "ORDER_HISTORY")

    object APP_UPDATE : NavigationItem(route = "APP_UPDATE")

    object RESTAURANT_MENU : NavigationItem(route = "RESTAURANT_MENU")

    object COUPON_SCREEN : NavigationItem(route = "COUPON_SCREEN")


    /**
     * The route reverses the words of the object name ("SEARCHRESTAURANT") and is distinct from
     * the plain "SEARCH" route declared near the end.
     */
    object RESTAURANT_SEARCH : NavigationItem(route = "SEARCHRESTAURANT")
    object ONBOARD_SCREEN : NavigationItem(route = "ONBOARD_SCREEN")

    object ONLINE_ORDER_BASKET : NavigationItem(route = "ONLINE_ORDER_BASKET")
    /**
     * The route keeps the mixed-case "_Checkout" suffix exactly, and it is a different destination
     * from CARTCHECKOUT, whose route is "CART_CHECKOUT".
     */
    object ONLINE_ORDER_BASKET_Checkout : NavigationItem(route = "ONLINE_ORDER_BASKET_Checkout")

    object DINEIN_BASKET : NavigationItem(route = "DINEIN_BASKET")
    object CARTCHECKOUT : NavigationItem(route = "CART_CHECKOUT")
    object ORDER_CONFIRMATION : NavigationItem(route = "ORDER_CONFIRMATION")


    object SPLASH : NavigationItem(route = "SPLASH")


    object AppWebView : NavigationItem(route = "AppWebView")


    /**
     * The object name and its route are spelled differently: the object is NoInternNet, while its
     * route is "NoInternet".
     */
    object NoInternNet : NavigationItem(route = "NoInternet")
    object POST_CODE : NavigationItem(route = "POST_CODE")

    object CHANGE_POSTCODE : NavigationItem(route = "CHANGE_POSTCODE")
    object POST_CODE_INSTRUCTION : NavigationItem(route = "POST_CODE_INSTRUCTION")


    object MyWalletScreen : NavigationItem(route = "MyWalletScreen")
    object MyAddressesScreen : NavigationItem(route = "MyAddressesScreen")
    object MyFavouriteScreen : NavigationItem(route = "MyFavouriteScreen")


    object ProfileScreen : NavigationItem(route = "ProfileScreen")
    object SettingScreen : NavigationItem(route = "SettingScreen")
    object AboutUsScreen : NavigationItem(route = "AboutUsScreen")
    object FAQScreen : NavigationItem(route = "FAQScreen")
    object BecomePartnerScreen : NavigationItem(route = "BecomePartnerScreen")
    object CompanyInfoScreen : NavigationItem(route = "CompanyInfoScreen")
    object HelpScreen : NavigationItem(route = "HelpScreen")
    object SuccessPartnerScreen : NavigationItem(route = "SuccessPartnerScreen")
    object RewardScreen : NavigationItem(route = "RewardScreen")
    object ReferralHistoryScreen : NavigationItem(route = "ReferralHistoryScreen")
    object NotificationScreen : NavigationItem(route = "NotificationScreen")
    object NotificationListScreen : NavigationItem(route = "NotificationListScreen")
    object FeedbackScreen : NavigationItem(route = "FeedbackScreen")
    object FeedbackSuccessScreen : NavigationItem(route = "FeedbackSuccessScreen")
    object PersonalDetailScreen : NavigationItem(route = "PersonalDetailScreen")
    object BusinessDetailsScreen : NavigationItem(route = "BusinessDetailsScreen")
    object LogoAndMenuScreen : NavigationItem(route = "LogoAndMenuScreen")
    object RestaurantAgreementScreen : NavigationItem(route = "RestaurantAgreementScreen")
    object SummaryScreen : NavigationItem(route = "SummaryScreen")
    object ReceivedOrderScreen : NavigationItem(route = "ReceivedOrderScreen")
    object DineInMenuSearchScreen : NavigationItem(route = "DineInMenuSearchScreen")

    object DineInMenuScreen : NavigationItem(route = "DineInMenuScreen")
    object DienInConfirmScreen : NavigationItem(route = "DienInConfirmScreen")

    /**
     * The route adds a "Screen" suffix that the object name lacks ("HelpOrderScreen");
     * HelpOrderPreview, HelpWithOrderList and OrderHelpInput below follow the same pattern.
     */
    object HelpOrder : NavigationItem(route = "HelpOrderScreen")

    object ChatToRestaurantScreen : NavigationItem(route = "ChatToRestaurantScreen")
    object WriteReviewScreen : NavigationItem(route = "WriteReviewScreen")

    object HelpOrderPreview : NavigationItem(route = "HelpOrderPreviewScreen")
    object HelpWithOrderList : NavigationItem(route = "HelpWithOrderListScreen")
    object HelpAnswerScreen : NavigationItem(route = "HelpAnswerScreen")

    object CheckForLookUpScreen : NavigationItem(route = "CheckForLookUpScreen")
    object RESERVATION_CONFIRM_SUCCESS  : NavigationItem(route = "RESERVATION_CONFIRM_SUCCESS")


    object AddCardDialog : NavigationItem(route = "AddCardDialog")
    object ChatScreen : NavigationItem(route = "ChatScreen")
    object SELECTBRACH : NavigationItem(route = "SELECTBRACH")
    object OrderHelpInput : NavigationItem(route = "OrderHelpInputScreen")
    /**
     * Unlike OrderHelpInput just above, this route has no "Screen" suffix and equals the object
     * name.
     */
    object OrderHelpChat : NavigationItem(route = "OrderHelpChat")
    object CHANGE_PASSWORD_SUCCESS : NavigationItem(route = "CHANGE_PASSWORD_SUCCESS")
    object CreditScreen : NavigationItem(route = "CreditScreen")
    object DineInHistoryScreen : NavigationItem(route = "DineInHistoryScreen")
    object RESTAURANTLIST : NavigationItem(route = "RESTAURANTLIST")
    object SORTFILTER : NavigationItem(route = "SORTFILTER")
    object SEARCH : NavigationItem(route = "SEARCH")
    /**
     * This is a separate destination from WriteReviewScreen, with the route "ReviewScreen".
     */
    object ReviewScreen : NavigationItem(route = "ReviewScreen")

}
