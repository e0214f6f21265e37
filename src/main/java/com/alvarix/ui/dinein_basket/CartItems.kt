/*
 * Builds the Jetpack Compose rows for a dine-in basket screen: cart item rows with quantity
 * controls, a charge line, a free-item row and a suggested-menu row. Each composable takes a model
 * object and reads its fields straight into text, prices and icons. Quantity changes are not
 * applied here; add and remove taps go out through callbacks, and the caller is expected to pass
 * back an updated CartItem. Prices are shown as the currency symbol from the app-wide preferences
 * plus a formatted number, and a total of exactly zero is shown as "Free".
 */
package com.alvarix.ui.dinein_basket

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.base.MyApp
import com.alvarix.model.CartCharges
import com.alvarix.model.CartItem
import com.alvarix.model.Menu
import com.alvarix.ui.common_widget.AnimatedCartButton
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.MarginHorizontal
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.MyNetworkImage
import com.alvarix.ui.common_widget.TruncateMoreText
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.coupon.KnowMoreVoucherDialog
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.grey
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.transparent_primary
import com.alvarix.ui.theme.white
import com.alvarix.ui.theme.GilroyMediumBoldFont
import com.alvarix.ui.theme.GilroyNormalFont
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.utils.currencySymbol
import com.alvarix.utils.format
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Draws one basket row: an optional image, the name with a veg or non-veg icon, the total, the
 * size/add-on text and a plus/minus button. Tapping the annotated part of the truncated add-on
 * text opens a dialog with the full text.
 */
@Composable
fun BasketItems(
    item: CartItem,
    modifier: Modifier = Modifier,
    onAddItemClick: (CartItem) -> Unit,
    onRemoveItemClick: (CartItem) -> Unit,
) {
    // Controls whether the add-on dialog is shown; it is set from the text click handler and
    // cleared by the dialog's dismiss lambda.
    var showDialog by remember { mutableStateOf(false) }
    // Local copy of the quantity that is fed to the cart button. It starts at 0 and is overwritten
    // by the effect below once it runs.
    var selectedQty by remember { mutableStateOf(0) }
    // Keyed on the quantity too, so selectedQty follows item.quantity even when the same item
    // instance comes back with a new quantity.
    LaunchedEffect(key1 = item, item.quantity) {
            try {
                // Only the assignment runs in this block, so the quantity shown is the item's
                // current quantity for the active keys.
                withContext(Dispatchers.IO) {
                    selectedQty = item.quantity
                }
            } catch (e: Exception) {
                // A failure is printed and swallowed, so selectedQty keeps its previous value.
                e.printStackTrace()
            }
        }

    // Joins size and add-ons as "size,addons". For example, menu_size "Large" and Addon_name
    // "Cheese" give "Large,Cheese", and size "Large" alone gives "Large". With add-ons only, the
    // result is just the add-on text. With neither, the result is the add-on value that was
    // already checked to be blank.
    val subaddonsName =
        if(item.Addon_name.toNonNullString() !="") {
        val sb = StringBuilder()
        if (item.menu_size.toNonNullString() != "") {
            sb.append(item.menu_size).append(",")
        }
        sb.append(item.Addon_name)
        sb.toString()
    }else if(item.menu_size.toNonNullString() != ""){
        item.menu_size.toNonNullString()
    }
      else{
        item.Addon_name.toNonNullString()
    }
    // The dialog uses the combined size/add-on text as its title and the menu name as its message.
    // Its trailing lambda is the dismiss action and hides it again.
    if(showDialog) {
        KnowMoreVoucherDialog(modifier = modifier, title = subaddonsName.toNonNullString(), message = item.menu_name.toNonNullString()) {
            showDialog = false
        }
    }

    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 6.dp, horizontal = 0.dp),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(
            containerColor = white
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
    ) {
        Column(
            modifier = modifier.padding(vertical =12.dp,horizontal = 10.dp)
        ) {
            Row {

                // The image card is drawn only for a non-null URL whose string form is not empty.
                // Without it, the text column starts right after the 8dp margin.
                if (item.image_url!=null && item.image_url.toString().isNotEmpty() ){
                    Card(
                        modifier = modifier.size(90.dp),
                        shape = RoundedCornerShape(8.dp),
                        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
                    ) {
                        MyNetworkImage(imageUrl = item.image_url.toString(), contentDescription = "", modifier = modifier.size(90.dp), shape = RoundedCornerShape(8.dp), contentScale = ContentScale.Crop)
                    }
                }

                MarginHorizontal(8)
                Column {

                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // weight(1f, false) lets a long name shrink and wrap up to five lines, so
                        // the diet icon beside it stays visible. Short names still do not stretch
                        // the row.
                        CommonTextViewSize16(modifier=modifier.weight(1f,false),text = item.menu_name.toNonNullString(), color = black, fontFamily = GilroySemiFont, maxLines = 5)
                        // Only an exact "nonveg" selects the non-veg icon. Any other value, null
                        // included, shows the veg icon.
                        Icon(
                            painter = painterResource(id = if (item.menu_type.equals("nonveg")) R.drawable.ic_non_veg else R.drawable.ic_veg),
                            contentDescription = "",
                            modifier = modifier.padding(start = 8.dp),
                            tint = Color.Unspecified
                        )
                    }
                    MarginVertical(4)

                    // Only a total equal to 0f shows "Free". Any other value, negative ones
                    // included, is shown with the currency prefix.
                    CommonTextViewSize14(text = if (item.Total == 0f) "Free" else MyApp.ourInstance.myPreferences.currencySymbol()
                        .plus(item.Total.format()), color = black, fontFamily = GilroyMediumBoldFont)
                    MarginVertical(4)
                    Row(modifier = modifier.fillMaxWidth()) {
                        if(subaddonsName.toNonNullString() !=""){
                            // The text is cut to 35 characters by TruncateMoreText, which returns
                            // annotated text. The click handler checks for an annotation at the
                            // tapped offset, so only the annotated span opens the dialog and taps
                            // elsewhere do nothing.
                            val truncatedText = TruncateMoreText(subaddonsName.toNonNullString(), text_count = 35)
                            ClickableText(
                                text = truncatedText,
                                modifier = modifier
                                    .weight(1f)
                                    .padding(end = 4.dp),
                                style = TextStyle(
                                    color = grey,
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight(400),
                                    fontFamily = GilroyNormalFont,
                                    textAlign = TextAlign.Start,
                                ),
                                maxLines = 3,
                                onClick = { offset ->
                                    if (truncatedText.getStringAnnotations(offset, offset).isNotEmpty()) {
                                        // Setting this recomposes the row, which makes the dialog
                                        // block above render.
                                        showDialog = true
                                    }
                                }
                            )

                        }else{
                            // Stands in for the add-on text so the cart button stays pushed to the
                            // end of the row.
                            Spacer(modifier = Modifier.weight(1f))
                        }

                        Row(
                            modifier = modifier
                                .clip(RoundedCornerShape(8.dp))
                                .background(PrimaryColor),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The button's main action adds and its icon action removes. Both pass
                            // the unchanged item back to the caller. initQty comes from
                            // selectedQty, so the count shown follows the quantity synced by the
                            // effect.
                            AnimatedCartButton(
                                isPlusMinus = true,
                                onButtonClick = {
                                    onAddItemClick(item)
                                },
                                onIconClick = {
                                    onRemoveItemClick(item)
                                },
                                initQty = selectedQty
                            )

                        }
                    }

                }
            }


        }


    }

}

/**
 * Another layout of the same basket row. Name, diet icon, price and cart button share one line,
 * and the size/add-on text sits below under a heading. It has no image and no dialog.
 */
@Composable
fun BasketItemsOld(
    item: CartItem,
    modifier: Modifier = Modifier,
    onAddItemClick: (CartItem) -> Unit,
    onRemoveItemClick: (CartItem) -> Unit,
) {

    var selectedQty by remember { mutableStateOf(0) }

    var isAddedToCart by remember { mutableStateOf(false) }
    // Same quantity sync as in BasketItems, keyed on the item and its quantity.
    LaunchedEffect(key1 = item, item.quantity) {
            try {
                withContext(Dispatchers.IO) {
                    selectedQty = item.quantity
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 6.dp, horizontal = 20.dp),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(
            containerColor = white
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
    ) {
        Column(
            modifier = modifier.padding(vertical = 12.dp, horizontal = 16.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Row(modifier = modifier.weight(1f)) {
                    // Here the name is capped at two lines with an ellipsis, unlike the five lines
                    // allowed in BasketItems.
                    Text(text = item.menu_name.toNonNullString(),
                        modifier = modifier,
                        fontSize = 16.sp,
                        fontWeight = FontWeight(700),
                        fontFamily = GilroyNormalFont,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                    Icon(
                        painter = painterResource(id = if (item.menu_type.equals("nonveg")) R.drawable.ic_non_veg else R.drawable.ic_veg),
                        contentDescription = "",
                        modifier = modifier.padding(start = 6.dp, end = 10.dp, top = 4.dp),
                        tint = Color.Unspecified
                    )
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Same pricing rule as in BasketItems: exactly 0f reads "Free", and anything
                    // else gets the currency symbol and formatted total.
                    CommonTextViewSize14(text = if (item.Total == 0f) "Free" else MyApp.ourInstance.myPreferences.currencySymbol()
                        .plus(item.Total.format()))
                    AnimatedCartButton(
                        isPlusMinus = true,
                        onButtonClick = {
                            onAddItemClick(item)
                        },
                        onIconClick = {
                            onRemoveItemClick(item)
                        },
                        initQty = selectedQty,
                        modifier = modifier
                            .padding(start = 6.dp)
                    )
                }

            }

            // Same size/add-on joining as in BasketItems, for example "Large,Cheese". Here it is
            // computed inside the column, after the top row.
            val subaddonsName =
                if(item.Addon_name.toNonNullString() !="") {
                val sb = StringBuilder()
                if (item.menu_size.toNonNullString() != "") {
                    sb.append(item.menu_size).append(",")
                }
                sb.append(item.Addon_name)
                sb.toString()
            }else if(item.menu_size.toNonNullString() != ""){
                item.menu_size.toNonNullString()
            }
              else{
                item.Addon_name.toNonNullString()
            }
            // The heading and the text are drawn only when the combined text is not blank.
            // Otherwise the row ends after the name line.
            if (subaddonsName.toNonNullString() != "") {

                CommonTextViewSize14(text = stringResource(id = R.string.addons), modifier = modifier
                    .padding(top = 6.dp), fontSize = 12.sp, fontWeight = FontWeight(700))
                // Cut to two lines with an ellipsis and dimmed to half opacity so it reads as
                // secondary detail.
                Text(subaddonsName, fontSize = 12.sp, color = mateBlack, fontWeight = FontWeight(400), fontFamily = GilroyNormalFont,
                    overflow = TextOverflow.Ellipsis, maxLines = 2,
                    modifier = modifier.alpha(0.5f).padding(top = 6.dp, end = 10.dp))
            }
        }
    }

}


/**
 * Draws one charge line, with the title on the left in grey and the amount on the right. The
 * amount is shown exactly as the CartCharges string holds it, with no formatting here.
 */
@Composable
fun CartAllCharges(
    itemStateView: CartCharges,
    modifier: Modifier = Modifier,

    ) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 4.dp, top = 20.dp, end = 4.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {

        CommonTextViewSize14(
            text = itemStateView.title, color = grey
        )
        CommonTextViewSize14(
            text = itemStateView.amount, color = mateBlack, fontWeight = FontWeight(500)
        )

    }

}

/**
 * Draws a non-interactive row for an item given for free: a boxed quantity, the menu name and the
 * add-on name in the primary colour.
 */
@Composable
fun CartFreeItems(
    item: CartItem,
    modifier: Modifier = Modifier,
) {

    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 6.dp, horizontal = 20.dp),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(
            containerColor = white
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
    ) {
        Row(
            modifier = modifier.padding(vertical = 12.dp, horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Quantities below 10 get a leading zero, so 3 shows "03" while 12 stays "12". This
            // keeps the boxed badge two characters wide for counts 0 to 99.
            CommonTextViewSize14(
                text = if (item.quantity < 10) "0${item.quantity}" else item.quantity.toString(),
                color = PrimaryColor,
                fontWeight = FontWeight(500),
                fontFamily = GilroyNormalFont,
                modifier = modifier
                    .clip(RoundedCornerShape(6.dp))
                    .background(transparent_primary)
                    .border(BorderStroke(1.dp, PrimaryColor), RoundedCornerShape(6.dp))
                    .padding(6.dp),
                textAlign = TextAlign.Center
            )
            MarginHorizontal(10)
            // fillMaxWidth with a non-filling weight lets the name take the space that is left and
            // wrap up to five lines. The add-on text that follows still gets room.
            CommonTextViewSize16(
                modifier = modifier.fillMaxWidth().weight(1f, false),
                text = item.menu_name.toNonNullString(),
                fontWeight = FontWeight(700),
                fontFamily = GilroyNormalFont,
                maxLines = 5
            )
            CommonTextViewSize14(
                modifier = modifier,
                text = item.Addon_name.toNonNullString(),
                fontWeight = FontWeight(400),
                color = PrimaryColor,
                fontFamily = GilroyNormalFont
            )

        }

    }

}

/**
 * Draws one suggested menu entry with its name, an optional struck-through original price, the
 * price to pay and a plus icon. Tapping the card or the icon calls onItemClick with the menu.
 */
@Composable
fun CartSuggestions(
    item: Menu,
    modifier: Modifier = Modifier,
    onItemClick: (Menu) -> Unit
) {

    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 6.dp, horizontal = 20.dp)
            .clickable { onItemClick(item) },
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(
            containerColor = white
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
    ) {
        Column(
            modifier = modifier.padding(vertical = 16.dp, horizontal = 16.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {

                Text(
                    text = item.menu_name.toNonNullString(),
                    modifier = modifier.weight(1f),
                    fontSize = 16.sp,
                    fontFamily = GilroySemiFont,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )

                // Both strings are worked out anew on each composition from the menu's first
                // variant. Both stay empty when there is no variant.
                var originalPrice = ""
                var discountPrice = ""

                // Only the first variant is priced. A null or empty variants list leaves both
                // prices empty, so the price text renders blank and no strike-through appears.
                item.variants?.let { variants ->
                    if (variants.isNotEmpty()) {
                        variants[0].also { variant ->
                            if (item.getProductPercentage() > 0.0f) {
                                // The discount is a percentage of the variant's original price.
                                // For example, 20 percent of 250 is 50, so discountPrice shows the
                                // symbol with 200 and originalPrice shows the symbol with 250,
                                // struck through.
                                val calculateProductPercentage = (item.getProductPercentage() * variant.orginal_price) / 100
                                val discPrice = variant.orginal_price - calculateProductPercentage
                                discountPrice = MyApp.ourInstance.myPreferences.currencySymbol().plus(
                                    discPrice.format()
                                ).toString()
                                originalPrice = MyApp.ourInstance.myPreferences.currencySymbol().plus(
                                    variant.orginal_price.format()
                                ).toString()
                            } else {
                                // Without a discount, the full price goes into discountPrice and
                                // originalPrice is cleared. The struck-through text is then
                                // skipped below.
                                discountPrice = MyApp.ourInstance.myPreferences.currencySymbol().plus(
                                    variant.orginal_price.format()
                                ).toString()
                                originalPrice = ""
                            }
                        }
                    }
                }

                // The struck-through price and its 4dp gap appear only when a discount was
                // applied.
                if (originalPrice.toNonNullString() != "") {
                    CommonTextViewSize14(
                        text = originalPrice, color = grey, textDecoration = TextDecoration.LineThrough, fontFamily = GilroySemiFont
                    )
                    MarginHorizontal(4)
                }
                CommonTextViewSize14(
                    modifier = modifier,
                    text = discountPrice, fontFamily = GilroySemiFont
                )
                MarginHorizontal(4)
                // The plus icon calls the same onItemClick as the card. Passing a null indication
                // removes the ripple on the icon itself.
                Icon(
                    painter = painterResource(id = R.drawable.ic_plus),
                    contentDescription = "",
                    modifier = modifier
                        .padding(start = 6.dp, end = 10.dp)
                        .size(12.dp)
                        .clickable(interactionSource = null, indication = null) {
                            onItemClick(item)
                        },
                    tint = Color.Unspecified
                )

            }
        }

    }

}
