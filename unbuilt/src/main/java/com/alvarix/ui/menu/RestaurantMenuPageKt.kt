/*
 * Provides helpers for a restaurant menu screen alongside the composable declarations for its
 * sections. The helpers find a Menu in a favourites list by id, pick a font size from the window
 * size class, and refresh the cart count and total from the local database into Compose state. The
 * composables share state through MutableState holders and callbacks such as updateCheckout, so a
 * child can change values that a parent or sibling reads. updateCheckout writes its result from a
 * nested coroutine, so the scope passed in must still be active when the query finishes, or the
 * counters are not updated.
 */
package com.alvarix.ui.menu

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.windowsizeclass.WindowHeightSizeClass
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DoubleState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.alvarix.local.dao.CartItemDao
import com.alvarix.local.database.AppDatabase
import com.alvarix.model.Menu
import com.alvarix.model.OrderItemList
import com.alvarix.model.Restaurant
import com.alvarix.model.TimeSlotResponse
import com.alvarix.utils.MyPreferences
import dev.chrisbanes.snapper.ExperimentalSnapperApi
import java.time.LocalDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import me.onebone.toolbar.CollapsingToolbarScaffoldState

@Composable
internal fun NetworkConnectivityEffect(
    context: Context,
    paddingValues: PaddingValues,
    isConnected: MutableState<Boolean>,
    internetJob: Job?,
    isNavigatingBack: MutableState<Boolean>,
    scope: CoroutineScope,
    offlineTimerJob: MutableState<Job?>,
    isNetworkAvailable: (Context) -> Boolean
) {
}

@Composable
internal fun CartAndOrderSection(
    items: SnapshotStateList<SelectedAddOn?>,
    cartCount: MutableIntState,
    cartTotal: DoubleState,
    showValidationAlert: MutableState<Boolean>,
    brandColor: Color,
    isLoading: Boolean,
    onShowRatingDialog: () -> Unit,
    zColor: Color,
    onShowCartSheet: () -> Unit,
    updateCheckout: () -> Unit
) {
}

@Composable
private fun OrderAnywhereBottomSheet(
    currentStateBottom: MutableState<Boolean>,
    myPreferences: MyPreferences,
    context: Context,
    navController: NavController,
    restaurant: MutableState<Restaurant>,
    id: String,
    inlineData: MutableState<String>,
    deliverData: MutableState<String>,
    pickUpData: MutableState<String>,
    bottomSheetNavigation: (String) -> Unit,
    setOrderAhead: (Boolean) -> Unit,
    isPickup: MutableState<Boolean>,
    isOrderAhead: MutableState<Boolean>
) {
}

/**
 * Returns the first entry in favouritesList that equals a probe Menu carrying only the given id.
 * It returns null when the id is -1, when the list is empty, when no entry matches, or when any
 * exception is thrown.
 */
private fun findMenuItemById(favouritesList: SnapshotStateList<Menu>, id: Int): Menu? {
    // -1 is treated as "no item", so it returns null at once without building a probe or
    // searching.
    return if (id != -1) {
        try {
            // Menu equality is used to locate the item with the same id
            val menuCompare = Menu()
            menuCompare.id = id
            // Logs the list size at error level on every call that has a real id, including when
            // the list is empty.
            Log.e("menu_size find menu", "" + favouritesList.size)
            // An empty list goes straight to null. A non-empty list is searched with indexOf.
            if (favouritesList.size > 0) {
                // indexOf checks from the front and stops at the first equal element. With
                // duplicate matches, the earliest one wins, and a result of -1 becomes null.
                val index = favouritesList.indexOf(element = menuCompare)
                if (index != -1) favouritesList[index] else null
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    } else {
        null
    }
}

@Composable
internal fun FavoriteMenuCard(
    modifier: Modifier,
    menu: Menu,
    context: Context,
    currencySymbol: String,
    currencyCode: String,
    isDeliveryAvailable: Boolean,
    scope: CoroutineScope,
    onLoadingChange: (Boolean) -> Unit,
    onShowCartSheet: () -> Unit,
    cartItems: SnapshotStateList<SelectedAddOn?>,
    cartItemDao: CartItemDao,
    existingCartItems: List<CartItemLocal>,
    isPickUp: Boolean,
    myPreferences: MyPreferences,
    updateCheckout: () -> Unit,
    onSetSelectedCartItemId: (Int) -> Unit,
    onSetShowMenuSelectionSheet: (Boolean) -> Unit,
    onSetConstraintError: (HashMap<String, String>) -> Unit,
    onToggleFavourite: (Menu, UserProfileDTO) -> Unit,
    onAddToFavorite: (Int, Int) -> Unit,
    userProfile: UserProfileDTO,
    orderType: String,
    selectedHoursFromServer: TimeSlotResponse?,
    selectedDays: Int?
) {
}

@Composable
internal fun MenuItemsList(
    allItems: List<Menu?>,
    modifier: Modifier,
    context: Context,
    currencySymbol: String,
    currencyCode: String,
    isDeliveryAvailable: Boolean,
    scope: CoroutineScope,
    onLoadingChange: (Boolean) -> Unit,
    onShowCartSheet: () -> Unit,
    cartItems: SnapshotStateList<SelectedAddOn?>,
    cartItemDao: CartItemDao,
    existingCartItems: List<CartItemLocal>,
    isPickUp: Boolean,
    myPreferences: MyPreferences,
    updateCheckout: () -> Unit,
    onSetSelectedCartItemId: (Int) -> Unit,
    onSetShowMenuSelectionSheet: (Boolean) -> Unit,
    onSetConstraintError: (HashMap<String, String>) -> Unit,
    campaignFilterTitle: MutableState<String>,
    isDeliverActionEnabled: Boolean,
    onToggleFavourite: (Menu, UserProfileDTO) -> Unit,
    onToggleMealDeal: (Menu) -> Unit,
    findMenuItemById: (OrderItemList, Int) -> Menu?,
    onShowPreOrderDialog: (Menu) -> Unit,
    onSetSelectedMenuForPreOrder: (Menu) -> Unit,
    listState: LazyListState,
    userProfile: UserProfileDTO,
    favouritesList: OrderItemList,
    orderType: String,
    selectedHoursFromServer: TimeSlotResponse?,
    selectedDays: Int?
) {
}

@Composable
private fun SimpleTopBar(activity: Activity) {
}

@Composable
private fun RestaurantHeaderSection(
    restaurant: Restaurant,
    context: Context,
    navController: NavController,
    isFromEmptyCart: Boolean,
    collapsingToolbarState: MutableState<CollapsingToolbarScaffoldState?>,
    currentMode: MutableState<HeaderMode>,
    onModeChange: (HeaderMode) -> Unit,
    currentStateBottom: MutableState<Boolean>,
    id: String?,
    myPreferences: MyPreferences,
    inlineData: MutableState<String>,
    deliverData: MutableState<String>,
    pickUpData: MutableState<String>,
    isPickUp: Boolean,
    onSetPickUp: (Boolean) -> Unit,
    onSetOrderAhead: (Boolean) -> Unit,
    isOrderAhead: Boolean,
    toDate: LocalDateTime?,
    fromDate: LocalDateTime?,
    restaurantCurrentDateAndTime: String?,
    updateCheckout: () -> Unit,
    isLoading: Boolean,
    onSetBottomSheetNavigation: (Boolean) -> Unit,
    zoomedInImage: MutableState<OrderFoodMenuImages?>
) {
}

@OptIn(ExperimentalSnapperApi::class)
@Composable
internal fun CategoryTabs(
    categories: List<String>,
    selectedCategory: String,
    onCategorySelected: (String) -> Unit,
    listState: LazyListState,
    isSnap: Boolean,
    modifier: Modifier,
) {
}

@Composable
internal fun MainContent(
    paddingValues: PaddingValues,
    isNavigatingBack: MutableState<Boolean>,
    restaurant: MutableState<Restaurant>,
    id: String,
    myPreferences: MyPreferences,
    inlineData: MutableState<String>,
    deliverData: MutableState<String>,
    pickUpData: MutableState<String>,
    setCollapsingToolbarState: (CollapsingToolbarScaffoldState?) -> Unit,
    currentStateMode: MutableState<HeaderMode>,
    headerMode: MutableState<HeaderMode>,
    currentStateBottom: MutableState<Boolean>,
    initiallyShowTabBar: Boolean,
    setCurrentStateBottom: (Boolean) -> Unit,
    isPickUp: MutableState<Boolean>,
    updateCheckout: () -> Unit,
    isOrderAhead: MutableState<Boolean>,
    toDate: LocalDateTime?,
    fromDate: LocalDateTime?,
    restaurantCurrentDateAndTime: MutableState<String>,
    isLoading: MutableState<Boolean>,
    setIsSheetVisible: (Boolean) -> Unit,
    zoomedInImage: MutableState<OrderFoodMenuImages?>,
    selectedCategory: MutableState<String>,
    listState: LazyListState,
    searchQuery: MutableState<String>,
    forcedCampaignMap: MutableState<Map<String, String>>,
    openingHours: MutableState<List<DayOfWeekResponse>>,
    updateSelectedCategory: (String) -> Unit,
    isCollapsed: MutableState<Boolean>,
    showSearchBar: MutableState<Boolean>,
    categoryListState: LazyListState,
    hasInternetConnection: MutableState<Boolean>,
    campaignFilterTitle: MutableState<String>,
    orderType: String,
    selectedDays: Int?,
    selectedHoursFromServer: TimeSlotResponse?,
    navController: NavController,
    onToggleFavourite: (Menu, UserProfileDTO) -> Unit,
    onToggleMealDeal: (Menu) -> Unit,
    onShowPreOrderDialog: (Menu) -> Unit,
    onSetSelectedMenuForPreOrder: (Menu) -> Unit
) {
}

@Composable
internal fun CartInfoBottomSheetContent(myPreferences: MyPreferences, updateCheckout: () -> Unit) {
}

@Composable
private fun AddressInfoCard(
    title: String,
    firstLine: String,
    secondLine: String,
    icon: ImageVector,
    buttonText: String,
    onClick: () -> Unit,
    containerColor: Color,
    showButton: Boolean,
    contentColor: Color
) {
}

@Composable
@Preview
private fun PreviewRestaurantMenuPage() {
}

@Composable
internal fun MainScreenRoot() {
}

/**
 * Picks one of five sp sizes from this window's size class. Width is checked first, and height
 * only matters when the width is Compact. For example, Compact width with Medium height gives
 * mobileMedium.sp, and Medium width gives tablet.sp whatever the height.
 */
@Composable
private fun WindowSizeClass.getResponsiveFontSize(
    mobileSmall: Int,
    mobileMedium: Int,
    mobileLarge: Int,
    tablet: Int,
    desktop: Int
): TextUnit {
    // Any width that is neither Compact nor Medium, such as Expanded, falls through to desktop.
    return when (this.widthSizeClass) {
        WindowWidthSizeClass.Compact -> {
            // Mobile
            when (this.heightSizeClass) {
                WindowHeightSizeClass.Compact -> mobileSmall.sp
                WindowHeightSizeClass.Medium -> mobileMedium.sp
                else -> mobileLarge.sp
            }
        }
        // Tablet width ignores the height class entirely.
        WindowWidthSizeClass.Medium -> tablet.sp
        else -> desktop.sp
    }
}

/**
 * Refreshes the cart badge values. The summary is read on the IO dispatcher, and its items and
 * total are then written into cartCount and cartTotal on the main dispatcher. The call returns
 * immediately, before either value changes.
 */
fun updateCheckout(
    coroutineScope: CoroutineScope,
    db: AppDatabase,
    myPreferences: MyPreferences,
    cartCount: MutableIntState,
    cartTotal: MutableFloatState
) {
    // This catch only covers starting the coroutine. The database reads and state writes run
    // later, inside the launched blocks.
    try {
        // The database query runs on the IO dispatcher so the calling thread is not blocked.
        coroutineScope.launch(Dispatchers.IO) {
            // count and total come from two separate getCartSummary calls. The !! operator throws
            // if cartDao() or the summary it returns is null.
            val count = db.cartDao()?.getCartSummary()!!.items
            val total = db.cartDao()?.getCartSummary()!!.total
            // The state writes are posted back to the main dispatcher, in the same scope, so the
            // composables that read cartCount and cartTotal recompose from a main-thread update.
            coroutineScope.launch(Dispatchers.Main) {
                cartCount.intValue = count
                cartTotal.floatValue = total
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
