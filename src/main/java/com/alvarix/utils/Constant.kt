/*
 * Gathers app-wide string keys, date-format patterns, socket event names and integer codes in one
 * place, plus two helpers: one picks an English ordinal suffix for a day number, the other reads
 * the Stripe publishable key from preferences.
 */
package com.alvarix.utils

/**
 * In these date patterns, letters inside single quotes print as written, hh is the 12-hour clock
 * paired with a for the AM/PM marker, and HH is the 24-hour clock.
 */
const val yymmdd: String = "yyyy-MM-dd "
const val dmy: String = "dd/MM/yyyy"
const val ymdhma: String = "yyyy-MM-dd hh:mm a"
const val hma: String = "hh:mm a"
const val ymdhms: String = "yyyy-MM-dd HH:mm:ss"
/**
 * SSSSSS asks for six fractional-second digits and the quoted Z is plain text, so the pattern
 * applies no UTC conversion itself; the formatter's time zone decides which clock is shown.
 */
const val zuluFormat = "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'"
/**
 * EEE gives the short weekday name, d the day without padding, MMM the short month name, and the
 * quoted th and at are printed as written.
 */
const val EEE_d_MMM_yyyy_HH_mm = "EEE d'th' MMM yyyy 'at' HH:mm"
const val RestaurantList = "RESTAURANT_LIST"
const val RestaurantKey = "RESTAURANT"
const val OrderDetailKey = "OrderDetailKey"
const val IS_FROM_SCREEN = "is_from_screen"
const val DINE_IN_GRAPH = "dine_in_graph"

const val SELECTED_ORDER_ITEMS = "selected_order_items"

const val PHONE = "PHONE"

const val EMAIL_ = "info@foodapp.example"

const val URL = "WEB_VIEW_URL"

const val GUEST = "guest"


const val OrderHistory = "ORDER_HISTORY"

const val WebSiteHttpsUrl = "https://www.foodapp.example/"

const val TermsAndConditionURL = "https://www.foodapp.example/terms-condition"

const val PrivacyPolicyURL = "https://www.foodapp.example/privacy-policy"

const val WebsiteURL = "www.foodapp.example"


const val CuisineList = "CUISINE_LIST"
const val FAQList = "FAQ_LIST"


const val UserModelType = "USER_MODEL_TYPE"

val UPDATE_REQUEST_CODE = 123
/**
 * Distinct integer codes from -1 to 8 for the clear, none and popular choices and for ascending
 * and descending orderings by distance, rating, minimum order and delivery.
 */
var FILTER_CLEAR: Int = -1
var FILTER_NONE: Int = 0
var FILTER_POPULAR: Int = 1

var FILTER_DISTANCE_LOW_HIGH = 2
var FILTER_DISTANCE_HIGH_LOW = 3

var FILTER_RATING_HIGH_LOW= 4
var FILTER_RATING_LOW_HIGH = 5
var FILTER_MIN_ORDER_LOW_HIGH = 6
var FILTER_MIN_ORDER_HIGH_LOW = 7
var FILTER_DELIVERY_LOW_HIGH = 8

const val RestaurantId = "RESTAURANT_ID"
const val BusinessId = "BUSINESS_ID"
const val ORDERID = "ORDER_ID"
const val ORDER_OBJECT = "ORDER_OBJECT"
const val PageType = "PAGE_TYPE"

const val MobilePageType = 2
const val EmailPageType = 1

const val From_History = 1
const val From_Home = 0

const val ORDERSTATUSID = "ORDERSTATUSID"
const val CREATE_ACCOUNT = "create_account"

const val CHECK_DISCONNECT_SNACK_BAR = "check_disconnect_snack_bar"
const val MESSAGE = "MESSAGE"
const val INTERNET_RECEIVER = "INTERNET_RECEIVER"
const val FROM_SCREEN_NAME = "from_screen_name"

const val BOOKING_ID = "booking_id"
const val SOCKET_BROADCAST_TOPIC = "socket_broadcast_topic"
const val ONLINE_ORDER_COUNT_TOPIC = "pending_count"
const val CHAT_EVENT = "chat"
const val ORDER_HELP_CHAT_EVENT = "order_help"
const val PREPARATION_TIME = "preparation_time"
const val RESTAURANT_NAME = "restaurantName"
const val ORDER_DESCRIPTION = "order_description"
const val MORNING = "Morning"
const val DINNER = "Dinner"
const val EVENING = "Evening"

const val LUNCH = "Lunch"

const val SESSION_OUT = "session_out"
const val PUSH_NOTIFICATION = "pushNotification"


/*
* Socket Event Listener
* */
const val SOCKET_CONNECTION_UPDATE = "socket_connection_update"
const val NOTIFICATION = "notification"
const val CREATE_ORDER_TOPIC= "createOrder"
const val UPDATE_TABLE = "updateTable"
const val ORDER_STATUS_UPDATE = "updateOrderStatus"
const val ONLINE_ORDER_TOPIC= "onlineOrderCreate"

const val QR_CODE = "qr_code"

const val DELIVERY = "delivery"
const val PICKUP = "pickup"
const val NOT_SELECTED = "not_selected"


const val AUTO_ACCEPT = "auto_accept"
const val ONLINE_ORDER_STATUS_CHANGE = "alrovik_order_change_status"
const val SOCKET_TABLE_UPDATE = "socket_table_update"
const val IS_ORDER_CREATED = "created_order"
const val IS_FROM_STATUS_CHANGE = "is_from_status_change"
const val TABLE_ID = "table_id"
const val TABLE_NUMBER = "table_number"
const val VIEW_ONLINE_ORDER = "alrovik_order_show"
const val POSITION = "position"
const val SOCKET_CONNECTION_CHECK_ON_RESTART = "socket_connection_check_on_restart"
const val PAYMENT_LINK_AMOUNT_SELECTION_RECEIVER = "PAYMENT_LINK_AMOUNT_SELECTION_RECEIVER"
const val SOCKET_DATA = "socket_data"
const val SOCKET_TOPIC = "socket_topic"
const val SOCKET_ORDER_UPDATE = "socket_order_update"
const val IS_SOCKET_CONNECTED = "is_socket_connected"

const val IS_SOCKET_ERROR_DIALOG = "is_socket_error_dialog"

const val IS_SOCKET_CONNECTED1 = "is_socket_connected1"

const val FromLogin = "FROM_LOGIN"
const val FromBasket = "FROM_BASKET"

const val IS_HAS_THE_INTERNET = "IS_HAS_THE_INTERNET"

const val RestaurantChatMessage = "RESTAURANT_CHAT_MESSAGE"

const val RESTAURANT_MENU_PAGE = "RESTAURANT_MENU_PAGE"

const val BecomePartnerModel = "Become_Partner_Model"

const val COUNT = "COUNT"
const val CART_COUNT = "CART_COUNT"
const val STRIPE_CODE = "stripe_code"
const val ORDER_MODEL = "order_model"

const val SelectedOrder = "selectedOrder"

const val HOME_PAGE_ = "HOME_PAGE"
/**
 * Returns the English ordinal suffix for a day number. 11, 12 and 13 are checked first because
 * their last digits would otherwise give st, nd and rd; after that only the last digit counts, so
 * 22 gives nd, 31 gives st and 12 gives th.
 */
fun getDayOfMonthSuffix(n: Int): String {
    if (n in 11..13) {
        return "th"
    }
    // Kotlin's % keeps the sign of the left operand, so a negative input such as -1 gives -1 here
    // and falls through to th.
    return when (n % 10) {
        1 -> "st"
        2 -> "nd"
        3 -> "rd"
        else -> "th"
    }
}

/**
 * The !! turns a null result from getSiteSetting into a NullPointerException, so site settings
 * must be available before this is called.
 */
fun getStripePublishKey(myPreferences: MyPreferences): String {
    return myPreferences.getSiteSetting()!!.finance_stripe_publishkey
}
