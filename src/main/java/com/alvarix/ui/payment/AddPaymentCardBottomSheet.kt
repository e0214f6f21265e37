/*
 * Shows a bottom sheet where the user enters a card (holder name, number, expiry and CVV), turns
 * it into a Stripe payment method and hands the saved card back to the caller. Each input lives in
 * remembered state in its raw form: digits only for the number, and MMYY for the expiry, with
 * spaces and the slash added only at display time. On Save the fields are checked for emptiness,
 * Stripe is called, and CardSaveCallback takes over with the same isLoading, cardHolderName and
 * isCallSaveCardApi states. Once that flag is set, each recomposition reads
 * baseViewModel.saveCardList. A success becomes a PaymentMethod, is optionally stored as the
 * default, and closes the sheet.
 */
package com.alvarix.ui.payment

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.alvarix.R
import com.alvarix.model.SavedCard
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.data.ApiResult.Status
import com.alvarix.model.PaymentMethod
import com.alvarix.ui.common_widget.CommonTextField
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.CustomModalBottomSheet
import com.alvarix.ui.common_widget.ErrorTextView
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.MarginHorizontal
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.common_widget.getCardIcon
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.creamFFF6EB
import com.alvarix.ui.theme.FredokaRegularFont
import com.alvarix.ui.theme.GilroyMediumBoldFont
import com.alvarix.ui.theme.grey
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.tranparent
import com.alvarix.utils.getStripePublishKey
import com.alvarix.utils.showCustomToast
import com.stripe.android.Stripe
import com.stripe.android.model.PaymentMethodCreateParams
import com.alvarix.ui.wallet.CardSaveCallback

/**
 * Callers usually pass only the callbacks. The default sheet state skips the half-expanded stop,
 * so the sheet opens fully, and the view model comes from Hilt. onDismissResult gets the new card
 * right before onDismiss. Closing through back, swipe or scrim calls only onDismiss.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddPaymentCardBottomSheet(
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    baseViewModel: BaseViewModel = hiltViewModel(),
    onDismiss: () -> Unit = {},
    onDismissResult: (PaymentMethod?) -> Unit = {},
) {
    // Every field is remembered, so typed text survives recomposition but is lost when the sheet
    // leaves composition.
    val cardHolderName = remember {
        mutableStateOf("")
    }
    val cardNumber = remember {
        mutableStateOf("")
    }
    val expDate = remember {
        mutableStateOf("")
    }
    val cvvNumber = remember {
        mutableStateOf("")
    }
    val cardType = remember {
        mutableStateOf("")
    }
    // Both the whole row and the checkbox change this. It is read only when a save succeeds, to
    // decide whether the new card becomes the stored default.
    val isDefaultCheck = remember {
        mutableStateOf(false)
    }
    // Starts true, so no error text shows before the first Save press. After a failed press, each
    // message shows only while its own field is still empty, so typing into the field hides it
    // without pressing Save again.
    val isValid = remember {
        mutableStateOf(true)
    }

    // Anchored, so the whole string must be one or more digits. Because "+" needs at least one
    // digit, the empty string is allowed separately in the card number's onValueChange.
    val pattern = remember { Regex("^\\d+\$") }
    // Passed to CardSaveCallback. In this function it is set true on Save and set back to false
    // only in the ERROR branch below.
    val isLoading = remember {
        mutableStateOf(false)
    }
    // Starts false, so a value that saveCardList already holds when the sheet opens does not reach
    // the branches below.
    val isCallSaveCardApi = remember {
        mutableStateOf(false)
    }
    // Recomposes this function each time the LiveData posts a value. It is null until a value
    // exists, and that case ends up in the else branch.
    val saveCardState = baseViewModel.saveCardList.observeAsState()
    val context = LocalContext.current

    // Preferences supply the logged-in user, which goes to CardSaveCallback, and the key that the
    // Stripe client below is built with.
    val myPreferences = MyApp.ourInstance.myPreferences
    val authUser = myPreferences.getLoggedInUser()
    // Used only by the Save button to create the payment method.
    val stripe = Stripe(context, getStripePublishKey(myPreferences))
    val liveSaveCardList = saveCardState.value

    // Only react to the save-card result once a save has been requested
    if (isCallSaveCardApi.value) {
        // Runs as part of composition, so it is evaluated again on every recomposition while the
        // flag stays true.
        when (liveSaveCardList?.status) {

            Status.SUCCESS -> {
                // The flag is cleared first. Later recompositions still see the same SUCCESS
                // value, and this keeps them from rebuilding the card and calling the callbacks a
                // second time.
                isCallSaveCardApi.value = false
                // When the success carries no data, only the flag is cleared and the sheet stays
                // open.
                if (liveSaveCardList!!.data != null) {
                    // The response data is cast to SavedCard, and its fields are copied one by one
                    // into the app's PaymentMethod model.
                    val cardInfo = liveSaveCardList.data as SavedCard?

                    val paymentMethod = PaymentMethod()
                    paymentMethod.id = cardInfo!!.id
                    // Every card added through this sheet gets the fixed type "stripe".
                    paymentMethod.type = "stripe"
                    paymentMethod.card_number = cardInfo.card_number
                    paymentMethod.customer_id = cardInfo.customer_id
                    paymentMethod.customer_name = cardInfo.customer_name
                    // Display label made of four bullet characters, a space and the card_number
                    // the server returned. For example, card_number "4242" gives "•••• 4242".
                    paymentMethod.card_type = "\u2022\u2022\u2022\u2022 ${cardInfo.card_number}"
                    paymentMethod.card_id = cardInfo.card_id.toString()
                    paymentMethod.stripe_customer_id = cardInfo.stripe_customer_id
                    paymentMethod.stripe_token_id = cardInfo.stripe_token_id
                    paymentMethod.card_brand = cardInfo.card_brand
                    paymentMethod.exp_month = cardInfo.exp_month
                    paymentMethod.exp_year = cardInfo.exp_year

                    // The icon is looked up by brand. toNonNullString lets a missing brand still
                    // pass a string to getCardIcon.
                    paymentMethod.drawableId = getCardIcon(
                        paymentMethod.card_brand.toNonNullString()
                    )

                    // The stored default changes only when the box is checked. Otherwise the
                    // earlier default stays as it was.
                    if (isDefaultCheck.value) {
                        MyApp.ourInstance.myPreferences.setPaymentMethod(paymentMethod)
                    }
                    // The caller receives the card before the sheet is told to close.
                    onDismissResult(paymentMethod);
                    onDismiss()
                }
            }

            Status.ERROR -> {
                // Shows the server message. toNonNullString keeps a null message from breaking the
                // toast call.
                context.showCustomToast(liveSaveCardList?.message.toNonNullString())
                // Clearing both flags ends result handling until the next Save press, which sets
                // isLoading again.
                isCallSaveCardApi.value = false
                isLoading.value = false
            }

            // Nothing is done while loading. The else branch also covers a null status, when no
            // result has been posted yet.
            Status.LOADING -> {}

            else -> {}
        }
    }

    // The container is transparent and has no drag handle, so only the rounded cream column below
    // is visible over the half-opacity black scrim. Dismissing the sheet calls onDismiss without a
    // result.
    CustomModalBottomSheet(
        onDismiss = onDismiss,
        sheetState = sheetState,
        containerColor = tranparent,
        modifier = Modifier,
        dragHandle = null,
        scrimColor = Color.Black.copy(alpha = 0.5f)
    ) {
        // Fills the sheet, keeps clear of the navigation bar and the keyboard, and aligns the form
        // to the bottom, so the form rises with the keyboard instead of being covered by it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding()
                .imePadding()
                .background(color = tranparent),
            contentAlignment = Alignment.BottomCenter
        ) {
            // Only the top corners are rounded, because the form sits on the bottom edge of the
            // screen.
            Column(
                modifier = modifier
                    .background(
                        color = creamFFF6EB, shape = RoundedCornerShape(
                            topStart = 20.dp, topEnd = 20.dp
                        )
                    )
            ) {
                // The back arrow only dismisses. onDismissResult is not called, so the caller
                // receives no card.
                HeaderViewWithCenterTitleAndBack(
                    modifier = modifier.padding(horizontal = 10.dp),
                    title = stringResource(id = R.string.add_a_new_card),
                    textAlign = TextAlign.Center,
                    showBackButton = true,
                    onBackClick = {
                        onDismiss()
                    },
                    fontSize = 24.sp,
                    fontWeight = FontWeight(800),
                    fontFamily = FredokaRegularFont
                )
                Spacer(modifier = modifier.height(8.dp))
                Column(
                    modifier = modifier
                        .fillMaxWidth()
                        .background(creamFFF6EB)
                        .padding(horizontal = 20.dp)
                ) {
                    // Weighted so the form fields take the space this column has left beside the
                    // Save card that follows it.
                    Column(
                        modifier = modifier.weight(1f)
                    ) {
                        Row(
                            modifier = Modifier,
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            CommonTextViewSize16(
                                text = "Enter your card details",
                                fontFamily = GilroyMediumBoldFont,
                                textAlign = TextAlign.Start,
                                modifier = modifier.weight(1f)
                            )
                            // Empties the four text fields but leaves the checkbox and isValid as
                            // they are. After a failed Save, clearing brings all four error
                            // messages back.
                            CommonTextViewSize16(
                                text = "Clear",
                                color = PrimaryColor,
                                fontFamily = GilroyMediumBoldFont,
                                modifier = modifier.clickable {
                                    cardHolderName.value =""
                                    cardNumber.value =""
                                    expDate.value=""
                                    cvvNumber.value=""
                                }
                            )
                        }
                        Spacer(modifier = modifier.height(20.dp))

                        // Shows the card number in groups of four digits
                        val creditCardOffsetMapping = object : OffsetMapping {
                            override fun originalToTransformed(offset: Int): Int {
                                if (offset <= 0) return offset
                                return offset + (offset - 1) / 4
                            }

                            // Takes away one position for every five displayed characters (four
                            // digits and a space). For example, display offset 6 maps to 5, and
                            // display offset 9 maps to 8, the end of the raw text.
                            override fun transformedToOriginal(offset: Int): Int {
                                return offset - offset / 5
                            }
                        }
                        // Shows the expiry date as MM/YY
                        val creditCardMMOffsetMapping = object : OffsetMapping {
                            override fun originalToTransformed(offset: Int): Int {
                                if (offset <= 2) return offset
                                return offset + 1
                            }

                            override fun transformedToOriginal(offset: Int): Int {
                                if (offset <= 2) return offset
                                return offset - 1
                            }
                        }

                        // The holder name is not part of the Stripe card parameters. It reaches
                        // the save only through CardSaveCallback.
                        CommonTextField(
                            modifier = modifier
                                .fillMaxWidth()
                                .background(offWhite, RoundedCornerShape(12.dp)),
                            hint = "Cardholders name",
                            value = cardHolderName.value,
                            fontWeight = FontWeight(400),
                            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                            shape = RoundedCornerShape(12.dp),
                            onValueChange = { it ->
                                cardHolderName.value = it
                            }
                        )
                        if (!isValid.value && cardHolderName.value.isEmpty()) {
                            ErrorTextView(text = "Please enter card holder name")
                        }
                        MarginVertical(margin = 16)
                        TextField(
                            value = cardNumber.value,
                            onValueChange = { it ->
                                if (it.isEmpty() || pattern.matches(it)) {
                                    cardNumber.value = it
                                }
                            },
                            modifier = modifier
                                .fillMaxWidth()
                                .background(offWhite, RoundedCornerShape(12.dp)),
                            textStyle = TextStyle(
                                color = mateBlack,
                                fontSize = 14.sp,
                                fontWeight = FontWeight(400),
                                fontFamily = GilroyMediumBoldFont
                            ),
                            placeholder = {
                                Text(text = "Card number", modifier = modifier)
                            },
                            trailingIcon = {
                                if (cardNumber.value.isNotEmpty()) {
                                    Icon(
                                        imageVector = Icons.Default.Close,
                                        contentDescription = null,
                                        modifier = modifier.clickable {
                                            cardNumber.value = ""
                                        }
                                    )
                                }
                            },
                            visualTransformation = VisualTransformation { text ->
                                TransformedText(
                                    AnnotatedString(text.text.chunked(4).joinToString(" ")),
                                    creditCardOffsetMapping
                                )
                            },
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Number,
                                imeAction = ImeAction.Next
                            ),
                            singleLine = true,
                            shape = RoundedCornerShape(12.dp),
                            colors = TextFieldDefaults.colors(
                                focusedIndicatorColor = PrimaryColor,
                                unfocusedIndicatorColor = offWhite
                            )
                        )
                        if (!isValid.value && cardNumber.value.isEmpty()) {
                            ErrorTextView(text = "Please enter card number")
                        }
                        Row(
                            modifier = modifier
                                .fillMaxWidth()
                                .padding(top = 16.dp),
                            horizontalArrangement = Arrangement.SpaceAround,
                            verticalAlignment = Alignment.Top
                        ) {
                            Column(
                                modifier = modifier
                                    .weight(0.5f)
                                    .padding(end = 8.dp)
                            ) {
                                TextField(
                                    value = expDate.value,
                                    onValueChange = {
                                        expDate.value = it
                                    },
                                    modifier = modifier
                                        .fillMaxWidth()
                                        .background(offWhite, RoundedCornerShape(12.dp)),
                                    textStyle = TextStyle(
                                        color = mateBlack,
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight(400),
                                        fontFamily = GilroyMediumBoldFont
                                    ),
                                    placeholder = {
                                        Text(text = "Expiry date", modifier = modifier)
                                    },
                                    trailingIcon = {
                                        if (expDate.value.isNotEmpty()) {
                                            Icon(
                                                imageVector = Icons.Default.Close,
                                                contentDescription = null,
                                                modifier = modifier.clickable {
                                                    expDate.value = ""
                                                }
                                            )
                                        }
                                    },
                                    visualTransformation = VisualTransformation { text ->
                                        val formatted = if (text.text.length > 2) {
                                            text.text.substring(0, 2) + "/" + text.text.substring(2)
                                        } else {
                                            text.text
                                        }
                                        TransformedText(AnnotatedString(formatted), creditCardMMOffsetMapping)
                                    },
                                    keyboardOptions = KeyboardOptions(
                                        keyboardType = KeyboardType.Number,
                                        imeAction = ImeAction.Next
                                    ),
                                    singleLine = true,
                                    shape = RoundedCornerShape(12.dp),
                                    colors = TextFieldDefaults.colors(
                                        focusedIndicatorColor = PrimaryColor,
                                        unfocusedIndicatorColor = offWhite
                                    )
                                )
                                if (!isValid.value && expDate.value.isEmpty()) {
                                    ErrorTextView(text = "Please enter expiry date")
                                }
                            }
                            Column(
                                modifier = modifier
                                    .weight(0.5f)
                                    .padding(start = 20.dp)
                            ) {
                                // The CVV is kept exactly as typed and passed to Stripe as the
                                // card's security code.
                                CommonTextField(
                                    modifier = modifier
                                        .background(offWhite, RoundedCornerShape(12.dp)),
                                    hint = "CVV",
                                    value = cvvNumber.value,
                                    fontSize = 14.sp,
                                    fontFamily = GilroyMediumBoldFont,
                                    fontWeight = FontWeight(400),
                                    keyboardOptions = KeyboardOptions(
                                        keyboardType = KeyboardType.Number,
                                        imeAction = ImeAction.Next
                                    ),
                                    shape = RoundedCornerShape(12.dp),
                                    onValueChange = { it ->
                                        cvvNumber.value = it
                                    }
                                )
                                if (!isValid.value && cvvNumber.value.isEmpty()) {
                                    ErrorTextView(text = "Please enter CVV")
                                }
                            }
                        }
                        // The whole row toggles the default flag, so tapping the label works as
                        // well as tapping the checkbox.
                        Row(
                            modifier = modifier
                                .padding(vertical = 20.dp)
                                .clickable {
                                    isDefaultCheck.value = !isDefaultCheck.value
                                },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Turning off the minimum touch-target size removes the extra padding
                            // around the checkbox, so it sits right next to its label.
                            CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                                Checkbox(
                                    modifier = modifier,
                                    checked = isDefaultCheck.value,
                                    onCheckedChange = {
                                        isDefaultCheck.value = it
                                    })
                            }
                            MarginHorizontal(margin = 4)
                            CommonTextViewSize14(
                                text = stringResource(id = R.string.use_this_card_as_default_payment_method),
                                color = grey,
                                fontFamily = GilroyMediumBoldFont,
                                textAlign = TextAlign.Start,
                            )
                        }
                        // Text only, with no state attached.
                        CommonTextViewSize14(
                            text = stringResource(id = R.string.you_can_change_the_default_payment_method_in_the_profile_and_my_wallet_section),
                            color = grey,
                            fontFamily = GilroyMediumBoldFont,
                            textAlign = TextAlign.Start,

                            )
                    }
                    // Zero elevation and the same cream color make the Save button's card blend
                    // into the form.
                    Card(
                        colors = CardDefaults.cardColors(
                            containerColor = creamFFF6EB
                        ),
                        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
                    ) {
                        // Validation here checks only that every field is non-empty. Card number,
                        // expiry and CVV formats are left to Stripe.
                        Button(
                            onClick = {
                                isValid.value = cardHolderName.value.isNotEmpty() &&
                                        cardNumber.value.isNotEmpty() &&
                                        expDate.value.isNotEmpty() &&
                                        cvvNumber.value.isNotEmpty()
                                if (isValid.value) {
                                    // Stripe makes the card's payment method; CardSaveCallback then
                                    // stores it (POST cards/) and sets isCallSaveCardApi, which turns
                                    // on the result handling at the top of this function. isLoading
                                    // stays true until an ERROR result resets it.
                                    isLoading.value = true
                                    // The card number goes to Stripe as raw digits. The expiry is
                                    // split as MMYY, so "0526" gives month 5 and year 26. A part
                                    // that is not a number becomes null through toIntOrNull.
                                    stripe.createPaymentMethod(
                                        PaymentMethodCreateParams.create(PaymentMethodCreateParams.Card(cardNumber.value, expDate.value.take(2).toIntOrNull(), expDate.value.drop(2).toIntOrNull(), cvvNumber.value)),
                                        callback = CardSaveCallback(context, isLoading, authUser, baseViewModel, cardHolderName, isCallSaveCardApi)
                                    )
                                }
                            }
                        ) {
                            CommonTextViewSize16(
                                text = "Save",
                                fontFamily = GilroyMediumBoldFont,
                            )
                        }
                    }
                }
            }

        }
    }

}
