package com.alvarix.ui.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.local.database.AppDatabase
import com.alvarix.model.Menu
import com.alvarix.ui.common_widget.AnimatedCartButton
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.MarginHorizontal
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.TruncateMoreText
import com.alvarix.ui.common_widget.format
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.coupon.KnowMoreVoucherDialog
import com.alvarix.ui.theme.gilroyMediumBoldFont
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.ui.theme.grey
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.primaryColor
import com.alvarix.ui.theme.white
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Shows one menu item card with its name, diet icon, price, description and cart controls. The
 * quantity comes from the local cart table rather than from itemViewState.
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
    var selectedQty by remember { mutableStateOf(0) }
    var showSomething by remember {
        mutableStateOf(false)
    }
    // Both strings are rebuilt on every composition. With no variants, price stays empty and only
    // the currency symbol is shown.
    var price = ""
    var originalPrice = ""
    if (showDialog) {
        KnowMoreVoucherDialog(
            modifier,
            itemViewState.menu_description.toNonNullString(),
            itemViewState.menu_name.toNonNullString(),
            null,
            {
                showDialog = false
            })
    }
    // Toggled on every composition so the cart quantity is reloaded
    showSomething = !showSomething

    // Restarts whenever the item or the toggle changes. The toggle flips on every composition, so
    // the cart is read again each time. The quantity write below only causes another recomposition
    // when the value changes, because mutableStateOf ignores writes of an equal value.
    LaunchedEffect(key1 = itemViewState, key2 = showSomething) {
        try {
            withContext(Dispatchers.IO) {
                // A null database or DAO gives a null cart, so the quantity falls back to 0.
                val cart = appDatabase?.cartDao()?.getAllData()
                selectedQty =
                    try {
                        // When several cart rows share this menuId, only the first one's quantity
                        // is shown.
                        cart?.find { it.menuId == itemViewState.menu_id }?.quantity ?: 0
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
            // The image card is skipped for a null or empty URL, so the text column starts at the
            // card's edge.
            if (!itemViewState.image_url.isNullOrEmpty()) Card(
                modifier = modifier.size(130.dp),
                shape = RoundedCornerShape(topStart = 12.dp, bottomStart = 12.dp),
                elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
            ) {
                menuItemImage(modifier, itemViewState)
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
                        fontFamily = gilroySemiFont,
                        fontWeight = FontWeight(500),
                        fontSize = 16.sp,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        modifier = modifier.weight(1f, false)
                    )
                    // Any menu_type other than these two shows no diet icon.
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
                        // Only the first variant sets the displayed price; any other variants are
                        // ignored here.
                        val menuVariantsResponse = variantList[0]
                        if (itemViewState.productPercentage > 0.0f) {
                            // Applies the item's percentage discount to the first variant. For
                            // example, orginal_price 200 with productPercentage 10 gives 200 - 20
                            // = 180.
                            val menuPrice =
                                (menuVariantsResponse.orginal_price - (menuVariantsResponse.orginal_price * itemViewState.productPercentage) / 100)
                            price = menuPrice.format()
                            // originalPrice is filled only when a discount applies, and that alone
                            // selects the struck-through layout below.
                            originalPrice = menuVariantsResponse.orginal_price.format()
                        } else {
                            val menuPrice = menuVariantsResponse.orginal_price
                            price = menuPrice.format()
                        }
                    }
                }
                // True only on the discounted branch above.
                if (originalPrice.toNonNullString() != "") {
                    Row {
                        CommonTextViewSize14(
                            text = currencySymbol + originalPrice,
                            fontWeight = FontWeight(500),
                            color = grey,
                            fontFamily = gilroyMediumBoldFont,
                            textDecoration = TextDecoration.LineThrough
                        )
                        MarginHorizontal(6)
                        CommonTextViewSize14(
                            text = currencySymbol + price,
                            fontWeight = FontWeight(500),
                            fontFamily = gilroyMediumBoldFont,
                        )
                    }
                } else {
                    CommonTextViewSize14(
                        text = currencySymbol + price,
                        fontWeight = FontWeight(500),
                        fontFamily = gilroyMediumBoldFont,
                    )
                }

                MarginVertical(6)
                Row {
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
                                    showDialog = true
                                }
                            }
                        )
                        Spacer(modifier = modifier.width(4.dp))
                    } else {
                        // Pushes the cart button to the row's end when there is no description to
                        // fill the space.
                        Spacer(modifier = Modifier.weight(1f))
                    }

                    Row(
                        modifier = modifier
                            .clip(RoundedCornerShape(8.dp))
                            .background(if (isTakingOrders) primaryColor else grey, RectangleShape),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        AnimatedCartButton(isDelivery = isTakingOrders,
                            onAddToCartClick = { onItemClick(itemViewState) },
                            onRemoveItemClick = { onRemoveItemClick(itemViewState) },
                            selectedQty = selectedQty)
                    }
                }
            }
        }
    }
}
