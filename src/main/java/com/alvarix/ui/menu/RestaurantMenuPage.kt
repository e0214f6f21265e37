/*
 * Renders the parts of a restaurant menu screen and keeps a local cart database in step with them.
 * Category chips and underlined category rows report taps through callbacks and take their
 * selection from the caller. Each menu card loads its cart quantity from the database on a
 * background thread and shows a discounted price worked out from the first variant. Adding and
 * decrementing are composables whose LaunchedEffect is keyed on the menu item, so each runs once
 * per distinct item it is composed with. getAllInvalidCartItems and proceedToAddItemOrViewItem are
 * plain functions that do not compose anything.
 */
package com.alvarix.ui.menu

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.alvarix.model.MenuItem
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.GilroyNormalFont
import com.alvarix.ui.theme.grey
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.transparent_primary
import com.alvarix.ui.theme.white
import java.util.ArrayList
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import com.alvarix.R
import com.alvarix.local.database.AppDatabase
import com.alvarix.model.Menu
import com.alvarix.ui.common_widget.AnimatedCartButton
import com.alvarix.ui.common_widget.MarginHorizontal
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.TruncateMoreText
import com.alvarix.utils.format
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import com.alvarix.ui.coupon.KnowMoreVoucherDialog
import com.alvarix.ui.theme.GilroyMediumBoldFont
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.ui.theme.mateBlack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.colorResource
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.theme.black
import androidx.compose.runtime.rememberCoroutineScope
import com.alvarix.model.CartItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import androidx.navigation.NavController
import com.alvarix.base.BaseViewModel
import com.alvarix.ui.online_basket.CartViewModel

/**
 * Entry composable for the page. It passes the nav controller, view model and restaurant id on to
 * OfferMenu, and cartViewModel is not used here.
 */
@Composable
fun RestaurantMenuPage(
    navController: NavController,
    baseViewModel: BaseViewModel,
    restaurantId: String,
    cartViewModel: CartViewModel
) {
    OfferMenu(navController = navController, baseViewModel = baseViewModel, restaurantId = restaurantId)
}

/**
 * Horizontal strip of category labels. Selection is driven by selectedCategoryIndex, and each tap
 * passes back both the position and the MenuItem.
 */
@Composable
fun ListOfCategroy(
    modifier: Modifier,
    listOfCategory: ArrayList<MenuItem>,
    selectedCategoryIndex: Int,
    onItemClick: (Int, MenuItem) -> Unit
) {
    // Items are keyed by position, not by category, so a reordered list reuses slots by index
    // rather than by identity.
    LazyRow(modifier = modifier
        .fillMaxWidth()
        .background(white, RectangleShape)
        .padding(16.dp, 16.dp),
        content = {
            itemsIndexed(listOfCategory, key = { index, _ -> index }) { index, item ->
                CategoryItemContent(
                    index = index,
                    list = item,
                    selectedIndex = selectedCategoryIndex,
                    onItemClick = onItemClick
                )
            }
        })
}

/**
 * Pill-shaped category chip. It is stateless: the caller decides isSelected, and a tap passes back
 * the category name after toNonNullString.
 */
@Composable
fun MenuCategory(
    itemViewState: MenuItem,
    modifier: Modifier = Modifier,
    isSelected: Boolean,
    onItemClick: (String?) -> Unit,
) {
    // A selected chip gets a transparent_primary fill, a PrimaryColor border and PrimaryColor
    // text. An unselected chip uses offWhite for both fill and border, so its border blends into
    // the fill.
    val backgroundColor = if (isSelected) transparent_primary else offWhite
    val borderColor = if (isSelected) PrimaryColor else offWhite
    val textColor = if (isSelected) PrimaryColor else grey
    Box(modifier = modifier
        .padding(4.dp, 4.dp)
        .clip(RoundedCornerShape(40.dp))
        .background(backgroundColor, shape = RectangleShape)
        .border(BorderStroke(1.dp, borderColor), shape = RoundedCornerShape(40.dp))
        .clickable(onClick = { onItemClick.invoke(itemViewState.category_name.toNonNullString()) }),
        contentAlignment = Alignment.Center) {
        CommonTextViewSize14(
            modifier = modifier
                .padding(10.dp, 8.dp)
                .widthIn(min = 50.dp),
            text = itemViewState.category_name.toNonNullString(),
            color = textColor,
            fontWeight = FontWeight(500),
            fontFamily = GilroyNormalFont,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Single label in ListOfCategroy. It is highlighted when its own index equals selectedIndex.
 */
@Composable
fun CategoryItemContent(
    index: Int,
    list: MenuItem,
    selectedIndex: Int,
    onItemClick: (Int, MenuItem) -> Unit
) {
    // The background is recomputed only when selectedIndex changes. With index-based keys in
    // ListOfCategroy, a slot's index is expected to stay the same.
    val bgColor = remember(selectedIndex) {
        if (selectedIndex == index)
            transparent_primary else white
    }

    // The outer horizontal padding is applied before clip and background, so it spaces the labels
    // apart. The inner 4dp padding lies inside the tappable, tinted area.
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(50.dp))
            .background(color = bgColor)
            .clickable { onItemClick(index, list) }
            .padding(vertical = 4.dp, horizontal = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text =  list.category_name?:"",
            color = if (selectedIndex == index)
                PrimaryColor else grey,
            fontSize = 12.sp,
            fontWeight = FontWeight(500),
            fontFamily = GilroyNormalFont,
            modifier = Modifier.padding(horizontal = 10.dp)
        )
    }
}

/**
 * Card for one menu item showing its image, name, veg mark, price, truncated description and cart
 * button. Taps on the button are passed to onItemClick and onRemoveItemClick, and this card does
 * not write to the cart itself.
 */
@Composable
fun MenuItems(
    itemViewState: Menu,
    appDatabase: AppDatabase?,
    modifier: Modifier = Modifier,
    currencySymbol: String,
    isTakingOrders: Boolean,
    onItemClick: (Menu) -> Unit,
    onRemoveItemClick: (Menu) -> Unit,
) {
    var showDialog by remember {
        mutableStateOf(false)
    }
    // Quantity of this item already in the cart. It starts at 0 and is filled in by the effect
    // below, then passed to AnimatedCartButton as initQty.
    var selectedQty by remember { mutableStateOf(0) }
    // A plain holder, not Compose state: flipping it in composition must not schedule another one.
    val showSomething = remember { booleanArrayOf(false) }
    // Price strings are rebuilt on every composition. originalPrice stays empty unless a discount
    // applies, and that choice decides between the struck-through layout and the plain one.
    var price = ""
    var originalPrice = ""
    if (showDialog) {
        KnowMoreVoucherDialog(
            modifier,
            itemViewState.menu_description.toNonNullString(),
            itemViewState.menu_name.toNonNullString(),
            onDismiss = {
                showDialog = false
            })
    }
    // Toggled on every composition so the cart quantity is reloaded
    showSomething[0] = !showSomething[0]

    // The second key flips on every composition, so this effect is cancelled and restarted each
    // time and always rereads the cart. For example, after the button adds an item, the next
    // recomposition picks up the new quantity.
    LaunchedEffect(key1 = itemViewState, key2 = showSomething[0]) {
        try {
            withContext(Dispatchers.IO) {
                // The whole cart is read and searched in memory. If appDatabase is null, cart is
                // null and the quantity falls back to 0.
                val cart = appDatabase?.cartDao()?.getAll()
                selectedQty =
                    try {
                        // The cart row is matched on menu_id against the menu's id, and the first
                        // matching row supplies the quantity. Rows for other sizes of the same
                        // menu are not added together.
                        cart?.find { it.menu_id == itemViewState.id }?.quantity ?: 0
                    } catch (e: Exception) {
                        0
                    }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(6.dp)
            .padding(1.dp),
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(containerColor = white),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
    ) {
        Row {
            // The image card is composed only for a non-empty image_url, so cards without a
            // picture give the full width to the text column.
            if (!itemViewState.image_url.isNullOrEmpty()) Card(
                modifier = modifier.size(130.dp),
                shape = RoundedCornerShape(topStart = 12.dp, bottomStart = 12.dp),
                elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
            ) {
                MenuItemCardContent(modifier, itemViewState).invoke(this)
            }
            Column(
                modifier = modifier.padding(8.dp, 10.dp, 10.dp, 10.dp)
            ) {

                Row(
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = itemViewState.menu_name.toNonNullString(),
                        color = mateBlack,
                        fontFamily = GilroySemiFont,
                        fontWeight = FontWeight(500),
                        fontSize = 16.sp,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        modifier = modifier.weight(1f, false)
                    )
                    // menu_type is matched exactly and case-sensitively. Any value other than
                    // "nonveg" or "veg" shows no icon.
                    val id =
                        when (itemViewState.menu_type) {
                            "nonveg" -> R.drawable.ic_non_veg
                            "veg" -> R.drawable.ic_veg
                            else -> null
                        }
                    id?.run {
                        Icon(
                            painter = painterResource(id = this),
                            contentDescription = "",
                            modifier = modifier.padding(start = 8.dp),
                            tint = Color.Unspecified
                        )
                    }
                }
                MarginVertical(6)
                val variantList = itemViewState.variants
                if (variantList != null) {
                    if (variantList.size > 0) {
                        val menuVariantsResponse = variantList[0]
                        // Only the first variant sets the price. For example, orginal_price 200
                        // with a 10 percent product percentage gives 200 - (200*10)/100 = 180,
                        // shown next to a struck-through 200.
                        if (itemViewState.getProductPercentage() > 0.0f) {
                            val menuPrice =
                                (menuVariantsResponse.orginal_price - (menuVariantsResponse.orginal_price * itemViewState.getProductPercentage()) / 100)
                            price = menuPrice.format()
                            originalPrice = menuVariantsResponse.orginal_price.format()
                        } else {
                            val menuPrice = menuVariantsResponse.orginal_price
                            price = menuPrice.format()
                        }
                    }
                }
                // A non-empty originalPrice means a discount was applied, so the old and new
                // prices appear side by side. Otherwise only the single price is shown.
                if (originalPrice.toNonNullString() != "") {
                    Row {
                        CommonTextViewSize14(
                            text = currencySymbol + originalPrice,
                            fontWeight = FontWeight(500),
                            color = grey,
                            fontFamily = GilroyMediumBoldFont,
                            textDecoration = TextDecoration.LineThrough
                        )
                        MarginHorizontal(6)
                        CommonTextViewSize14(
                            text = currencySymbol + price,
                            fontWeight = FontWeight(500),
                            fontFamily = GilroyMediumBoldFont,
                        )
                    }
                } else {
                    CommonTextViewSize14(
                        text = currencySymbol + price,
                        fontWeight = FontWeight(500),
                        fontFamily = GilroyMediumBoldFont,
                    )
                }

                MarginVertical(6)
                Row {
                    // A description longer than the TruncateMoreText limit of 35 is shortened.
                    // When there is no description, the weighted Spacer still pushes the cart
                    // button to the right edge.
                    if (itemViewState.menu_description.toNonNullString() != "") {
                        val truncatedText =
                            TruncateMoreText(itemViewState.menu_description.toNonNullString(), 35)
                        ClickableText(
                            text = truncatedText,
                            modifier = modifier
                                .weight(1f)
                                .padding(end = 4.dp),
                            style = TextStyle(color = grey, fontSize = 12.sp, textAlign = TextAlign.Start),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 3,
                            onClick = { offset ->
                                truncatedText.getStringAnnotations(start = offset, end = offset).firstOrNull()?.let {
                                    // The dialog opens only when the tapped offset carries an
                                    // annotation, such as the marker TruncateMoreText adds. Taps
                                    // elsewhere in the text do nothing.
                                    showDialog = true
                                }
                            }
                        )
                        Spacer(modifier = modifier.width(4.dp))
                    } else {
                        Spacer(modifier = Modifier.weight(1f))
                    }

                    // The button background is grey when the restaurant is not taking orders. The
                    // same flag switches AnimatedCartButton out of plus/minus mode.
                    Row(
                        modifier = modifier
                            .clip(RoundedCornerShape(8.dp))
                            .background(if (isTakingOrders) PrimaryColor else grey, RectangleShape),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        AnimatedCartButton(isPlusMinus = isTakingOrders,
                            onButtonClick = { onItemClick(itemViewState) },
                            onIconClick = { onRemoveItemClick(itemViewState) },
                            initQty = selectedQty)
                    }
                }
            }
        }
    }
}

/**
 * Full-size, cropped remote image of the menu item, loaded from image_url through Coil's
 * AsyncImage.
 */
@Composable
fun menuItemImage(modifier: Modifier, itemViewState: Menu) {
    AsyncImage(
        model = itemViewState.image_url,
        contentDescription = null,
        modifier = modifier.fillMaxSize(),
        contentScale = ContentScale.Crop
    )
}

// A category row: the category name with an underline whose colour marks the selected row.
@Composable
fun MenuRowItem(
    item: MenuItem, isSelected: Boolean = false
) {
    // The underline is near-black for the selected row and light grey for the others.
    val backgroundColor =
        if (isSelected) colorResource(id = R.color.black_1C1C1C) else colorResource(id = R.color.grey_D9D9D9)

    Column(modifier = Modifier) {
        Box(modifier = Modifier.drawBehind {
            // Line along the bottom edge, 2dp above it.
            val strokeWidth = 6.dp.toPx()
            // The 6dp stroke is centred on y, so it spans from 5dp above the bottom edge to 1dp
            // below it. The text's 5dp bottom padding keeps it clear of the line.
            val y = size.height - 2.dp.toPx()
            drawLine(
                backgroundColor,
                Offset(0f, y),
                Offset(size.width, y),
                strokeWidth
            )
        }) {
            CommonTextViewSize16(
                Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 5.dp),
                item.category_name.toNonNullString(),
                fontWeight = FontWeight(500),
                color = black,
                fontFamily = GilroyMediumBoldFont
            )
        }
    }
}

// Cart actions of the restaurant menu page: adding an item, decrementing or removing it,
// listing cart items that are invalid for the current day and order type, and choosing
// between adding and viewing a menu item.
@Composable
fun addItemToCart(
    menuItem: Menu,
    appDatabase: AppDatabase?,
    itemAdded: (Boolean) -> Unit
) {
    // Keyed on menuItem, so each distinct item is added once per composition of this function.
    // Recomposing with the same item does not add it again.
    LaunchedEffect(menuItem) {
        try {
            val productVariantPercentage: Float
            var size: String? = null

            // The first variant decides the cart row. Its sub_name becomes the lookup size,
            // blanked when it equals the menu name, so the lookup matches the menu_size stored for
            // new rows below.
            if (menuItem.variants != null && menuItem.variants!!.isNotEmpty()) {
                size = menuItem.variants!!.get(0).sub_name

                if (menuItem.menu_name.equals(size, ignoreCase = true)) {
                    size = ""
                }

                // Despite its name, this holds the discount amount, not a percentage. For example,
                // a price of 200 at 10 percent gives 20, and a Menu_price of 180.
                productVariantPercentage = ((menuItem.variants!!.get(0)
                    .orginal_price) * menuItem.getProductPercentage() / 100)
            } else {
                productVariantPercentage = 0.0f
            }

            // The lookup runs on the IO dispatcher, and the effect resumes afterwards to do the
            // arithmetic.
            val dbCartItem = withContext(Dispatchers.IO){
                appDatabase?.cartDao()
                    ?.getCartMenuItem(menuItem.id, size!!)
            }

            // An existing row for the same menu and size is incremented rather than duplicated. A
            // missing row is created with quantity 1.
            if (dbCartItem != null) {
                // Update quantity
                if (menuItem.variants != null && menuItem.variants!!.isNotEmpty()) {
                    var item = menuItem.variants!!.get(0)
                    dbCartItem.quantity += 1
                    // Day, order type and unit price are refreshed from the current menu data on
                    // every add. For example, a quantity going from 2 to 3 at 180 with no add-on
                    // gives a Total of 540.
                    dbCartItem.product_day = menuItem.product_day
                    dbCartItem.product_order_type = menuItem.product_order_type
                    dbCartItem.Menu_price = item.orginal_price - productVariantPercentage
                    dbCartItem.Total =
                        (dbCartItem.Menu_price + dbCartItem.Addon_price) * dbCartItem.quantity
                    withContext(Dispatchers.IO){
                        appDatabase?.cartDao()
                            ?.update(dbCartItem)
                    }
                    // Update UI
                    itemAdded.invoke(true)
                }
            } else {
                // The new row copies ids, name, size, type and image from the first variant and
                // the menu. Add-on fields start empty and at 0, so Total equals Menu_price.
                val cartItem = CartItem()
                if (menuItem.variants != null && menuItem.variants!!.isNotEmpty()) {
                    var item = menuItem.variants!!.get(0)
                    cartItem.quantity = 1
                    cartItem.product_day = menuItem.product_day
                    cartItem.product_order_type = menuItem.product_order_type
                    cartItem.Menu_price = item.orginal_price - productVariantPercentage

                    cartItem.menu_id = item.menu_id
                    cartItem.id = item.id
                    cartItem.menu_name = menuItem.menu_name
                    // Same blanking rule as the lookup size above, so a later add or decrement
                    // finds this row with the same key.
                    cartItem.menu_size =
                        if (menuItem.menu_name.equals(item.sub_name, ignoreCase = true)) {
                            ""
                        } else {
                            item.sub_name
                        }
                    cartItem.res_id = menuItem.restaurant_id
                    cartItem.menu_type = menuItem.menu_type
                    cartItem.Addon_name = ""
                    cartItem.Addon_price = 0f
                    cartItem.image_url = menuItem.image_url
                    cartItem.Total =
                        (cartItem.Menu_price + cartItem.Addon_price) * cartItem.quantity
                    withContext(Dispatchers.IO){
                        appDatabase?.cartDao()
                            ?.insertAll(cartItem)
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

/**
 * Counterpart of addItemToCart. It lowers the quantity of the matching cart row by one, or deletes
 * the row once it would reach zero.
 */
@Composable
fun decrementQuantityOrRemove(
    menuItem: Menu,
    appDatabase: AppDatabase?,
    itemRemoved: (Boolean) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()

    LaunchedEffect(menuItem) {
        try {
            // The database work runs in the composition's remembered scope on IO, so it is tied to
            // this composable's lifetime rather than to restarts of the effect.
            coroutineScope.launch(Dispatchers.IO) {
                try {
                var size: String? = null
                if (menuItem.variants != null && menuItem.variants!!.isNotEmpty()) {
                    size = menuItem.variants!!.get(0).sub_name
                    if (menuItem.menu_name.equals(size, ignoreCase = true)) {
                        size = ""
                    }
                }

                val dbCartItem = appDatabase?.cartDao()
                    ?.getCartMenuItem(menuItem.id, size!!)

                // If no row matches, nothing changes and itemRemoved is not called.
                if (dbCartItem != null) {
                    // Update quantity
                    if (dbCartItem.quantity > 1) {
                        // Reduce quantity by 1
                        dbCartItem.quantity -= 1
                        // The stored Menu_price is reused rather than recalculated. For example, a
                        // quantity going from 3 to 2 at 180 gives a Total of 360.
                        dbCartItem.Total =
                            (dbCartItem.Menu_price + dbCartItem.Addon_price) * dbCartItem.quantity
                        appDatabase?.cartDao()
                            ?.update(dbCartItem)
                    } else {
                        // Remove item from cart
                        appDatabase?.cartDao()
                            ?.delete(dbCartItem)
                    }
                    // Update UI
                    withContext(Dispatchers.Main){
                        // The callback is switched to the main thread, so the caller can update UI
                        // state from it.
                        itemRemoved.invoke(true)
                    }

                }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * Returns the cart rows that cannot be ordered today or for orderType. An empty list means the
 * whole cart is orderable, and a null database also gives an empty list.
 */
suspend fun getAllInvalidCartItems(appDatabase: AppDatabase?, orderType: String?): List<CartItem> {
    return withContext(Dispatchers.IO) {
        val dbCartList = appDatabase?.cartDao()?.getAllCartItems()
        if (dbCartList != null) {
            // The weekday name comes from the device locale and is lowercased, so product_day
            // values must use the same language to match.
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
                // The order type is compared case-insensitively, and a null orderType matches only
                // a null product_order_type. The wildcard "both" must be written exactly in
                // lowercase.
                val allowedOrderType =
                    orderType.equals(item.product_order_type, ignoreCase = true)
                            || item.product_order_type == "both"

                // A row is kept as invalid if either check fails. For example, product_day
                // "Monday, Friday" on a Friday with a matching order type is valid and is left
                // out.
                !hasValidDayInfo || !allowedOrderType
            }

        } else {
            emptyList()
        }
    }
}

/**
 * Decides whether a selected menu needs the detail sheet for choosing variants or add-ons, or can
 * be added straight away. The answer is given through the callback, not returned.
 */
fun proceedToAddItemOrViewItem(
    selectedMenu: Menu,
    showRestaurantSheet: (Boolean) -> Unit,
) {
    // The sheet is requested only for multiple price options or add-ons set to "yes", and only
    // when at least one variant exists. Every other case reports false.
    if (selectedMenu.price_option.equals("multiple", ignoreCase = true)
        || selectedMenu.menu_addon.equals("yes", ignoreCase = true)
    ) {
        if (selectedMenu.variants!!.size > 0) {
            showRestaurantSheet.invoke(true)
            return
        }
    }
    showRestaurantSheet.invoke(false)
}
