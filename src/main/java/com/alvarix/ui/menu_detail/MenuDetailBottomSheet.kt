/*
 * Shows one menu item in a bottom sheet and lets the user choose a size and its add-ons, set a
 * quantity and put the result in the cart. The sheet asks the view model for the item and watches
 * its LiveData. On success it copies the variants into a snapshot list and derives the header and
 * unit prices from the first variant. Taps then move selection across shared state: variant cards
 * write selectedVariant and the price states, and add-on rows flip SubAddOn.selected in place. The
 * rows re-read those model flags on each composition. The footer's add-to-cart action sets
 * insertItemToDB, which brings insertUpdateDataBase into composition; it writes the cart through
 * AppDatabase's cartDao and then fires the dismiss callback.
 */
package com.alvarix.ui.menu_detail

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.alvarix.R
import com.alvarix.utils.currencySymbol
import com.alvarix.base.BaseBottomSheetWithoutSpaceDialog
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.local.database.AppDatabase
import com.alvarix.model.CartItem
import com.alvarix.model.MainAddOn
import com.alvarix.model.Menu
import com.alvarix.model.SubAddOn
import com.alvarix.model.Variant
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.CommonTextViewSize24
import com.alvarix.ui.common_widget.MarginHorizontal
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.TruncateMoreText
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.coupon.KnowMoreVoucherDialog
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.creamFFF6EB
import com.alvarix.ui.theme.e1e1e1
import com.alvarix.ui.theme.GilroyMediumBoldFont
import com.alvarix.ui.theme.GilroyNormalFont
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.ui.theme.grey
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.transparent_primary
import com.alvarix.ui.theme.transparent_white
import com.alvarix.ui.theme.white
import com.alvarix.data.ApiResult.Status
import com.alvarix.utils.format
import com.alvarix.utils.shimmerBackground
import com.alvarix.utils.showCustomToast
import com.google.gson.Gson
import java.util.ArrayList
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Draws a selectable card for a variant that carries add-on groups. The card's highlight comes
 * only from variant.isSelected, and a tap hands the variant to onItemClick. The price line shows
 * the discounted price, with the original struck through whenever the menu's percentage is above
 * zero. For example, 10 percent off 12 shows 12 struck through, then 10.8.
 */
@Composable
fun CommonVariantHeaderContent(totalVariant: Int, selectedVariant: Variant, menuItem: Menu?, variant: Variant, onItemClick: (variant: Variant) -> Unit, modifier: Modifier = Modifier) {

    // The colours are worked out from the model flag on each composition, so the card changes only
    // when its parent recomposes after the click handler has moved isSelected.
    val backgroundColor = if (variant.isSelected) transparent_primary else white

    val boxStroke = if (variant.isSelected) BorderStroke(1.dp, PrimaryColor) else BorderStroke(1.dp, e1e1e1)

    val textColor = if (variant.isSelected) mateBlack else grey

    Column(
        modifier
            .fillMaxWidth()
            .padding(6.dp, 6.dp, 6.dp, 6.dp)
            .background(backgroundColor, shape = RoundedCornerShape(10.dp))
            .border(boxStroke, RoundedCornerShape(10.dp))
            .clickable {
                // The caller decides what the tap means; in MenuDetailBottomSheet it clears every
                // other variant's isSelected and recomputes the prices.
                onItemClick.let { it(variant) }
            }
    ) {
        // This stays 0 when there is no discount, and 0 is what the price row below tests to skip
        // the struck-through original.
        var productPrice = 0f

        // menuItem must be non-null here; the !! throws otherwise, and every caller in this sheet
        // passes menuItem!!.
        if (menuItem!!.getProductPercentage() > 0) {
            // The first step is the discount amount and the second takes it off. For example, 25
            // percent of 8 is 2, which leaves a productPrice of 6.
            productPrice = (menuItem.getProductPercentage() * variant.orginal_price) / 100
            productPrice = variant.orginal_price - productPrice
        }
        Row(
            modifier = modifier.padding(horizontal = 8.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically
        ) {
            // The radio button is disabled and has no onClick, so it is display only; the
            // clickable Column around it receives the tap.
            RadioButton(
                selected = variant.isSelected,
                onClick = null,
                modifier = modifier
                    .scale(0.7f)
                    .fillMaxHeight(),
                enabled = false,
                colors = RadioButtonDefaults.colors(selectedColor = PrimaryColor, unselectedColor = PrimaryColor)
            )
            MarginHorizontal(margin = 4)
            CommonTextViewSize16(
                modifier = modifier.weight(1f),
                text = variant.sub_name.toNonNullString(),
                fontWeight = FontWeight(700),
                color = textColor,
                textAlign = TextAlign.Start
            )

        }
        Row(
            modifier
                .padding(horizontal = 8.dp)
                .fillMaxWidth()
                .align(Alignment.End)
                .padding(bottom = 5.dp)
        ) {
            Spacer(modifier.weight(1f))

            // The original price is struck through and shown only when a discounted price was
            // computed.
            if (productPrice > 0) {
                CommonTextViewSize14(
                    text = MyApp.ourInstance.myPreferences.currencySymbol() + variant.orginal_price.format(),
                    fontSize = 12.sp,
                    color = grey,
                    textDecoration = TextDecoration.LineThrough
                )
                MarginHorizontal(margin = 4)
            }

            // The main price is the discounted one when there is a discount, and otherwise the
            // variant's original price.
            CommonTextViewSize14(
                text = MyApp.ourInstance.myPreferences.currencySymbol() + (if (productPrice > 0) productPrice else variant.orginal_price).format(),
                fontSize = 12.sp,
                color = textColor,
            )
        }
    }
}

// Checks the selected addons of the variant and allows the item to be added to the cart
fun ValidateButton(context: Context, insertItemToDBState: MutableState<Boolean>, variant: Variant) {
    // Selected sub-add-ons are gathered here across every group visited so far, not per group, so
    // the check further down sees selections from earlier groups too.
    val selectList = ArrayList<SubAddOn>()
    try {
        // Once a group fails, valid is never set back to true, so any single failing group leaves
        // the final state false.
        var valid = true
        // A variant with a null or empty add-on list skips all checks and is allowed straight away
        // at the else branch.
        if (variant.main_addons != null && variant.main_addons!!.size > 0) {
            // This default text is shown only when the failure comes from the selected-group rule
            // and no count rule has already replaced it with a group name.
            var message = "any one"
            for (mainAddons: MainAddOn in variant.main_addons!!) {
                // The number of sub-add-ons picked in a group must lie between its minimum and
                // maximum, inclusive. For example, with a minimum of 1, a maximum of 3 and 0
                // picked, the first test fails and the toast names the group.
                if (mainAddons.mainaddons_mini_count > mainAddons.selectedSubAddons || mainAddons.selectedSubAddons > mainAddons.mainaddons_count) {
                    message = mainAddons.mainaddons_name.toString()
                    valid = false
                }
                // A group with null or empty sub_addons adds nothing to the gathered list.
                if (mainAddons.sub_addons != null) {
                    if (mainAddons.sub_addons!!.size > 0) {
                        for (subAddOn in mainAddons.sub_addons!!) {
                            if (subAddOn.selected) selectList.add(subAddOn)
                        }
                    }
                }
                // A group flagged selected that has a minimum above zero still fails if no
                // sub-add-on has been gathered yet.
                if (mainAddons.selected && mainAddons.mainaddons_mini_count > 0 && selectList.size == 0) {
                    valid = false
                }
                // The state is written on every pass through the loop, so after the loop it holds
                // the verdict from the last group; since valid is sticky, that verdict is false if
                // any group failed.
                if (valid) {
                    insertItemToDBState.value = valid
                } else {
                    insertItemToDBState.value = false
                    context.showCustomToast("Please select $message")
                }
            }
        } else {
            // With no add-on groups there is nothing to check, so the insert is allowed at once.
            insertItemToDBState.value = true
        }
    } catch (e: Exception) {
        // An exception is only printed, and insertItemToDBState keeps the last value written
        // before it.
        e.printStackTrace()
    }
}

/**
 * Drives the whole sheet. It fetches the menu detail once, turns the response into variant, price
 * and add-on state, and renders the header, the description, the allergen line, the variant
 * choices and the add-on lists. A footer holds the quantity and the add-to-cart button. Several
 * states are held both as a raw MutableState and as a delegated var: the raw object goes to the
 * handler objects that read or write it from click callbacks, and the var serves the code in this
 * body.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun MenuDetailBottomSheet(isBottomSheetVisible: Boolean = false, baseViewModel: BaseViewModel = hiltViewModel(), menuItemId: String, menuName: String, menuDescription: String, isDineIn: Boolean, sheetState: SheetState = rememberModalBottomSheetState(), navController: NavController? = null, onDismiss: () -> Unit = {}, onDismissResult: () -> Unit = {}, modifier: Modifier = Modifier,
                    ) {

    // While true, the block below runs the fetch and handles each LiveData result; it is cleared
    // after the first result that is not LOADING, so later recompositions stop processing the
    // response.
    var callMenuDetail by remember { mutableStateOf(true) }

    // This keeps the automatic preselection of the first variant to the first successful load; it
    // is also cleared when the user taps a variant card.
    var openedFirstTime by remember { mutableStateOf(true) }

    // The raw state is passed to the add-on handlers, so they and this body share one menu value.
    val menuItemState = remember { mutableStateOf<Menu?>(null) }
    var menuItem by menuItemState

    // The quantity starts at 1.
    val selectedQtyState = remember { mutableIntStateOf(1) }
    var selectedQty by selectedQtyState

    // A snapshot list, so clearing and refilling it on success recomposes the sheet; changing a
    // Variant's fields inside it does not change the list itself.
    val variants = remember { mutableStateListOf<Variant>() }

    // This starts as an empty Variant, whose empty size the add-to-cart handler refuses until a
    // variant is picked.
    val finalVariantState = remember { mutableStateOf(Variant()) }
    var finalVariant by finalVariantState

    var lastVariant by remember { mutableStateOf<Variant?>(null) }

    // The selected variant's discounted price times the quantity, written by the variant click
    // handlers; for a lone variant with add-ons it is rewritten on each composition without the
    // quantity.
    val itemTotalState = remember { mutableFloatStateOf(0f) }
    var itemTotal by itemTotalState

    // The discounted price of one unit of the chosen size; the add-to-cart label multiplies it,
    // plus addOnTotal, by the quantity.
    val itemPriceState = remember { mutableFloatStateOf(0f) }
    var itemPrice by itemPriceState

    // The discounted price of the first variant, shown in the header whichever variant is selected
    // later.
    var originalPrice by remember { mutableFloatStateOf(0f) }

    // The first variant's undiscounted price, shown struck through in the header when a discount
    // applies.
    var originalPriceWithoutDiscount by remember { mutableFloatStateOf(0f) }

    // The summed price of the ticked sub-add-ons for the shown variant; a variant tap resets it
    // either to that variant's selected add-on prices or to 0.
    val addOnTotalState = remember { mutableFloatStateOf(0f) }
    var addOnTotal by addOnTotalState

    // Starts true so the shimmer shows until the first response arrives.
    var showLoader by remember { mutableStateOf(true) }

    // Setting this true brings insertUpdateDataBase into composition in the footer.
    val insertItemToDBState = remember { mutableStateOf(false) }
    var insertItemToDB by insertItemToDBState

    val context = LocalContext.current

    // This picks which variant card is highlighted and, with several variants, which variant's
    // add-on lists are shown.
    var selectedVariant by remember { mutableStateOf(Variant()) }

    // This value is passed to every single-selection add-on row.
    var _selectedAddon by remember { mutableStateOf(SubAddOn()) }

    // This holds the variant that insertUpdateDataBase stores. It is kept apart from
    // selectedVariant, which only tracks the highlighted card.
    val selectedVariantState = remember { mutableStateOf(Variant()) }
    var _selectedVariant by selectedVariantState

    // This text reaches the cart row as Addon_name through insertUpdateDataBase.
    val addonNameState = remember { mutableStateOf("") }
    var _addonName by addonNameState

    // This text reaches the cart row as mainAddons through insertUpdateDataBase.
    val mainAddonStringState = remember { mutableStateOf("") }
    var _mainAddonString by mainAddonStringState

    // These three states drive the detail dialog; the description and allergen taps fill title and
    // message before opening it.
    var showDialog by remember { mutableStateOf(false) }

    var title by remember { mutableStateOf("") }

    var message by remember { mutableStateOf("") }

    // The LiveData is read as Compose state; it is null until the view model posts a first value.
    val menuDetailState by baseViewModel.getMenuDetail.observeAsState()

    // The dialog is drawn over the sheet for as long as showDialog is true, and its dismiss resets
    // the flag.
    if (showDialog) {

        KnowMoreVoucherDialog(
            modifier = modifier, title = title, message = message.toNonNullString(), onDismiss = {
                showDialog = false
            },
        )
    }

    if (callMenuDetail) {

        // Keyed on Unit, so the request runs once each time this branch enters composition; after
        // callMenuDetail turns false the branch leaves composition and the request is not
        // repeated.
        LaunchedEffect(Unit) {
            baseViewModel.getMenuDetails(menuItemId)
        }

        // Until the LiveData holds a value nothing is handled, and the loader stays on from its
        // initial value.
        if (menuDetailState != null) {
            when (menuDetailState?.status) {

                // LOADING leaves callMenuDetail set, so a later SUCCESS or ERROR is still handled.
                Status.LOADING -> {
                    showLoader = true
                }

                // Success with null data still turns the loader off, but menuItem stays null and
                // the sheet body draws nothing.
                Status.SUCCESS -> {
                    if (menuDetailState?.data != null) {
                        // The response data is cast to Menu; data of another type would throw
                        // here.
                        menuItem = menuDetailState?.data as Menu

                        // Clearing before adding keeps the list from holding duplicates if this
                        // branch runs more than once.
                        variants.clear()
                        // The !! throws when the menu has no variants list.
                        variants.addAll(menuItem?.variants!!)

                        // The first variant is preselected only when it has add-on groups and is a
                        // real size rather than a copy of the item name. For example, menu Pizza
                        // with variants Small and Large preselects Small, but a variant named
                        // Pizza is not preselected.
                        if (variants.size > 0 && variants[0].main_addons != null && !menuName.equals(
                                variants[0].sub_name, ignoreCase = true
                            ) && openedFirstTime
                        ) {
                            variants[0].isSelected = true
                            selectedVariant = variants[0]
                            openedFirstTime = false
                        }

                        // These prices always come from variants[0], so at least one variant is
                        // needed here, and an empty list throws. Each price goes through format()
                        // and back to Float, so the stored value is what format() renders.
                        originalPriceWithoutDiscount = variants[0].orginal_price.format().toFloat()

                        // For example, 20 percent off 15 gives 15 - 3 = 12 for the header price.
                        originalPrice =
                            if (menuItem?.getProductPercentage()!! > 0) (variants[0].orginal_price - menuItem?.getProductPercentage()!! * variants[0].orginal_price / 100).format()
                                .toFloat()
                            else variants[0].orginal_price.format().toFloat()

                        // Seeding itemPrice lets the add-to-cart label show a price before any
                        // variant is tapped.
                        itemPrice = originalPrice
                    }

                    // Turning callMenuDetail off here removes the fetch block from composition, so
                    // this result is handled only once.
                    showLoader = false
                    callMenuDetail = false
                }

                // On error the loader hides, but menuItem stays null, so the sheet opens empty.
                Status.ERROR -> {
                    showLoader = false
                    callMenuDetail = false
                }

                else -> {
                    // Any other status is handled like an error.
                    showLoader = false
                    callMenuDetail = false
                }
            }
        }

    }

    // Closing the sheet, by this dismissal or by the close icon, calls clearMenuModel on the view
    // model before onDismiss.
    BaseBottomSheetWithoutSpaceDialog(onDismiss = {
        baseViewModel.clearMenuModel()
        onDismiss()
    }, onDismissResult = {
        onDismissResult()
    }) {
        // The shimmer replaces the content while loading.
        if (showLoader) {
            MenuDetailShimmer()
        } else {
            // Without a loaded menu nothing is drawn inside the sheet.
            if (menuItem != null) {
                Column(
                    modifier
                        .fillMaxSize()
                        .background(creamFFF6EB, RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
                ) {
                    // Weight 1 gives this column the height left over, which keeps the quantity
                    // and cart Card pinned to the bottom.
                    Column(modifier.weight(1f)) {
                        Box(
                            modifier
                                .fillMaxWidth()
                                .defaultMinSize(minHeight = 100.dp)
                        ) {
                            // The image and its dim overlay appear only for a non-empty URL, and
                            // the same test switches the title, prices and close icon to dark
                            // colours when there is no image.
                            if (menuItem?.image_url.toNonNullString() != "") {
                                AsyncImage(
                                    model = menuItem?.image_url,
                                    contentDescription = null,
                                    modifier = modifier
                                        .height(250.dp)
                                        .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
                                        .fillMaxWidth()
                                        .padding(bottom = 18.dp)
                                        .shimmerBackground(showShimmer = showLoader),
                                    placeholder = painterResource(R.drawable.img_restaurant_menu),
                                    error = painterResource(R.drawable.img_restaurant_menu),
                                    contentScale = ContentScale.Crop
                                )
                                // The overlay is a 20 percent black layer over the image's area,
                                // under the white title and price.
                                Box(
                                    modifier
                                        .fillMaxWidth()
                                        .height(250.dp)
                                        .padding(bottom = 18.dp)
                                        .align(Alignment.Center)
                                        .background(black.copy(alpha = 0.2f))
                                )
                            }
                            // The top row sits over the image's top edge and is pushed to the end,
                            // so the close icon lands at the top right.
                            Row(
                                modifier
                                    .fillMaxWidth()
                                    .align(Alignment.TopStart)
                                    .padding(horizontal = 16.dp, vertical = 16.dp),
                                horizontalArrangement = Arrangement.End,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    text = "",
                                    modifier = modifier
                                        .weight(1f, false)
                                        .basicMarquee()
                                        .shimmerBackground(showShimmer = showLoader)
                                        .background(tranparent, RoundedCornerShape(18.dp))
                                        .padding(horizontal = 8.dp, vertical = 2.dp),
                                    color = white,
                                    fontSize = 12.sp,
                                    fontWeight = FontWeight(400),
                                    fontFamily = GilroyNormalFont,
                                    textAlign = TextAlign.Center,
                                    maxLines = 1
                                )
                                MarginHorizontal(margin = 5)
                                // The close icon goes through the same clearMenuModel and
                                // onDismiss path as the sheet's own dismissal.
                                Icon(
                                    painter = painterResource(R.drawable.ic_close),
                                    contentDescription = "close Image",
                                    modifier = modifier
                                        .clickable {
                                            baseViewModel.clearMenuModel()
                                            onDismiss()
                                        }
                                        .background(
                                            if (menuItem?.image_url.toNonNullString() != "") transparent_white else grey,
                                            RoundedCornerShape(20.dp)
                                        )
                                        .size(30.dp, 30.dp)
                                        .padding(6.dp),
                                    tint = white
                                )
                            }
                            // The bottom row sits over the lower part of the image, with the item
                            // name on the left and its prices on the right.
                            Row(
                                modifier
                                    .fillMaxWidth()
                                    .align(Alignment.BottomStart)
                                    .padding(16.dp, 50.dp, 16.dp, 12.dp),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                CommonTextViewSize24(
                                    modifier = modifier
                                        .padding(vertical = 8.dp)
                                        .shimmerBackground(showShimmer = showLoader)
                                        .weight(1f),
                                    text = menuName.toNonNullString(),
                                    color = if (menuItem?.image_url.toNonNullString() != "") white else mateBlack,
                                    textAlign = TextAlign.Start,
                                    fontFamily = GilroySemiFont
                                )
                                MarginHorizontal(margin = 5)
                                Column {
                                    // This repeats the originalPrice formula on variants[0] only
                                    // to decide whether the struck-through price is shown; 0 means
                                    // no discount.
                                    val discountedPrice = if (menuItem?.getProductPercentage()!! > 0) {
                                        (variants[0].orginal_price - menuItem?.getProductPercentage()!! * variants[0].orginal_price / 100).format().toFloat()
                                    } else 0f

                                    if (discountedPrice > 0) {
                                        CommonTextViewSize24(
                                            modifier = modifier.shimmerBackground(showShimmer = showLoader),
                                            text = MyApp.ourInstance.myPreferences.currencySymbol() + originalPriceWithoutDiscount.format(),
                                            fontSize = 22.sp,
                                            color = if (menuItem?.image_url.toNonNullString() != "") white else mateBlack,
                                            fontFamily = GilroySemiFont,
                                            textDecoration = TextDecoration.LineThrough
                                        )
                                    }
                                    // The header price follows the first variant, not the
                                    // currently selected one.
                                    CommonTextViewSize24(
                                        modifier = modifier
                                            .padding(vertical = 8.dp)
                                            .shimmerBackground(showShimmer = showLoader),
                                        text = MyApp.ourInstance.myPreferences.currencySymbol() + originalPrice.format(),
                                        fontSize = 22.sp,
                                        color = if (menuItem?.image_url.toNonNullString() != "") white else mateBlack,
                                        fontFamily = GilroySemiFont
                                    )
                                }
                            }
                        }

                        // A non-empty description is shown in short form; a tap on an annotated
                        // span of the text returned by TruncateMoreText opens the full description
                        // in the dialog.
                        if (menuDescription.toNonNullString() != "") {
                            val descriptionText = TruncateMoreText(menuDescription.toNonNullString(), 35)
                            ClickableText(
                                text = descriptionText,
                                modifier = modifier.padding(start = 16.dp, end = 16.dp),
                                style = TextStyle(color = grey, fontSize = 14.sp, fontFamily = GilroyMediumBoldFont, textAlign = TextAlign.Start),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2,
                                onClick = { offset ->
                                    descriptionText.getStringAnnotations(offset, offset).firstOrNull()?.let {
                                        title = menuName
                                        message = menuDescription
                                        showDialog = true
                                    }
                                }
                            )
                        }

                        // Builds a comma-separated list of the flags that are exactly true; null
                        // counts as unset. mapOf keeps insertion order, so with milk and eggs set
                        // the result is "milk, eggs".
                        val builder = StringBuilder()
                        for ((allergenName, isAllergenEnabled) in mapOf(
                            "vegetarian" to menuItem?.vegetarian,
                            "contains_nuts" to menuItem?.contains_nuts,
                            "milk" to menuItem?.milk,
                            "eggs" to menuItem?.eggs,
                            "fish" to menuItem?.fish,
                            "gluten_free" to menuItem?.gluten_free,
                            "halal" to menuItem?.halal,
                            "koshar" to menuItem?.koshar,
                            "vegan" to menuItem?.vegan,
                            "crustaceans" to menuItem?.crustaceans,
                            "molluscs" to menuItem?.molluscs,
                            "sulphur_dioxide" to menuItem?.sulphur_dioxide,
                            "sulphites" to menuItem?.sulphites
                        )) {
                            if (isAllergenEnabled == true) {
                                if (builder.isNotEmpty()) builder.append(", ")
                                builder.append(allergenName)
                            }
                        }

                        // The allergen line and its dialog appear only when at least one flag is
                        // set.
                        if (builder.isNotEmpty()) {
                            val allergiesInformation = "May  contain: $builder .Please contact restaurant before ordering for more information on allergens. "
                            val allergiesText = TruncateMoreText(allergiesInformation.toNonNullString(), 35)

                            ClickableText(
                                text = allergiesText,
                                modifier = modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
                                style = TextStyle(color = grey, fontSize = 12.sp, fontFamily = GilroyNormalFont, textAlign = TextAlign.Start),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                onClick = { offset ->
                                    allergiesText.getStringAnnotations(offset, offset).firstOrNull()?.let {
                                        title = "Allergens"
                                        message = allergiesInformation
                                        showDialog = true
                                    }
                                }
                            )
                        }

                        // The divider is drawn only when a description or an allergen line sits
                        // above it.
                        if (menuDescription.toNonNullString() != "" || builder.isNotEmpty()) {
                            HorizontalDivider(
                                modifier = modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 8.dp, vertical = 10.dp),
                                thickness = 1.dp,
                                color = grey
                            )
                        }

                        // A single variant with no add-on groups that has the item's own name
                        // means the item has no sizes. No list is drawn; that variant becomes
                        // finalVariant directly, and only a spacer is shown.
                        if (variants.size == 1 && variants[0].main_addons == null && menuItem?.menu_name.equals(
                                variants[0].sub_name, ignoreCase = true
                            )
                        ) {
                            variants[0].isSelected = !variants[0].isSelected
                            selectedVariant = variants[0]
                            // Setting finalVariant here gives the add-to-cart action a variant
                            // even though no card is ever tapped.
                            finalVariant = selectedVariant
                            MarginVertical(margin = 30)
                        } else {
                            // Every other shape of item gets a scrolling list of variant cards and
                            // add-on groups, weighted to fill the space above the footer.
                            Column(
                                modifier
                                    .background(creamFFF6EB)
                                    .weight(1f)
                            ) {
                                Column(
                                    modifier
                                        .weight(1f)
                                        .fillMaxWidth()
                                        .verticalScroll(rememberScrollState())
                                        .padding(horizontal = 16.dp, vertical = 10.dp)
                                ) {
                                    Log.e("TAG", "variants2: ${variants.size}")

                                    // The heading shows only when there are at least two variants;
                                    // the lambda ignores its element, so it comes down to a size
                                    // check.
                                    if (variants.any { variants.size > 1 }) {
                                        CommonTextViewSize14(
                                            text = "Select one option",
                                            fontSize = 16.sp,
                                            fontWeight = FontWeight(700),
                                            fontFamily = GilroyMediumBoldFont
                                        )
                                    }

                                    // This first pass draws a card only for variants that have
                                    // add-on groups and are not named like the menu item.
                                    variants.forEachIndexed { _, c ->
                                        if (!menuName.equals(c.sub_name, ignoreCase = true) && c.main_addons != null) {
                                            // The handler keeps exactly one variant selected and
                                            // reprices from it. For example, with 10 percent off 8
                                            // and a quantity of 2, the discount is 0.8, itemTotal
                                            // is 14.4 and itemPrice is 7.2.
                                            CommonVariantHeaderContent(totalVariant = variants.size, selectedVariant = selectedVariant, menuItem = menuItem!!, variant = c, onItemClick = { clickedVariant ->
                                                variants.forEach { it.isSelected = false }
                                                clickedVariant.isSelected = true
                                                selectedVariant = clickedVariant
                                                openedFirstTime = false
                                                // The add-ons still ticked on this size count again (they go to the basket with it).
                                                addOnTotal = clickedVariant.main_addons?.sumOf { it.selectedSubAddonsPrice.toDouble() }?.toFloat() ?: 0f
                                                val discount = menuItem!!.getProductPercentage() * clickedVariant.orginal_price / 100
                                                itemTotal = (clickedVariant.orginal_price - discount) * selectedQty
                                                // The label and the quantity buttons price from the chosen variant.
                                                itemPrice = clickedVariant.orginal_price - discount
                                            })
                                        }
                                    }

                                    // This second pass draws the rows for variants without add-ons
                                    // and then the add-on groups that belong on screen.
                                    variants.forEach { variant ->
                                        if (variants.size == 1 && variant.main_addons != null) {
                                            val discount = menuItem?.getProductPercentage()!! * variant.orginal_price / 100
                                            itemTotal = variant.orginal_price - discount
                                        }
                                        // A variant with a null or empty add-on list gets a plain
                                        // radio row, and picking one sets addOnTotal to 0 because
                                        // it has no add-ons to charge for.
                                        if (variant.main_addons == null || variant.main_addons!!.size == 0) {
                                            multipleVariantItem(variant, selectedVariant = selectedVariant, onItemClick = { clickedVariant ->
                                                variants.forEach { it.isSelected = false }
                                                clickedVariant.isSelected = true
                                                selectedVariant = clickedVariant
                                                addOnTotal = 0f
                                                val discount = menuItem!!.getProductPercentage() * clickedVariant.orginal_price / 100
                                                itemTotal = (clickedVariant.orginal_price - discount) * selectedQty
                                                // The label and the quantity buttons price from the chosen variant.
                                                itemPrice = clickedVariant.orginal_price - discount
                                            }, onRemoveItemClick = {
                                                variant.isSelected = !variant.isSelected
                                                selectedVariant = variant
                                                finalVariant = selectedVariant
                                            }, modifier = modifier)
                                        }
                                        // The loop only runs over a non-empty list, so this holds
                                        // only when there is exactly one variant and it has add-on
                                        // groups; its groups are then always shown, with no card
                                        // tapped.
                                        if (variants.size <= 1 && (variants.size != 1 || variant.main_addons != null)) {
                                            // finalVariant is written during composition, so the
                                            // add-to-cart action always sees the variant whose
                                            // groups are on screen.
                                            finalVariant = variant
                                            finalVariant?.main_addons
                                            // Each group gets its header, followed by one row per
                                            // sub-add-on.
                                            finalVariant?.main_addons?.forEach { addOn ->
                                                commonMainStickyHeaderContent(mainAddOn = addOn)
                                                if (addOn.sub_addons != null) {
                                                    addOn.sub_addons?.forEach { subAddon ->
                                                        Box(
                                                            modifier
                                                                .background(creamFFF6EB)
                                                                .fillMaxWidth()
                                                        ) {
                                                            // A group whose minimum and maximum are both 1 gets
                                                            // single-selection rows and the handler that is also
                                                            // given finalVariantState; every other group gets
                                                            // checkbox rows and the handler without it.
                                                            if (addOn.mainaddons_mini_count == 1 && addOn.mainaddons_count == 1) {
                                                                SubAddonSingleSelectionListItem(mainAddOn = addOn, addon = subAddon, _selectedAddon = _selectedAddon, onItemClick = SubAddOnSelectionTotalHandler(
                                                                    addOn, variant, addOnTotalState, menuItemState, selectedQtyState, itemTotalState, finalVariantState
                                                                ))
                                                            } else {
                                                                // SubAddonListItem has already flipped clickedAddon.selected
                                                                // before this callback runs.
                                                                SubAddonListItem(mainAddOn = addOn, addon = subAddon, onItemClick = SubAddOnSelectionHandler(
                                                                    addOn, variant, addOnTotalState, menuItemState, selectedQtyState, itemTotalState
                                                                ))
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        } else {
                                            // With several variants, only the groups of the
                                            // selected variant are drawn, and that variant becomes
                                            // finalVariant.
                                            if (variant.id == selectedVariant.id && selectedVariant.isSelected) {
                                                finalVariant = selectedVariant
                                                finalVariant?.main_addons
                                                finalVariant?.main_addons?.forEach { addOn ->
                                                    commonMainStickyHeaderContent(mainAddOn = addOn)
                                                    val subAddons = addOn.sub_addons
                                                    Log.e("TAG", "variantsmain2sub1: ${subAddons?.size}")
                                                    if (addOn.sub_addons != null) {
                                                        addOn.sub_addons!!.forEach { subAddon ->
                                                            Box(
                                                                modifier
                                                                    .background(creamFFF6EB)
                                                                    .fillMaxWidth()
                                                            ) {
                                                                // Null entries in the sub-add-on list are skipped.
                                                                if (subAddon != null) {
                                                                    if (addOn.mainaddons_mini_count == 1 && addOn.mainaddons_count == 1) {
                                                                        SubAddonSingleSelectionListItem(mainAddOn = addOn, addon = subAddon, _selectedAddon = _selectedAddon, onItemClick = SubAddOnSelectionTotalHandler(
                                                                            addOn, variant, addOnTotalState, menuItemState, selectedQtyState, itemTotalState, finalVariantState
                                                                        ))
                                                                    } else {
                                                                        SubAddonListItem(mainAddOn = addOn, addon = subAddon, onItemClick = SubAddOnSelectionHandler(
                                                                            addOn, variant, addOnTotalState, menuItemState, selectedQtyState, itemTotalState
                                                                        ))
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The footer card holds the quantity controls and the add-to-cart button below
                    // the scrolling content.
                    Card(
                        modifier = modifier,
                        shape = RoundedCornerShape(0.dp),
                        colors = CardDefaults.cardColors(containerColor = creamFFF6EB),
                        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
                    ) {
                        Row(
                            modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp, vertical = 12.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            CommonTextViewSize16(
                                modifier = modifier
                                    // Quantity never goes below 1. The label prices the chosen
                                    // size (itemPrice) by the quantity itself, so the handlers
                                    // price from itemPrice and are given the total where they
                                    // would scale a price by the quantity while no total is set.
                                    .clickable(onClick = QtyDecrementHandler(selectedQtyState, itemTotalState, itemPriceState, addOnTotalState, itemTotalState))
                                    .padding(horizontal = 12.dp),
                                text = "-",
                                fontWeight = FontWeight(700)
                            )
                            // The current quantity sits between the minus and plus controls.
                            CommonTextViewSize16(text = selectedQty.toString(), fontWeight = FontWeight(700))
                            CommonTextViewSize16(
                                modifier = modifier
                                    .clickable(onClick = QtyIncrementHandler(selectedQtyState, itemTotalState, itemPriceState, addOnTotalState, itemTotalState))
                                    .padding(horizontal = 12.dp),
                                text = "+",
                                fontWeight = FontWeight(700)
                            )
                            MarginHorizontal(margin = 16)
                            Button(
                                // No size picked asks for one; otherwise the filtered variant,
                                // addon summary and JSON are stored and the addons checked, and
                                // the insertUpdateDataBase call below reads them as its arguments.
                                onClick = ValidateAndInsertAction(
                                    context, finalVariantState, selectedQtyState, selectedVariantState,
                                    addonNameState, mainAddonStringState, insertItemToDBState
                                ),
                                modifier = modifier.weight(1f),
                                colors = ButtonDefaults.buttonColors(containerColor = PrimaryColor)
                            ) {
                                // The label shows the unit price plus add-ons, times the quantity.
                                // For example, (7.2 + 1.5) × 2 shows 17.4.
                                Text(
                                    text = "Add to cart " + MyApp.ourInstance.myPreferences.currencySymbol() + ((itemPrice + addOnTotal) * selectedQty).format(),
                                    color = white
                                )
                            }
                        }
                        // insertUpdateDataBase is composable: it starts its cart write when the
                        // flag turns true, and it is handed insertItemToDBState along with the
                        // dismiss callbacks.
                        if (insertItemToDB) {
                            insertUpdateDataBase(
                                _selectedVariant,
                                menuItem!!,
                                _addonName,
                                selectedQty,
                                _mainAddonString,
                                addOnTotal,
                                AppDatabase.getDatabase(context),
                                DismissAndClearHandler(baseViewModel, onDismiss, onDismissResult, insertItemToDBState)
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws a checkbox row for a sub-add-on, or a radio row for a group whose minimum and maximum are
 * both 1. A tap flips addon.selected in place and then reports it, unless the group is full. For
 * example, with a maximum of 2 and two already ticked, tapping a third only shows "You can select
 * only 2" followed by the group name. Tapping an already ticked row always unticks it.
 */
@Composable
fun SubAddonListItem(
    mainAddOn: MainAddOn,
    addon: SubAddOn, onItemClick: (addon: SubAddOn) -> Unit, modifier: Modifier = Modifier,
) {
    // This local copy of addon.selected drives the colours and the check mark.
    var isChecked by remember { mutableStateOf(false) }

    val backgroundColor = if (isChecked) transparent_primary else white

    val boxStroke = if (isChecked) BorderStroke(1.dp, PrimaryColor) else BorderStroke(1.dp, e1e1e1)

    val textColor = if (isChecked) mateBlack else grey

    // Flipped on every composition (a plain holder, so no recomposition follows) so the effect below re-reads the addon's selection
    val refreshKey = remember { booleanArrayOf(false) }
    refreshKey[0] = !refreshKey[0]

    // Keying on mainAddOn as well restarts the sync when a different group object is passed in.
    LaunchedEffect(mainAddOn, refreshKey[0]) {
        isChecked = addon.selected
    }

    Row(
        modifier
            .padding(vertical = 8.dp)
            .background(backgroundColor, shape = RoundedCornerShape(10.dp))
            .border(boxStroke, RoundedCornerShape(10.dp))
            .padding(horizontal = 8.dp, vertical = 10.dp)
            .clickable {
                // The limit check runs only for unticked rows, so unticking never hits the limit.
                if (!addon.selected && mainAddOn.selectedSubAddons >= mainAddOn.mainaddons_count) {
                    MyApp.context.showCustomToast("You can select only ${mainAddOn.mainaddons_count}${" "}${mainAddOn.mainaddons_name}")
                } else {
                    // The local state and the model flag are set together, so the row and the
                    // handler agree before the callback runs.
                    isChecked = !isChecked
                    addon.selected = isChecked
                    onItemClick.let { it(addon) }
                }

            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both controls are disabled and have no click handler; the row's clickable takes every
        // tap.
        if (mainAddOn.mainaddons_mini_count == 1 && mainAddOn.mainaddons_count == 1) {
            RadioButton(
                selected = isChecked,
                onClick = null,
                modifier = modifier
                    .scale(0.7f)
                    .fillMaxHeight(),
                enabled = false,
                colors = RadioButtonDefaults.colors(selectedColor = PrimaryColor, unselectedColor = PrimaryColor)
            )
        } else {
            Checkbox(
                checked = isChecked,
                onCheckedChange = null,
                modifier = modifier
                    .scale(0.7f)
                    .fillMaxHeight(),
                enabled = false,
                colors = CheckboxDefaults.colors(checkedColor = PrimaryColor, uncheckedColor = PrimaryColor)
            )
        }
        Column(
            modifier
                .padding(horizontal = 4.dp)
                .weight(1f)
        ) {
            CommonTextViewSize16(text = addon.subaddons_name.toNonNullString(), fontWeight = FontWeight(700))
            CommonTextViewSize14(
                modifier = modifier.padding(top = 4.dp),
                text = "+ ${MyApp.ourInstance.myPreferences.currencySymbol()}${addon.subaddons_price.format()}",
                fontSize = 12.sp,
                color = textColor
            )
        }
    }
}

/**
 * Draws a radio row for a group that takes exactly one sub-add-on. The row never changes
 * addon.selected itself. A tap only reports the add-on, and the radio then shows whatever the
 * handler wrote to the model, read back by the effect on the next composition.
 */
@Composable
fun SubAddonSingleSelectionListItem(
    mainAddOn: MainAddOn,
    addon: SubAddOn, _selectedAddon: SubAddOn, onItemClick: (addon: SubAddOn) -> Unit, modifier: Modifier = Modifier,
) {
    var isChecked by remember { mutableStateOf(false) }

    val backgroundColor = if (isChecked) transparent_primary else white

    val boxStroke = if (isChecked) BorderStroke(1.dp, PrimaryColor) else BorderStroke(1.dp, e1e1e1)

    val textColor = if (isChecked) mateBlack else grey

    // Flipped on every composition (a plain holder, so no recomposition follows) so the effect below re-reads the addon's selection
    val refreshKey = remember { booleanArrayOf(false) }
    refreshKey[0] = !refreshKey[0]

    // This effect is keyed on the add-on and on the flipped key, so isChecked is re-read from the
    // model after each recomposition.
    LaunchedEffect(addon, refreshKey[0]) {
        isChecked = addon.selected
    }

    Row(
        modifier
            .padding(vertical = 8.dp)
            .background(backgroundColor, shape = RoundedCornerShape(10.dp))
            .border(boxStroke, RoundedCornerShape(10.dp))
            .padding(horizontal = 8.dp, vertical = 10.dp)
            .clickable {
                // Selection is left entirely to the handler, including unselecting the group's
                // other options.
                onItemClick.let { it(addon) }

            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The radio is display only; the row's clickable takes the tap.
        RadioButton(
            selected = isChecked,
            onClick = null,
            modifier = modifier
                .scale(0.7f)
                .fillMaxHeight(),
            enabled = false,
            colors = RadioButtonDefaults.colors(selectedColor = PrimaryColor, unselectedColor = PrimaryColor)
        )
        Column(
            modifier
                .padding(horizontal = 4.dp)
                .weight(1f)
        ) {
            CommonTextViewSize16(text = addon.subaddons_name.toNonNullString(), fontWeight = FontWeight(700))
            CommonTextViewSize14(
                modifier = modifier.padding(top = 4.dp),
                text = "+ ${MyApp.ourInstance.myPreferences.currencySymbol()}${addon.subaddons_price.format()}",
                fontSize = 12.sp,
                color = textColor
            )
        }
    }
}

/**
 * Draws the title of an add-on group with a Required or Optional chip, a line stating the count
 * rule, and the summed price of its ticked sub-add-ons. All three come from the MainAddOn model
 * and are refreshed from it on each composition.
 */
@Composable
fun commonMainStickyHeaderContent(mainAddOn: MainAddOn, modifier: Modifier = Modifier) {
    // Flipped on every composition (a plain holder, so no recomposition follows) so the effect below re-reads the addon's state
    val refreshKey = remember { booleanArrayOf(false) }
    refreshKey[0] = !refreshKey[0]

    // These three states are only written by the effect below, from the model's counts and totals.
    var selectionText by remember { mutableStateOf("") }

    var isAllSelected by remember { mutableStateOf(false) }

    var addonTotal by remember { mutableStateOf(0f) }

    // A group with a minimum above zero is Required. It counts as satisfied once the selected
    // count reaches that minimum. For example, with a minimum of 2 and 1 picked the chip stays
    // unfilled with primary text, and with 2 picked it fills and shows a tick.
    LaunchedEffect(mainAddOn, refreshKey[0]) {
        try {
            selectionText = if (mainAddOn.mainaddons_mini_count > 0) "Required"
            else "Optional"
            isAllSelected = mainAddOn.selectedSubAddons >= mainAddOn.mainaddons_mini_count
            addonTotal = mainAddOn.selectedSubAddonsPrice
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    var isSelected by remember { mutableStateOf(mainAddOn.selected) }

    // An unsatisfied Required chip gets the light primary fill, a satisfied one the full primary
    // fill, and an Optional chip grey.
    val chipColor = if (selectionText.equals("required", ignoreCase = true)) {
        if (isAllSelected) PrimaryColor else transparent_primary
    } else grey

    // Text is in the primary colour only on an unsatisfied Required chip; in every other case it
    // is white.
    val chipTextColor = if (!isAllSelected && !selectionText.equals("optional", ignoreCase = true)) PrimaryColor else white

    // Only the Optional chip has a grey border.
    val chipBorderColor = if (selectionText.equals("optional", ignoreCase = true)) grey else PrimaryColor

    Column(
        modifier
            .background(creamFFF6EB, RectangleShape)
            .padding(vertical = 4.dp)
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // For example, a minimum of 1 and a maximum of 3 reads "Select up to 3 add on(s) - Min.1",
        // a minimum and maximum of 1 read "Select one option", and a minimum of 0 shows no rule
        // line.
        val countText = if (mainAddOn.mainaddons_mini_count > 0 && mainAddOn.mainaddons_count > 1) {
            "Select up to ${mainAddOn.mainaddons_count} add on(s) - Min.${mainAddOn.mainaddons_mini_count}"
        } else if (mainAddOn.mainaddons_mini_count == 1 && mainAddOn.mainaddons_count > 0) {
            "Select one option"
        } else ""

        Row(horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            CommonTextViewSize16(
                modifier = modifier.weight(1f),
                text = mainAddOn.mainaddons_name.toString(),
                fontSize = 20.sp,
                fontFamily = GilroySemiFont,
                textAlign = TextAlign.Start
            )
            // selectionText is empty only before the effect's first run, so the chip appears from
            // the next composition on.
            if (selectionText.toNonNullString() != "") {
                Row(
                    Modifier
                        .padding(vertical = 4.dp)
                        .clip(RoundedCornerShape(40.dp))
                        .background(chipColor, RoundedCornerShape(40.dp))
                        .border(BorderStroke(1.dp, chipBorderColor), RoundedCornerShape(40.dp))
                        .padding(horizontal = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The tick appears only on a satisfied Required chip.
                    if (isAllSelected && selectionText.equals("required", ignoreCase = true)) {
                        Icon(
                            painter = painterResource(R.drawable.icon_tick),
                            contentDescription = "Trailing Icon",
                            modifier = Modifier.size(11.dp),
                            tint = white
                        )
                        MarginHorizontal(margin = 2)
                    }
                    CommonTextViewSize14(
                        modifier = Modifier.padding(vertical = 4.dp),
                        text = selectionText.toNonNullString(),
                        fontSize = 12.sp,
                        color = chipTextColor,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
        Row(
            modifier.padding(vertical = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (countText.toNonNullString() != "") {
                CommonTextViewSize14(
                    modifier = modifier.weight(1f),
                    text = countText,
                    color = grey,
                    fontFamily = GilroyNormalFont,
                    textAlign = TextAlign.Start
                )
            } else {
                // The empty weighted box holds the price at the end of the row when there is no
                // rule text.
                Box(Modifier.weight(1f))
            }
            // The price appears only once the ticked sub-add-ons cost more than 0.
            if (addonTotal > 0) {
                CommonTextViewSize14(
                    text = "+" + MyApp.ourInstance.myPreferences.currencySymbol() + addonTotal.format(),
                    color = PrimaryColor,
                    fontFamily = GilroyNormalFont
                )
            }
        }
    }
}

/**
 * Hands the callback the variant, a text summary of its selected add-on groups and a JSON copy of
 * those groups. For example, Sauce with Ketchup and Mayo ticked, followed by a group named
 * "Drink:" with Cola ticked, gives "Sauce : Ketchup,Mayo,\nDrink:Cola".
 */
fun filterList(selectedVariant: Variant, onItemFilter: (selectedVariant: Variant, filterString: String, filterGson: String) -> Unit) {
    try {
        // Only groups flagged selected are kept, and a null group list becomes an empty one,
        // giving an empty summary.
        val array: List<MainAddOn> = selectedVariant.main_addons?.filter { it.selected } ?: ArrayList()

        // The JSON holds the whole group objects, each with all of its sub-add-ons and not only
        // the ticked ones.
        val filterGson = Gson().toJson(array)

        val stringBuilder = StringBuilder()

        // Groups are separated by a comma and a newline, with none after the last.
        for (index in array.indices) {
            val item = array[index]
            stringBuilder.append(item.mainaddons_name)
            // The " : " separator is skipped when the group name already has a colon or has no
            // sub-add-ons; a null name throws through the !!, and the catch below handles it.
            if (item.sub_addons != null && item.sub_addons!!.size > 0 && !item.mainaddons_name!!.contains(":", ignoreCase = true)) {
                stringBuilder.append(" : ")
            }
            // Within a group, the ticked names are joined by commas with no spaces.
            item.sub_addons?.let { subAddons ->
                val list = subAddons.filter { it.selected }
                stringBuilder.append(TextUtils.join(",", list.map { it.subaddons_name }))
            }
            if (index != array.size - 1) stringBuilder.append(",\n")

        }
        val filterString = stringBuilder.toString()

        Log.e("TAG", "filterList: $filterString")
        // Both strings are passed non-null, even when they are empty.
        onItemFilter(selectedVariant, filterString.toNonNullString(), filterGson.toNonNullString())
    } catch (e: Exception) {
        e.printStackTrace()
    }

}

/**
 * Adds the chosen item to the cart, or merges it into a matching row that is already there. The
 * whole job runs in one effect. A variant without add-on groups is matched by menu id and size,
 * and one with groups by menu id and the name of a ticked sub-add-on. A new row is inserted when
 * there is no match; otherwise the quantity is added to the stored row and its prices and total
 * are recomputed. Each write runs on the IO dispatcher and then calls onDissmissMenuDialog(true)
 * on the main thread.
 */
@OptIn(DelicateCoroutinesApi::class)
@Composable
fun insertUpdateDataBase(selectedVariant: Variant, menuItem: Menu, addonName: String, itemQuantity: Int, mainAddonString: String, addOnTotal: Float, appdataBase: AppDatabase?, onDissmissMenuDialog: (Boolean) -> Unit) {
    // A fresh CartItem is built on each composition; only the one the effect captures gets filled
    // in.
    val cartItem = CartItem()

    // Keyed on menuItem, so the write runs once while this stays composed with the same menu;
    // recompositions with a new quantity do not start it again.
    LaunchedEffect(menuItem) {
        try {
            // A null size stays null for the lookup in any branch that does not assign it.
            var menuSize: String? = null
            // This is the discount amount, not the price. For example, 15 percent of 10 is 1.5, so
            // the stored Menu_price is 8.5.
            var productPrice = selectedVariant.orginal_price * menuItem.getProductPercentage() / 100
            // The variant has no add-on groups, so the cart row is matched by menu id and size.
            if (selectedVariant.main_addons == null) {
                if (menuItem.variants!!.size > 0) {
                    menuSize = selectedVariant.sub_name
                    // A size that equals the item name is stored as "", the same value new rows
                    // get for menu_size, so the lookup finds them.
                    menuSize = if (menuItem.menu_name.equals(menuSize, ignoreCase = true)) "" else menuSize
                    productPrice = selectedVariant.orginal_price * menuItem.getProductPercentage() / 100
                }
                // The lookup runs on the IO dispatcher, and the effect suspends until it returns.
                val dbCartItem = withContext(Dispatchers.IO) {
                    AppDatabase.getDatabase(MyApp.context).cartDao().getCartMenuItem(menuItem.id, menuSize)
                }
                // There is no matching row, so a new one is built from the variant and the menu.
                if (dbCartItem == null) {
                    cartItem.Menu_price = (selectedVariant.orginal_price - productPrice).format().toFloat()
                    cartItem.menu_id = selectedVariant.menu_id
                    cartItem.id = selectedVariant.id
                    cartItem.menu_name = menuItem.menu_name
                    cartItem.menu_size = if (menuItem.menu_name.equals(selectedVariant.sub_name, ignoreCase = true)) "" else selectedVariant.sub_name
                    cartItem.res_id = menuItem.restaurant_id
                    cartItem.menu_type = menuItem.menu_type
                    cartItem.Addon_name = ""
                    cartItem.Addon_price = 0f
                    cartItem.Addon_price = addOnTotal
                    cartItem.quantity = itemQuantity
                    cartItem.product_day = menuItem.product_day
                    cartItem.product_order_type = menuItem.product_order_type
                    cartItem.image_url = menuItem.image_url
                    // For example, a Menu_price of 8.5 with no add-ons and a quantity of 3 gives a
                    // Total of 25.5.
                    cartItem.Total = (cartItem.Menu_price + cartItem.Addon_price) * itemQuantity.toFloat()
                    // Only a positive variant id is inserted; otherwise nothing is written and the
                    // dismiss callback never fires.
                    if (cartItem.id > 0) {
                        // GlobalScope is not tied to this composition, so the write and the
                        // callback still run after the sheet leaves the screen.
                        GlobalScope.launch(Dispatchers.IO) {
                            appdataBase?.cartDao()?.insertAll(cartItem)
                            withContext(Dispatchers.Main) { onDissmissMenuDialog(true) }
                        }
                    }
                } else {
                    if (menuItem.variants!!.size > 0) {
                        for (variant in menuItem.variants!!) {
                            // The stored row is updated once for each menu variant whose name
                            // matches the selected one, ignoring case.
                            if (variant.sub_name.equals(selectedVariant.sub_name, ignoreCase = true)) {
                                dbCartItem.product_day = menuItem.product_day
                                dbCartItem.product_order_type = menuItem.product_order_type
                                // The quantities add up. For example, 2 already in the cart plus 1
                                // gives 3, and Total is then the unit price plus the stored add-on
                                // price, times 3.
                                dbCartItem.quantity = dbCartItem.quantity + itemQuantity
                                // The price comes from the matching menu variant, while the
                                // discount amount was worked out from the selected variant.
                                dbCartItem.Menu_price = variant.orginal_price - productPrice
                                dbCartItem.Total = (dbCartItem.Menu_price + dbCartItem.Addon_price) * dbCartItem.quantity.toFloat()
                                GlobalScope.launch(Dispatchers.IO) {
                                    AppDatabase.getDatabase(MyApp.context).cartDao().update(dbCartItem)
                                    withContext(Dispatchers.Main) { onDissmissMenuDialog(true) }
                                }
                            }
                        }
                    }
                }
            } else {
                // Same discount formula as above, used on the add-on path.
                val addonProductPrice = selectedVariant.orginal_price * menuItem.getProductPercentage() / 100
                if (menuItem.variants!!.size > 0) {
                    // The loops leave menuSize at the name of the last ticked sub-add-on across
                    // all groups. For example, with Ketchup and then Cola ticked, the lookup key
                    // is Cola.
                    if (selectedVariant.main_addons != null) {
                        for (mainAddOn in selectedVariant.main_addons!!) {
                            if (mainAddOn.sub_addons != null && mainAddOn.sub_addons!!.size > 0) {
                                for (subAddOn in mainAddOn.sub_addons!!) {
                                    if (subAddOn.selected) {
                                        menuSize = subAddOn.subaddons_name
                                    }
                                }
                            }
                        }
                    } else {
                        menuSize = selectedVariant.sub_name
                    }
                }
                // Rows with add-ons are looked up by menu id and that sub-add-on name.
                val dbCartItem = withContext(Dispatchers.IO) {
                    AppDatabase.getDatabase(MyApp.context).cartDao().getCartAddonMenuItem(menuItem.id, menuSize)
                }
                // There is no match, so a new row is built.
                if (dbCartItem == null) {
                    // Only the groups flagged selected are collected, skipping null entries.
                    val selectedMainAddons = ArrayList<MainAddOn>()
                    if (selectedVariant.main_addons != null && selectedVariant.main_addons!!.size > 0) {
                        for (mainAddOn in selectedVariant.main_addons!!) {
                            if (mainAddOn != null && mainAddOn.selected) {
                                selectedMainAddons.add(mainAddOn)
                            }
                        }
                    }
                    // Every ticked sub-add-on writes the same values, so the row ends as if
                    // written once. If no sub-add-on is ticked, the fields keep their CartItem
                    // defaults.
                    if (selectedMainAddons.size > 0) {
                        for (mainAddOn in selectedMainAddons) {
                            // A selected group with null sub_addons throws through the !!, and the
                            // catch below handles it.
                            for (subAddOn in mainAddOn.sub_addons!!) {
                                if (subAddOn.selected) {
                                    cartItem.Menu_price = selectedVariant.orginal_price - addonProductPrice
                                    cartItem.menu_id = selectedVariant.menu_id
                                    cartItem.id = selectedVariant.id
                                    cartItem.menu_name = menuItem?.menu_name
                                    cartItem.menu_size = if (menuItem?.menu_name.equals(selectedVariant.sub_name, ignoreCase = true)) "" else selectedVariant.sub_name
                                    cartItem.res_id = menuItem?.restaurant_id!!
                                    cartItem.menu_type = menuItem?.menu_type
                                    cartItem.Addon_name = addonName.toNonNullString()
                                    cartItem.mainAddons = mainAddonString.toNonNullString()
                                    cartItem.Addon_price = addOnTotal
                                    cartItem.product_day = menuItem.product_day
                                    cartItem.product_order_type = menuItem.product_order_type
                                    cartItem.quantity = itemQuantity
                                    cartItem.Total = (cartItem.Menu_price + cartItem.Addon_price) * itemQuantity.toFloat()
                                }
                            }
                        }
                    } else {
                        // When no group is flagged selected, the row is still built from the
                        // variant, with the caller's add-on text and total.
                        cartItem.Menu_price = selectedVariant.orginal_price - addonProductPrice
                        cartItem.menu_id = selectedVariant.menu_id
                        cartItem.id = selectedVariant.id
                        cartItem.menu_name = menuItem.menu_name
                        cartItem.menu_size = if (!menuItem.menu_name.equals(selectedVariant.sub_name, ignoreCase = true)) selectedVariant.sub_name else ""
                        cartItem.res_id = menuItem.restaurant_id
                        cartItem.menu_type = menuItem.menu_type
                        cartItem.product_day = menuItem.product_day
                        cartItem.product_order_type = menuItem.product_order_type
                        cartItem.Addon_name = addonName.toNonNullString()
                        cartItem.mainAddons = mainAddonString.toNonNullString()
                        cartItem.Addon_price = addOnTotal
                        cartItem.quantity = itemQuantity
                        cartItem.image_url = menuItem?.image_url
                        cartItem.Total = (cartItem.Menu_price + cartItem.Addon_price) * itemQuantity.toFloat()
                    }
                    // The insert again needs a positive id before it writes and dismisses.
                    if (cartItem.id > 0) {
                        GlobalScope.launch(Dispatchers.IO) {
                            AppDatabase.getDatabase(MyApp.context).cartDao().insertAll(cartItem)
                            withContext(Dispatchers.Main) { onDissmissMenuDialog(true) }
                        }
                    }
                } else {
                    // A matching row exists, so it is updated instead of adding a new one.
                    if (menuItem?.variants!!.size > 0) {
                        if (selectedVariant.main_addons != null && selectedVariant.main_addons!!.size > 0) {
                            for (mainAddOn in selectedVariant.main_addons!!) {
                                // A group with null sub_addons throws through the !!, and the
                                // catch below handles it.
                                if (mainAddOn.sub_addons!!.size > 0) {
                                    for (subAddOn in mainAddOn.sub_addons!!) {
                                        if (subAddOn != null && subAddOn.selected) {
                                            dbCartItem.quantity = dbCartItem.quantity + itemQuantity
                                            dbCartItem.Menu_price = selectedVariant.orginal_price - addonProductPrice
                                            dbCartItem.Addon_name = addonName
                                            dbCartItem.mainAddons = mainAddonString
                                            dbCartItem.Addon_price = addOnTotal
                                            dbCartItem.product_day = menuItem.product_day
                                            dbCartItem.product_order_type = menuItem.product_order_type
                                            dbCartItem.Total = (dbCartItem.Menu_price + dbCartItem.Addon_price) * dbCartItem.quantity.toFloat()
                                            GlobalScope.launch(Dispatchers.IO) {
                                                AppDatabase.getDatabase(MyApp.context).cartDao().update(dbCartItem)
                                                withContext(Dispatchers.Main) { onDissmissMenuDialog(true) }
                                            }
                                            // The return after the first ticked sub-add-on keeps
                                            // the row from being updated, and its quantity added,
                                            // more than once.
                                            return@LaunchedEffect
                                        }
                                    }
                                }
                            }
                        } else {
                            // With no add-on groups, Addon_price is left as stored and Total is
                            // recomputed from it.
                            dbCartItem.quantity = dbCartItem.quantity + itemQuantity
                            dbCartItem.Addon_name = addonName
                            dbCartItem.product_day = menuItem.product_day
                            dbCartItem.product_order_type = menuItem.product_order_type
                            dbCartItem.mainAddons = mainAddonString
                            dbCartItem.Menu_price = selectedVariant.orginal_price - addonProductPrice
                            dbCartItem.Total = (dbCartItem.Menu_price + dbCartItem.Addon_price) * dbCartItem.quantity.toFloat()
                            GlobalScope.launch(Dispatchers.IO) {
                                AppDatabase.getDatabase(MyApp.context).cartDao().update(dbCartItem)
                                withContext(Dispatchers.Main) { onDissmissMenuDialog(true) }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * Draws a radio row for a variant with no add-on groups. A tap hands the variant to onItemClick.
 * The highlight comes from variant.isSelected, and the price shown after "+" is the undiscounted
 * original.
 */
@Composable
fun multipleVariantItem(variant: Variant, selectedVariant: Variant, onItemClick: (variant: Variant) -> Unit, onRemoveItemClick: (variant: Variant) -> Unit, modifier: Modifier = Modifier) {

    // The colours are read from the model flag, so the row changes only when the parent recomposes
    // after its click handler.
    val backgroundColor = if (variant.isSelected) transparent_primary else white

    val boxStroke = if (variant.isSelected) BorderStroke(1.dp, PrimaryColor) else BorderStroke(1.dp, e1e1e1)

    val textColor = if (variant.isSelected) mateBlack else grey

    // The whole row is clickable; the radio inside is display only.
    Row(
        modifier
            .padding(vertical = 8.dp)
            .background(backgroundColor, shape = RoundedCornerShape(10.dp))
            .border(boxStroke, RoundedCornerShape(10.dp))
            .padding(horizontal = 8.dp, vertical = 14.dp)
            .clickable {
                onItemClick.let { it(variant) }
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        RadioButton(
            selected = variant.isSelected,
            onClick = null,
            modifier = modifier
                .scale(0.7f)
                .fillMaxHeight(),
            enabled = false,
            colors = RadioButtonDefaults.colors(selectedColor = PrimaryColor, unselectedColor = PrimaryColor)
        )
        Column(
            modifier
                .padding(horizontal = 4.dp)
                .weight(1f)
        ) {
            CommonTextViewSize16(text = variant.sub_name.toNonNullString(), fontWeight = FontWeight(700))
            // The original price is shown here, even though the click handler charges the
            // discounted one.
            CommonTextViewSize14(
                modifier = modifier.padding(top = 4.dp),
                text = "+ ${MyApp.ourInstance.myPreferences.currencySymbol()}${variant.orginal_price.format()}",
                fontSize = 12.sp,
                color = textColor
            )
        }
    }
}
