/*
 * Shows a full-height bottom sheet where the user picks a saved card or another payment option and
 * confirms with Continue. Saved cards arrive through GetCardList into a remembered state list. The
 * other options are rebuilt from getPaymentMethodList on each recomposition. Tapping a row
 * rewrites its list so the tapped entry is marked selected and the rest unselected. Continue
 * passes the first selected saved card, or null, to onSelectItemClick and then calls onDismiss.
 */
package com.alvarix.ui.credit

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.shape.RoundedCornerShape
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.model.PaymentMethod
import com.alvarix.ui.common_widget.CommonButtonFull
import com.alvarix.ui.common_widget.CommonRowWithWallet
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.CustomModalBottomSheet
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.white
import com.alvarix.ui.wallet.GetCardList

/**
 * The caller's modifier is chained into the sheet and into nearly every child, so anything passed
 * in is applied at each of those levels. The default sheet state skips the partially expanded
 * position, so the sheet opens fully expanded.
 */
@SuppressLint("UnrememberedMutableState")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectPaymentDialog(
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    ),
    baseViewModel: BaseViewModel,
    onSelectItemClick: (paymentMethod: PaymentMethod?) -> Unit = {},
    onDismiss: () -> Unit = {}
) {

    // Saved cards live here across recompositions. Only onSuccess and the card row clicks change
    // this list, and each change redraws the card rows.
    val saveCardList = remember {
        mutableStateListOf<PaymentMethod>()
    }

    val paymentMethodList = remember {
        mutableStateListOf<PaymentMethod>()
    }

    // This list is cleared and refilled on every recomposition. At each pass it holds exactly what
    // getPaymentMethodList returns, instead of piling up repeated copies.
    paymentMethodList.clear()
    paymentMethodList.addAll(com.alvarix.ui.wallet.getPaymentMethodList())

    // The key is saveCardList, which is itself remembered, so the same callback instance is reused
    // across recompositions. A null response is treated like an empty one. When no cards remain,
    // the stored payment method preference is set to null.
    val onSuccess = remember(saveCardList) {
        { data: java.util.ArrayList<PaymentMethod>? ->

            saveCardList.clear()
            if (data != null) {
                saveCardList.addAll(data)
            }
            if (saveCardList.size == 0) {
                MyApp.ourInstance.myPreferences.setPaymentMethod(null)
            }
        }
    }
    // onSuccess is handed over as the response callback, and it is the only path by which cards
    // enter saveCardList.
    GetCardList(baseViewModel = baseViewModel, onResponse = onSuccess)


    CustomModalBottomSheet(
        containerColor = tranparent,
        sheetState = sheetState,
        onDismiss = onDismiss,
        modifier = modifier
            .fillMaxSize()
    ) {
        Box(
            modifier = modifier
                .background(
                    color = tranparent,
                    shape = RectangleShape,
                )
                .fillMaxSize()
                .navigationBarsPadding(),
            contentAlignment = Alignment.BottomCenter,
        ) {
            // This fills the sheet and draws a white surface over the transparent backdrop, with
            // 24dp rounded top corners and square bottom corners.
            Column(
                modifier = modifier
                    .fillMaxSize(fraction = 1f)
                    .background(
                        color = white,
                        shape = RoundedCornerShape(
                            topEnd = 24.dp,
                            topStart = 24.dp,
                            bottomEnd = 0.dp,
                            bottomStart = 0.dp
                        )
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The back arrow closes the sheet through onDismiss without reporting any
                // selection.
                HeaderViewWithCenterTitleAndBack(
                    modifier = modifier.padding(horizontal = 10.dp),
                    title = "Select Payment Method",
                    onBackClick = {
                        onDismiss.invoke()
                    },
                    textAlign = TextAlign.Center,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.ExtraBold,
                )

                Column(
                    modifier = modifier
                        .let {
                            (it.fillMaxSize(1f).padding(horizontal = 20.dp))
                        }
                ) {

                    // Items appear in a fixed order: the cards heading, each saved card, the
                    // other-options heading, each payment option, a 32dp spacer and the Continue
                    // button.
                    LazyColumn {
                        item {
                            CommonTextViewSize16(
                                text = "Credit/Debit Cards",
                                fontWeight = FontWeight.SemiBold,
                                modifier = modifier.padding(vertical = 24.dp)
                            )
                        }
                        items(saveCardList) {
                            // A row whose type equals "card" shows the masked number, so a
                            // card_number of "1234" renders as "**** 1234". Any other type shows
                            // card_type as text. The row's highlight comes from the entry's
                            // isSelected flag.
                            CommonRowWithWallet(
                                modifier = modifier.padding(top = 0.dp),
                                isShowDivider = false,
                                title = if (it.type.equals("card")) "**** ${it.card_number}" else it.card_type.toString(),
                                alignEnd = R.drawable.ic_next, isSelected = it.isSelected, onItemClick = {
                                    // Only the clicked card stays selected
                                    val iterator = saveCardList.listIterator()
                                    while (iterator.hasNext()) {
                                        val paymentMethod = iterator.next()
                                        // Every entry equal to the tapped one is replaced with a
                                        // selected copy, and every other entry with an unselected
                                        // copy. Equality follows PaymentMethod's own definition,
                                        // so duplicates of the tapped entry are selected too.
                                        // Setting new instances through the iterator is what the
                                        // state list registers as a change.
                                        if (it == paymentMethod) {
                                            iterator.set(it.copy(isSelected = true))
                                        } else {
                                            iterator.set(paymentMethod.copy(isSelected = false))
                                        }
                                    }
                                })
                        }

                        item {
                            CommonTextViewSize16(
                                text = "Other Payment Options",
                                fontWeight = FontWeight.SemiBold,
                                modifier = modifier.padding(vertical = 24.dp)
                            )
                        }
                        // Payment options use the same single-selection scheme as the cards,
                        // applied to paymentMethodList, and each row is labelled with the entry's
                        // type.
                        items(paymentMethodList) {
                            CommonRowWithWallet(
                                modifier = modifier.padding(top = 0.dp),
                                isShowDivider = false,
                                title = it.type.toString(),
                                alignEnd = R.drawable.ic_next, isSelected = it.isSelected, onItemClick = {
                                    // Only the clicked payment option stays selected
                                    val iterator = paymentMethodList.listIterator()
                                    while (iterator.hasNext()) {
                                        val paymentMethod = iterator.next()
                                        if (it == paymentMethod) {
                                            iterator.set(it.copy(isSelected = true))
                                        } else {
                                            iterator.set(paymentMethod.copy(isSelected = false))
                                        }
                                    }
                                })
                        }
                        item {
                            Spacer(modifier = modifier.height(32.dp))

                        }
                        item {
                            Box(
                                modifier = modifier
                                    .fillMaxSize(1f)
                            ) {
                                // Only saved cards are searched, so a selection among the other
                                // payment options is not passed on. With no card selected,
                                // onSelectItemClick receives null. The sheet is dismissed after
                                // the callback either way.
                                CommonButtonFull(
                                    text = "Continue",
                                    modifier = modifier.padding(top = 16.dp, bottom = 16.dp),
                                    onClick = {
                                        val item = saveCardList.firstOrNull { it.isSelected == true }
                                        onSelectItemClick(item)
                                        onDismiss()
                                    }
                                )

                            }
                        }
                    }
                }
            }
        }
    }
}
