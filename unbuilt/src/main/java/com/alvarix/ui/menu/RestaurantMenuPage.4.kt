package com.alvarix.ui.menu

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import com.alvarix.local.database.AppDatabase
import com.alvarix.model.CartItem
import com.alvarix.model.Menu
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Cart actions of the restaurant menu page: adding an item, decrementing or removing it,
// listing cart items that are invalid for the current day and order type, and choosing
// between adding and viewing a menu item.
@Composable
fun addItemToCart(
    menuItem: Menu,
    appDatabase: AppDatabase?,
    itemAdded: (Boolean) -> Unit
) {
    // Keyed on menuItem, so recomposing with the same item does not add it again.
    LaunchedEffect(menuItem) {
        try {
            val productVariantPercentage: Float
            var size: String? = null

            if (menuItem.variants != null && menuItem.variants!!.isNotEmpty()) {
                size = menuItem.variants!!.get(0).sub_name

                if (menuItem.menu_name.equals(size, ignoreCase = true)) {
                    size = ""
                }

                // The discount is taken from the first variant only. For example, orginal_price 10
                // and productPercentage 20 give 2, so menu_price becomes 8.
                productVariantPercentage = ((menuItem.variants!!.get(0)
                    .orginal_price) * menuItem.productPercentage / 100)
            } else {
                productVariantPercentage = 0.0f
            }

            // With no variants, size stays null and size!! throws whenever appDatabase is set. The
            // catch below then logs it, and itemAdded is not called.
            val dbCartItem = withContext(Dispatchers.IO){
                appDatabase?.cartDao()
                    ?.getCartItem(menuItem.menu_name, size!!)
            }

            if (dbCartItem != null) {
                // Update quantity
                if (menuItem.variants != null && menuItem.variants!!.isNotEmpty()) {
                    var item = menuItem.variants!!.get(0)
                    dbCartItem.quantity += 1
                    dbCartItem.product_day = menuItem.product_day
                    dbCartItem.product_order_type = menuItem.product_order_type
                    // The price is recomputed from the current variant on every add, so an older
                    // stored price is replaced, and the total is repriced across the whole
                    // quantity.
                    dbCartItem.menu_price = item.orginal_price - productVariantPercentage
                    dbCartItem.total =
                        (dbCartItem.menu_price + dbCartItem.addon_price) * dbCartItem.quantity
                    withContext(Dispatchers.IO){
                        appDatabase?.cartDao()
                            ?.updateCartItem(dbCartItem)
                    }
                    // Update UI
                    itemAdded.invoke(true)
                }
            } else {
                val cartItem = CartItem()
                if (menuItem.variants != null && menuItem.variants!!.isNotEmpty()) {
                    var item = menuItem.variants!!.get(0)
                    cartItem.quantity = 1
                    cartItem.product_day = menuItem.product_day
                    cartItem.product_order_type = menuItem.product_order_type
                    cartItem.menu_price = item.orginal_price - productVariantPercentage

                    cartItem.menu_id = item.menu_id
                    cartItem.id = item.id
                    cartItem.menu_name = menuItem.menu_name
                    cartItem.menu_size =
                        if (menuItem.menu_name.equals(item.sub_name, ignoreCase = true)) {
                            ""
                        } else {
                            item.sub_name
                        }
                    cartItem.res_id = menuItem.restaurant_id
                    cartItem.menu_type = menuItem.menu_type
                    cartItem.addon_name = ""
                    cartItem.addon_price = 0f
                    cartItem.image_url = menuItem.image_url
                    cartItem.total =
                        (cartItem.menu_price + cartItem.addon_price) * cartItem.quantity
                    withContext(Dispatchers.IO){
                        appDatabase?.cartDao()
                            ?.insertCartItem(cartItem)
                    }
                    // Update UI
                    itemAdded.invoke(true)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

@Composable
fun decrementQuantityOrRemove(
    menuItem: Menu,
    appDatabase: AppDatabase?,
    itemRemoved: (Boolean) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()

    LaunchedEffect(menuItem) {
        try {
            // This runs in the remembered scope, not the effect's scope, so a new menuItem key
            // does not cancel a decrement already in progress.
            coroutineScope.launch(Dispatchers.IO) {
                var size: String? = null
                if (menuItem.variants != null && menuItem.variants!!.isNotEmpty()) {
                    size = menuItem.variants!!.get(0).sub_name
                    if (menuItem.menu_name.equals(size, ignoreCase = true)) {
                        size = ""
                    }
                }

                val dbCartItem = appDatabase?.cartDao()
                    ?.getCartItem(menuItem.menu_name, size!!)

                if (dbCartItem != null) {
                    // Update quantity
                    if (dbCartItem.quantity > 1) {
                        // Reduce quantity by 1
                        dbCartItem.quantity -= 1
                        dbCartItem.total =
                            (dbCartItem.menu_price + dbCartItem.addon_price) * dbCartItem.quantity
                        appDatabase?.cartDao()
                            ?.updateCartItem(dbCartItem)
                    } else {
                        // Remove item from cart
                        appDatabase?.cartDao()
                            ?.deleteCartItem(dbCartItem)
                    }
                    // Update UI
                    withContext(Dispatchers.Main){
                        itemRemoved.invoke(true)
                    }

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

suspend fun getAllInvalidCartItems(appDatabase: AppDatabase?, orderType: String?): List<CartItem> {
    return withContext(Dispatchers.IO) {
        val dbCartList = appDatabase?.cartDao()?.getAllCartItems()
        if (dbCartList != null) {
            // The weekday name follows the default locale, so product_day must use that locale's
            // day names. An entry of "all" matches every day.
            val currentDay = SimpleDateFormat("EEEE", Locale.getDefault()).format(Date())
                .lowercase(Locale.getDefault())
            dbCartList.filter { item ->
                val productDays =
                    item.product_day?.lowercase(Locale.getDefault())?.split(",")?.map { it.trim() }
                        ?.filter { it.isNotEmpty() } ?: emptyList()
                // An item without day restrictions is available every day
                val hasValidDayInfo = productDays.isEmpty()
                        || productDays.contains(currentDay)
                        || productDays.contains("all")
                // "both" is matched case-sensitively. A null orderType matches only a null
                // product_order_type.
                val allowedOrderType =
                    orderType.equals(item.product_order_type, ignoreCase = true)
                            || item.product_order_type == "both"

                // The filter keeps the failing items, so the result lists only items that are
                // wrong for today or for this order type.
                !hasValidDayInfo || !allowedOrderType
            }

        } else {
            // A null database yields no invalid items.
            emptyList()
        }
    }
}

fun proceedToAddItemOrViewItem(
    selectedMenu: Menu,
    showRestaurantSheet: (Boolean) -> Unit,
) {
    if (selectedMenu.price_option.equals("multiple", ignoreCase = true)
        || selectedMenu.menu_addon.equals("yes", ignoreCase = true)
    ) {
        // variants must be non-null when either condition holds. The sheet opens only if at least
        // one variant exists.
        if (selectedMenu.variants!!.size > 0) {
            showRestaurantSheet.invoke(true)
            return
        }
    }
    showRestaurantSheet.invoke(false)
}
