/*
 * A bottom sheet lets the user choose addon options and ingredient quantities for a dine-in
 * product and edit its special instruction, then writes those choices back onto the given
 * OrderItem. On first composition, two effects ask BaseViewModel to load the addons and the
 * ingredients. The callAddonsApi and callIngredients flags make later recompositions copy each
 * LiveData result into local snapshot lists once its status is SUCCESS. Confirm sets a flag that
 * composes validateAddonIngredients, which checks quantity bounds, builds the order addon and
 * ingredient lists and returns them through a callback. Every closing path clears both lists and
 * sets callAddonsApi to true again before calling the caller's dismiss callback.
 */
package com.alvarix.ui.edit_dinein_product

import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import com.alvarix.R
import com.alvarix.base.BaseBottomSheetWithoutSpaceDialog
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.model.Addon
import com.alvarix.model.DineInMenus
import com.alvarix.model.OrderItem
import com.alvarix.model.OrderItemAddon
import com.alvarix.model.ProductAddon
import com.alvarix.model.ProductIngredient
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize24
import com.alvarix.ui.common_widget.ErrorDialog
import com.alvarix.ui.common_widget.MarginHorizontal
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.menu_detail.MenuDetailShimmer
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.GilroyMediumBoldFont
import com.alvarix.ui.theme.GilroyNormalFont
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.ui.theme.grey
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.transparent_white
import com.alvarix.ui.theme.white
import com.alvarix.utils.currencySymbol
import com.alvarix.utils.format
import com.alvarix.utils.shimmerBackground
import com.google.gson.Gson
import com.alvarix.data.ApiResult.Status
import com.garrotra.mobilepos.data.model.OrderItemIngredient

/**
 * Shows the sheet and mutates orderItem in place. onDismiss receives the updated orderItem after a
 * confirm, or null when the sheet is closed without confirming. onDismissResult is forwarded to
 * the base sheet's own result callback.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun AddonIngredientBottomSheet(
    baseViewModel: BaseViewModel = hiltViewModel(),
    product: DineInMenus,
    orderItem: OrderItem,
    businessId: String,
    sheetState: SheetState = rememberModalBottomSheetState(),
    onDismiss: (OrderItem?) -> Unit = {},
    onDismissResult: () -> Unit = {},
    modifier: Modifier = Modifier
) {
    var showSpecialInstDialog by remember { mutableStateOf(false) }
    val specialInstruction = remember { mutableStateOf("") }
    // This is reassigned from orderItem on every recomposition, so the orderItem field is the real
    // source of the instruction text and this state only mirrors it for the animated preview.
    specialInstruction.value = orderItem.special_instruction.toNonNullString()
    // True shows the Options (addons) tab and false shows the Ingredients tab. The Options tab is
    // shown first.
    var isAddonSelected by remember { mutableStateOf(true) }
    val addonErrormessage = remember { mutableStateOf("") }
    val isAddonError = remember { mutableStateOf(false) }
    // Only the ingredients result clears this, on success or error. The shimmer therefore stays
    // until ingredients answer, even if addons arrived earlier.
    var showLoader by remember { mutableStateOf(true) }
    // While true, each recomposition inspects addonsList. It is turned off once a terminal status
    // is seen, so the list is copied only once per arming.
    var callAddonsApi by remember { mutableStateOf(false) }
    var callIngredients by remember { mutableStateOf(false) }
    var isConfirmClicked by remember { mutableStateOf(false) }
    // The initial value is null, so the status checks below fall into their empty else branch
    // until the view model posts a result.
    val addonsList by baseViewModel.getDineInAddons.observeAsState(initial = null)
    val ingredientsList by baseViewModel.getDineInIngredients.observeAsState(initial = null)
    // These are snapshot lists, so clearing or refilling them recomposes the grids and lists that
    // read them.
    val listOfAddons =
        remember { mutableStateListOf<ProductAddon>() }
    val listOfIngredients =
        remember { mutableStateListOf<ProductIngredient>() }

    // Passed to validation so each built addon and ingredient can take the current eposCustomer id
    // as its updater_id.
    val ourInstance = MyApp.ourInstance

    // With the Unit key, this runs once when the sheet enters composition. It starts the addon
    // request and then arms the flag that watches for its result.
    LaunchedEffect(key1 = Unit, block = {
        baseViewModel.getDineInAddons(businessId, product.id.toString())
        callAddonsApi = true
    })

    //region Special instruction dialog
    if (showSpecialInstDialog) {
        // The edited text is written straight into orderItem here. The change therefore persists
        // on the order item even if the sheet is later closed without Confirm.
        SpecialInstructionsDialog(
            message = stringResource(R.string.enter_special_instructions),
            title = stringResource(R.string.special_instructions),
            instructions = orderItem.special_instruction.toNonNullString(),
            onDismiss = { showSpecialInstDialog = false },
            onRemove = {
                showSpecialInstDialog = false
                orderItem.apply {
                    special_instruction = it
                }
                specialInstruction.value = it
            }
        )
    }


    //endregion

    //region Addons and ingredients on confirm
    if (isConfirmClicked) {
        // Composed only while isConfirmClicked is true. On success the callback runs during this
        // composition. On failure it runs only after the user confirms the error dialog, and then
        // both arguments are null.
        validateAddonIngredients(
            listOfAddons,
            listOfIngredients,
            ourInstance,
            onDismiss = { addons: ArrayList<OrderItemAddon>?, ingredients: ArrayList<OrderItemIngredient>? ->
                isConfirmClicked = false
                if (addons != null && ingredients != null) {
                    // The ingredient list replaces whatever the order item held before.
                    orderItem.order_item_ingredients = ingredients
                    // The addon list is rebuilt from scratch. Each parent entry is followed by one
                    // entry per kept child, so a parent Sauce with children A and B yields Sauce,
                    // A, B.
                    orderItem.order_item_addons = arrayListOf()
                    addons.forEach { orderItemAddon ->
                        orderItem.order_item_addons!!.add(orderItemAddon)
                        // Each selected child option becomes its own order item addon
                        orderItemAddon.addon!!.children!!.forEachIndexed { index, _ ->
                            orderItem.order_item_addons!!.add(OrderItemAddon().apply {
                                // Child entries copy name, price, quantity and id from the child
                                // option. Their updater_id comes from orderItem, while the
                                // parent's comes from eposCustomer.
                                addon_name = orderItemAddon.addon!!.children!![index].name
                                price = orderItemAddon.addon!!.children!![index].price
                                quantity = orderItemAddon.addon!!.children!![index].quantity
                                addon_id = orderItemAddon.addon!!.children!![index].id
                                updater_id = orderItem.updater_id
                            })
                        }
                    }
                    // Arming callAddonsApi again means the next recomposition refills listOfAddons
                    // from the current addonsList if it still holds SUCCESS.
                    listOfAddons.clear()
                    listOfIngredients.clear()
                    callAddonsApi = true
                    onDismiss.invoke(orderItem)

                }

            })

    }
    //endregion

    //region Status error
    if (isAddonError.value) {
        // Raised from the addon list content through isAddonError. It is not cancelable, so only
        // its confirm button hides it.
        ErrorDialog(
            message = addonErrormessage.value,
            isCancelable = false,
            onConfirm = { isAddonError.value = false }
        )

    }
    //endregion

    if (callAddonsApi) {
        when (addonsList?.status) {
            Status.SUCCESS -> {
                listOfAddons.clear()
                // The data is cast to a product addon list, and null data yields an empty list.
                // Turning the flag off afterwards keeps later recompositions from overwriting
                // quantities the user has already changed.
                listOfAddons.addAll(addonsList!!.data as List<ProductAddon>? ?: arrayListOf())
                callAddonsApi = false
            }

            // On error, listOfAddons stays empty, so the Options tab renders no list.
            Status.ERROR -> {
                callAddonsApi = false
            }

            else -> {}
        }
    }

    // This second once-only effect starts the ingredient request in parallel with the addon
    // request.
    LaunchedEffect(key1 = Unit, block = {
        baseViewModel.getDineInIngredients(businessId, product.id.toString())
        callIngredients = true
    })

    if (callIngredients) {
        when (ingredientsList?.status) {
            Status.SUCCESS -> {
                listOfIngredients.clear()
                listOfIngredients.addAll(ingredientsList!!.data as List<ProductIngredient>? ?: arrayListOf())
                callIngredients = false
                // This is one of only two places that hide the shimmer and reveal the sheet
                // content.
                showLoader = false
            }

            // On error the content is still revealed, but the ingredient list stays empty.
            Status.ERROR -> {
                showLoader = false
                callIngredients = false
            }

            else -> {}
        }
    }

    // Both dismiss paths reset the lists and set callAddonsApi to true again. onDismiss reports
    // null, meaning the order item's addons and ingredients were not rebuilt.
    BaseBottomSheetWithoutSpaceDialog(
        onDismiss = {
            listOfAddons.clear()
            listOfIngredients.clear()
            callAddonsApi = true
            onDismiss.invoke(null)
        },
        onDismissResult = {
            listOfAddons.clear()
            listOfIngredients.clear()
            callAddonsApi = true
            onDismissResult.invoke()
        }
    ) {
        // The shimmer replaces the whole content until the ingredient request settles.
        if (showLoader) {
            MenuDetailShimmer()
        } else {
            Column(
                modifier = modifier
                    .fillMaxWidth()
                    .background(white, RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Header row with a weighted text slot on the left and the close icon on the
                // right.
                Row(
                    modifier = modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 3.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "",
                        modifier = modifier
                            .weight(1f, fill = false)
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
                    MarginHorizontal(5)
                    // Closing here does the same reset as dismissing the sheet, with no ripple.
                    // The icon's backdrop is translucent white when the product has an image URL,
                    // and grey otherwise.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_close),
                        contentDescription = "close Image",
                        modifier = modifier
                            .clickable(interactionSource = null, indication = null) {
                                listOfAddons.clear()
                                listOfIngredients.clear()
                                callAddonsApi = true
                                onDismiss.invoke(null)
                            }
                            .background(
                                if (product.image_url.toNonNullString() != "") transparent_white else grey,
                                RoundedCornerShape(20.dp)
                            )
                            .size(25.dp, 25.dp)
                            .padding(6.dp),
                        tint = white
                    )
                }


                //region Ingredient Addon View
                Row {
                    // Min intrinsic width makes the divider as wide as the tab label. Tapping a
                    // label switches which list is shown below.
                    Column(modifier = modifier.width(IntrinsicSize.Min)) {
                        Text(
                            text = "Options",
                            modifier = modifier
                                .padding(horizontal = 4.dp, vertical = 2.dp)
                                .clickable { isAddonSelected = true },
                            color = if (isAddonSelected) mateBlack else grey,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = GilroySemiFont,
                            textAlign = TextAlign.Start
                        )
                        HorizontalDivider(
                            modifier = modifier
                                .padding(top = 5.dp)
                                .height(10.dp),
                            thickness = 5.dp,
                            color = if (isAddonSelected) mateBlack else grey
                        )
                    }
                    Column(modifier = modifier.width(IntrinsicSize.Min)) {
                        Text(
                            text = "Ingredients",
                            modifier = modifier
                                .padding(horizontal = 4.dp, vertical = 2.dp)
                                .clickable { isAddonSelected = false },
                            color = if (!isAddonSelected) mateBlack else grey,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = GilroySemiFont,
                            textAlign = TextAlign.Start
                        )
                        HorizontalDivider(
                            modifier = modifier
                                .padding(top = 5.dp)
                                .height(10.dp),
                            thickness = 5.dp,
                            color = if (!isAddonSelected) mateBlack else grey
                        )
                    }
                }
                //endregion

                //region Product view
                Text(
                    text = product.name.toNonNullString(),
                    modifier = modifier.padding(vertical = 8.dp),
                    fontSize = 15.sp, color = mateBlack,
                    fontFamily = GilroySemiFont,
                    textAlign = TextAlign.Start
                )
                Row(
                    modifier = modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_minus),
                        contentDescription = "close Image",
                        modifier = modifier
                            .clickable(interactionSource = null, indication = null) {}
                            .background(
                                if (product.image_url.toNonNullString() != "") transparent_white else grey,
                                RoundedCornerShape(20.dp)
                            )
                            .size(25.dp, 25.dp)
                            .padding(6.dp),
                        tint = white,
                    )
                    Spacer(modifier = modifier.width(5.dp))
                    Text(
                        text = "1",
                        modifier = modifier
                            .background(grey, RoundedCornerShape(2.dp))
                            .size(25.dp, 25.dp),
                        fontSize = 18.sp, color = black,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center
                    )
                    Spacer(modifier = modifier.width(5.dp))
                    Icon(
                        painter = painterResource(id = R.drawable.ic_plus),
                        contentDescription = "close Image",
                        modifier = modifier
                            .clickable(interactionSource = null, indication = null) {}
                            .background(
                                if (product.image_url.toNonNullString() != "") transparent_white else grey,
                                RoundedCornerShape(20.dp)
                            )
                            .size(25.dp, 25.dp)
                            .padding(6.dp),
                        tint = white,
                    )
                }
                // The currency symbol comes from app preferences. The text turns white when the
                // product has an image URL, and mateBlack otherwise.
                Text(
                    text = "${MyApp.ourInstance.myPreferences.currencySymbol()}${product.price.format()}",
                    modifier = modifier.padding(vertical = 8.dp),
                    fontSize = 15.sp,
                    fontFamily = GilroySemiFont,
                    color = if (product.image_url.toNonNullString() != "") white else mateBlack
                )
                // The preview appears only when the mirrored instruction is non-empty.
                // SpecialInstructionText is invoked with the AnimatedVisibility scope as its
                // argument.
                AnimatedVisibility(visible = specialInstruction.value.toNonNullString() != "") {
                    SpecialInstructionText(modifier, specialInstruction)(this)
                }
                // The label reads orderItem directly: it offers to add when no instruction exists
                // and to update otherwise.
                Text(
                    text = if (orderItem.special_instruction.toNonNullString() == "") stringResource(R.string.add_special_instructions) else stringResource(R.string.update_special_instructions),
                    fontSize = 15.sp,
                    color = white,
                    textAlign = TextAlign.Center,
                    modifier = modifier
                        .padding(horizontal = 20.dp, vertical = 8.dp)
                        .background(black, RoundedCornerShape(0.dp))
                        .padding(horizontal = 10.dp)
                        .clickable { showSpecialInstDialog = true }
                )
                //endregion

                if (listOfIngredients.isNotEmpty() && !isAddonSelected) {
                    //region Ingredient ui
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(2),
                        modifier = modifier
                            .weight(1f)
                            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp),
                        content = AddonIngredientGridContent(modifier, listOfIngredients)
                    )
                    //endregion
                }

                // Exactly one tab's list can show, and each takes the remaining height through
                // weight(1f). The addon content also receives the error state so it can raise the
                // ErrorDialog above.
                if (listOfAddons.isNotEmpty() && isAddonSelected) {
                    //region Addons ui
                    LazyColumn(
                        modifier = modifier
                            .weight(1f)
                            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp),
                        content = AddonIngredientLazyColumn(listOfAddons, modifier, addonErrormessage, isAddonError)
                    )
                    //endregion
                }

                // This only sets a flag. Validation and the write-back happen in the following
                // composition.
                AppThemeButton(
                    onClick = { isConfirmClicked = true },
                    text = "Confirm",
                    modifier = modifier.padding(20.dp),
                    contentPadding = PaddingValues(24.dp, 15.dp, 24.dp, 15.dp),
                    fontSize = 16.sp,
                    fontWeight = FontWeight(600)
                )

            }
        }
    }
}

/**
 * Edits a local copy of the instruction. Update hands the text to onRemove and then closes, while
 * Cancel or an outside tap closes without reporting anything.
 */
@Composable
fun SpecialInstructionsDialog(
    modifier: Modifier = Modifier,
    message: String,
    title: String,
    instructions: String,
    onDismiss: () -> Unit,
    onRemove: (instructions: String) -> Unit,
) {
    // The initial value is captured when the dialog enters composition. Because the caller removes
    // the dialog on close, each opening starts from the order item's current instruction.
    var specialInst by remember {
        mutableStateOf(instructions)
    }
    var isError by remember { mutableStateOf(false) }
    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(white, RoundedCornerShape(16.dp))
                .padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CommonTextViewSize24(
                modifier.padding(horizontal = 16.dp),
                title,
                20.sp,
                FontWeight(700),
                PrimaryColor,
                TextAlign.Center,
                GilroyNormalFont
            )
            CommonTextViewSize14(
                modifier.padding(top = 12.dp, bottom = 30.dp),
                message,
                fontWeight = FontWeight(600),
                fontFamily = GilroyNormalFont,
                textAlign = TextAlign.Center
            )
            OutlinedTextField(
                value = specialInst,
                onValueChange = { specialInst = it },
                modifier = modifier
                    .fillMaxWidth()
                    .background(offWhite, RoundedCornerShape(40.dp)),
                textStyle = TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = GilroyMediumBoldFont
                ),
                placeholder = {
                    Text(
                        text = stringResource(R.string.enter_special_instructions),
                        modifier = modifier
                    )
                },
                isError = isError,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                singleLine = true,
                shape = RoundedCornerShape(40.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = PrimaryColor,
                    unfocusedBorderColor = offWhite
                )
            )
            MarginVertical(10)
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Providing a null ripple configuration removes the press ripple from the Cancel
                // text.
                CompositionLocalProvider(LocalRippleConfiguration provides null) {
                    Text(
                        text = "Cancel",
                        modifier = modifier.clickable { onDismiss() },
                        color = mateBlack
                    )
                }
                MarginHorizontal(15)
                // The caller's onRemove already hides the dialog, and the onDismiss call that
                // follows sets the same flag to false again.
                AppThemeButton(
                    onClick = {
                        onRemove.invoke(specialInst)
                        onDismiss()
                    },
                    text = "Update",
                    contentPadding = PaddingValues(20.dp, 10.dp, 20.dp, 10.dp)
                )
            }
        }
    }
}

/**
 * A composable because it may emit an ErrorDialog. The first addon outside its bounds stops the
 * loop and returns false, so no ingredients are built. Otherwise it reports both lists and returns
 * true.
 */
@Composable
private fun validateAddonIngredients(
    listOfAddons: List<ProductAddon>,
    listOfIngredients: List<ProductIngredient>,
    ourInstance: MyApp,
    onDismiss: (addons: ArrayList<OrderItemAddon>?, ingredients: ArrayList<OrderItemIngredient>?) -> Unit,
): Boolean {
    val addons = arrayListOf<OrderItemAddon>()
    val addonNames = arrayListOf<Addon>()

    // An addon is checked only if the user picked something or it has a minimum, so one with 0
    // selected and minimum 0 is skipped. With min 1 and max 3, selecting 0 fails and selecting 2
    // is accepted.
    listOfAddons.forEach { productAddon ->
        if (productAddon.selectedQuantity != 0 || productAddon.min_quantity != 0) {
            if (productAddon.selectedQuantity < productAddon.min_quantity || productAddon.selectedQuantity > productAddon.max_quantity) {
                var error = if (productAddon.addon != null) {
                    "Please select ${productAddon.addon!!.name}"
                } else {
                    "Please select addon"
                }
                // The prefix puts an "Addon required" heading line above the specific message.
                error = "Addon required\n$error"
                // Confirming reports null for both lists, which lets the caller clear
                // isConfirmClicked and stop composing this check.
                ErrorDialog(message = error,
                    isCancelable = false,
                    onConfirm = {
                        onDismiss.invoke(null, null)
                    })

                // Leaves the composable while the error dialog stays emitted, because the caller
                // keeps composing this call as long as its flag is true.
                return false
            } else {
                // Starts with an empty children list so that only the filtered children below get
                // attached.
                val addon = OrderItemAddon(addon = Addon(children = arrayListOf()))
                addon.addon_id = productAddon.addon!!.id
                addon.addon_name = productAddon.addon!!.name
                // The price comes from selected_price and the quantity is fixed at 1, so a
                // selected_price of 2.5 gives a total of 2.5.
                addon.price = productAddon.addon!!.selected_price
                // When eposCustomer is null, the safe call makes this the string "null"
                // rather than a null value.
                addon.updater_id = ourInstance.eposCustomer?.id.toString()
                addon.quantity = 1
                // Only child options with a quantity are kept
                addon.addon?.children?.addAll(
                    productAddon.addon!!.children?.filter { it.quantity > 0 } ?: emptyList()
                )
                addonNames.addAll(
                    productAddon.addon!!.children?.filter { it.quantity > 0 } ?: emptyList()
                )
                val gson = Gson()
                // Logs the kept children as JSON at error level.
                Log.e("TAG", "validateAddonIngredients:\$\$ ${gson.toJson(addon.addon?.children)} ")
                addon.total = addon.price * addon.quantity
                addons.add(addon)
            }
        }

    }

    val ingredients = arrayListOf<OrderItemIngredient>()
    // Only ingredients with a positive quantity are included, and the rest are dropped.
    listOfIngredients.forEachIndexed { _, items ->
        if (items.quantity > 0) {
            val ingredient = OrderItemIngredient()
            ingredient.product_ingredient_id = items.id
            ingredient.updater_id = ourInstance.eposCustomer?.id.toString()
            ingredient.ingredient_id = items.ingredient_id
            ingredient.ingredient_name = items.ingredient_name
            ingredient.quantity = items.quantity
            // A removed ingredient is priced with price_without and flagged without, so quantity 2
            // at 0.5 gives a total of 1.0. Otherwise the normal price is used and the ingredient
            // is flagged with.
            if (items.isAlreadyRemoved) {
                ingredient.without = true
                ingredient.with = false
                ingredient.price = items.price_without
                ingredient.total = ingredient.price * ingredient.quantity
            } else {
                ingredient.without = false
                ingredient.with = true
                ingredient.price = items.price
                ingredient.total = ingredient.price * ingredient.quantity
            }
            ingredients.add(ingredient)
        }

    }

    Log.e("TAG", "validateAddonIngredients: ${addons.map { it.addon?.children }}")



    // The success path always reports non-null lists, which the caller takes as its signal to
    // write them into the order item.
    onDismiss.invoke(
        addons,

        ingredients
    )

    return true

}
