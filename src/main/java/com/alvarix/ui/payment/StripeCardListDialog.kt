/*
 * Shows a bottom sheet that lists the logged-in user's saved Stripe cards, lets the user pick one
 * or add a new card, and reports the choice through callbacks. When the sheet first enters
 * composition it asks the view model to load the cards. It then reads the view model's card-list
 * result during composition and turns the first fresh result into a local list of PaymentMethod
 * entries ready for display. A loader flag switches the sheet body between a spinner and the list
 * content. The current selection lives in one MutableState that is shared with the content
 * composable, and adding a card opens a second sheet whose result goes straight to onDismiss and
 * onUpdate.
 */
package com.alvarix.ui.payment

import android.util.Log
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.model.PaymentMethod
import com.alvarix.ui.common_widget.CustomModalBottomSheet
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.creamFFF6EB
import com.alvarix.ui.theme.FredokaRegularFont
import com.alvarix.ui.theme.tranparent
import com.alvarix.utils.ProgressAnimateValue
import com.google.gson.Gson
import com.alvarix.data.ApiResult
import com.alvarix.data.ApiResult.Status

/**
 * Renders the card picker. Only ids above zero can match selectedID, so the default of 0
 * preselects nothing. fromReservation and amount are passed through to the list content unchanged,
 * and onUpdate is both passed through and called directly when a new card is added.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun StripeCardListDialog(
    modifier: Modifier = Modifier,
    navController: NavController? = null,
    baseViewModel: BaseViewModel = hiltViewModel(),
    sheetState: SheetState = androidx.compose.material3.rememberModalBottomSheetState(skipPartiallyExpanded = true),
    onDismiss: () -> Unit,
    selectedID: Int = 0,
    fromReservation: Boolean = false,
    amount: String = "",
    onUpdate: (PaymentMethod) -> Unit,
) {
    val context = LocalContext.current
    val myPreferences = MyApp.ourInstance.myPreferences
    // Starts true so the spinner shows from the first frame until a SUCCESS or ERROR result turns
    // it off.
    var showLoader by remember { mutableStateOf(true) }
    // This gates only the result handling below, not whether the sheet is drawn. Once a SUCCESS or
    // ERROR has been handled it stays false, so later emissions from the view model are ignored
    // for as long as this dialog stays in composition.
    var showBottomSheet by remember { mutableStateOf(true) }
    // A snapshot list, so the content recomposes when it is rebuilt; it is cleared and refilled on
    // each handled SUCCESS.
    val saveCardList = remember { mutableStateListOf<PaymentMethod>() }
    // Because the collected flow value is read here, this whole function recomposes on every new
    // result from the view model.
    val getCardList = baseViewModel.getCardList.collectAsState().value
    // Result already held when this dialog entered composition; it belongs to an earlier load.
    val staleCardList = remember { getCardList }
    val selectedPaymentState = remember { mutableStateOf<PaymentMethod?>(null) }
    // Delegates to selectedPaymentState, so a write here and a write made by the content through
    // the shared state change the same value.
    var selectedPayment by selectedPaymentState
    var showAddWalletDialog by remember { mutableStateOf(false) }

    if (showAddWalletDialog) {
        // Composed only while the flag is set by the content's add-card callback. When that sheet
        // returns a new card, the card becomes the selection, this picker is dismissed first, and
        // onUpdate then receives the card.
        AddPaymentCardBottomSheet(
            onDismiss = { showAddWalletDialog = false },
            onDismissResult = { response ->
                selectedPayment = response
                onDismiss()
                onUpdate(selectedPayment!!)
            }
        )
    }

    // Keyed on Unit, so the fetch runs once each time the dialog enters composition and not on
    // recomposition.
    LaunchedEffect(key1 = Unit) {
        baseViewModel.callGetCards(
            myPreferences.getLoggedInUser()?.id.toString(), "1"
        )
    }

    // !== compares references, so a result object that was already present on entry is skipped
    // even if it has the same content as a new one. Only an object emitted after entry is handled,
    // and only while the gate is still open.
    if (showBottomSheet && getCardList !== staleCardList) {
        // This runs during composition rather than in an effect, so the state writes below cause
        // another recomposition. Because the gate is now false, that second pass does not redo the
        // work.
        when (getCardList?.status) {
            Status.SUCCESS -> {
                // Cleared first so that a handled result never appends to an earlier list.
                saveCardList.clear()
                // With null data the list stays empty, but the loader is still hidden and the gate
                // is still closed below.
                if (getCardList?.data != null) {
                    (getCardList?.data as List<PaymentMethod>).forEach { response ->
                        val brand = response.card_brand.toNonNullString()
                        // Card brand icon; unknown or empty brands fall back to the generic payment icon
                        val icon = when {
                            brand == "" -> {
                                R.drawable.ic_payment
                            }

                            // Brands compare case-insensitively, so "VISA" and "MasterCard" both
                            // match, while "american express" must include the space to match.
                            brand.lowercase().equals("mastercard", ignoreCase = true) -> {
                                R.drawable.ic_mastercard
                            }

                            brand.lowercase().equals("american express", ignoreCase = true) -> {
                                R.drawable.ic_american_express
                            }

                            brand.lowercase().equals("visa", ignoreCase = true) -> {
                                R.drawable.ic_visa
                            }

                            else -> {
                                R.drawable.ic_payment
                            }
                        }
                        // Each card is rebuilt with string-converted Stripe fields, the chosen
                        // icon and the type "stripe". card_type is four bullet characters, a space
                        // and the stored number, so a card_number of "4242" displays as "••••
                        // 4242".
                        saveCardList.add(
                            PaymentMethod(
                                id = response.id,
                                card_brand = response.card_brand.toString(),
                                card_id = response.card_id.toString(),
                                stripe_customer_id = response.stripe_customer_id.toString(),
                                stripe_token_id = response.stripe_token_id.toString(),
                                card_number = response.card_number.toString(),
                                exp_month = response.exp_month,
                                exp_year = response.exp_year,
                                isSelected = selectedID > 0 && response.id == selectedID,
                                drawableId = icon,
                                card_type = "\u2022\u2022\u2022\u2022 " + response.card_number,
                                type = "stripe",
                            )
                        )
                    }
                    // If several cards matched, the last one wins. If none matched,
                    // selectedPayment keeps its previous value, which is null on the first load.
                    saveCardList.filter { it.isSelected }.forEach {
                        selectedPayment = it
                    }
                }
                // Logs the raw result data as JSON before the flags change.
                Log.d("TAG", "Payment: Response " + Gson().toJson(getCardList?.data))
                showBottomSheet = false
                showLoader = false
            }

            // The gate stays open, so the later SUCCESS or ERROR from the same load is still
            // handled.
            Status.LOADING -> {
                showLoader = true
            }

            // On error the list stays as it was, which is empty on the first load. No retry
            // follows, because the gate closes.
            Status.ERROR -> {
                showLoader = false
                showBottomSheet = false
            }

            else -> {}
        }
    }
    // The sheet is drawn in every load state, and only its body changes with showLoader.
    CustomModalBottomSheet(
        onDismiss = onDismiss,
        sheetState = sheetState,
        containerColor = tranparent,
        modifier = Modifier,
        dragHandle = null,
        scrimColor = Color.Black.copy(alpha = 0.5f),
    ) {
        // A transparent full-width box that pins the sheet body to the bottom and keeps it above
        // the navigation bar and the on-screen keyboard.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .imePadding()
                .background(tranparent),
            contentAlignment = Alignment.BottomCenter
        ) {
            Column(
                modifier = modifier
                    .background(creamFFF6EB, RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            ) {
                // The header's back action closes the picker through onDismiss without reporting a
                // card.
                HeaderViewWithCenterTitleAndBack(
                    title = stringResource(R.string.select_card),
                    modifier = modifier.padding(horizontal = 10.dp),
                    textAlign = TextAlign.Center,
                    onBackClick = {
                        onDismiss()
                    },
                    fontSize = 24.sp,
                    fontWeight = FontWeight(800),
                    fontFamily = FredokaRegularFont
                )
                Spacer(modifier = modifier.height(8.dp))
                if (showLoader) {
                    Box(modifier.fillMaxSize()) {
                        val progress: Float = context.ProgressAnimateValue()
                        CircularProgressIndicator(
                            progress = progress,
                            modifier = Modifier
                                .size(40.dp)
                                .align(Alignment.Center),
                            color = Color.White,
                            strokeWidth = 4.dp,
                            trackColor = MaterialTheme.colorScheme.surfaceVariant,
                            strokeCap = StrokeCap.Butt
                        )
                    }
                } else
                    Column(
                        modifier = modifier
                            .fillMaxSize()
                            .background(creamFFF6EB)
                            .padding(horizontal = 20.dp)
                    ) {
                        // Disable the overscroll effect for the card list
                        CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
                            // The arguments are positional: the caller's modifier, the card list,
                            // the shared selection state, the current add-card flag, a dismiss
                            // callback, a callback that opens the add-card sheet, and then
                            // onUpdate, context, fromReservation, preferences and amount.
                            StripeCardListDialogContent(
                                modifier, saveCardList, selectedPaymentState, showAddWalletDialog,
                                { onDismiss() },
                                {
                                    // Setting the flag recomposes this function, which then
                                    // composes AddPaymentCardBottomSheet at the top.
                                    showAddWalletDialog = true
                                }, onUpdate, context, fromReservation, myPreferences, amount
                            )
                        }
                    }
            }
        }
    }
}
