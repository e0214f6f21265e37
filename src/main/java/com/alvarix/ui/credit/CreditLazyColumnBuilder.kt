/*
 * Builds the wallet credit screen as a LazyListScope content lambda. A single header item holds
 * the balance box, the Add Funds card and the Recent Transactions title, and each
 * walletHistoryList entry then gets its own row below it. All interaction state is hoisted: the
 * caller owns the MutableState holders and lists. They are handed to the helper builders
 * (LazyRowContent, AddAmountCardContent, ShowDialogAction, CallCreatePaymentAction), so the caller
 * sees amount selection, dialog requests and payment requests only through those shared holders.
 */
package com.alvarix.ui.credit

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.model.PaymentMethod
import com.alvarix.model.User
import com.alvarix.model.WalletHistory
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.CommonTextViewSize24
import com.alvarix.ui.theme.white
import com.alvarix.ui.wallet.PaymentMethodListRow
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.currencySymbol
import com.alvarix.utils.format

/**
 * Returns the list content instead of emitting it, so the result can serve as the content of a
 * lazy list. Nothing composes until that lambda runs inside a LazyListScope.
 */
@Composable
fun CreditLazyColumnBuilder(
    walletHistoryList: SnapshotStateList<WalletHistory>,
    modifier: Modifier,
    preferences: MyPreferences,
    list: SnapshotStateList<String>,
    isSelect: MutableIntState,
    selectedItem: MutableState<String>,
    showDialog: MutableState<Boolean>,
    addTip: MutableState<String>,
    context: Context,
    selectedPaymentMethod: MutableState<PaymentMethod?>,
    callCreatePayment: MutableState<Boolean>,
    userModel: User?,
): LazyListScope.() -> Unit {
    // The lambda captures the state holders rather than their values. Each .value is read while
    // the items compose, so later changes to those holders recompose the items that read them.
    return {

        // Everything above the transactions is one item, so it scrolls and recomposes as a single
        // block. With an empty walletHistoryList this header is still shown, just with no rows
        // under it.
        item {


            // The caller's modifier is the base of almost every child modifier here. Anything the
            // caller sets on it is applied again to each of those children.
            Column(
                modifier
                    .fillMaxWidth()
                    .background(colorResource(id = R.color.primary_color), RoundedCornerShape(16.dp))
                    .padding(vertical = 32.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // The balance comes from the caller's user (fetched again after a top-up), not from
                // walletHistoryList.
                CommonTextViewSize24(
                    text = preferences.currencySymbol() + " " + (userModel?.wallet_amount ?: 0f).format(),
                    modifier = modifier.padding(bottom = 16.dp),
                    color = white,
                    fontWeight = FontWeight.Bold,
                )

                CommonTextViewSize14(
                    text = "Current Balance",
                    color = white,
                    fontWeight = FontWeight.Medium
                )

            }

            CommonTextViewSize16(
                modifier = modifier.padding(top = 32.dp),
                text = "Add Funds",
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold
            )

            // An Int passed to RoundedCornerShape is a percentage of the shorter side, not a dp
            // radius. A taller card therefore gets larger corners.
            Card(
                modifier.padding(top = 24.dp),
                shape = RoundedCornerShape(15),
                colors = CardDefaults.cardColors(containerColor = white),
                elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
            ) {

                Column(
                    modifier
                        .fillMaxWidth()
                        .padding(horizontal = 14.dp, vertical = 24.dp)
                ) {

                    CommonTextViewSize16(
                        modifier = modifier.padding(bottom = 24.dp),
                        text = "Select Amount",
                        fontWeight = FontWeight.SemiBold
                    )

                    // The chip row is built from list, and isSelect and selectedItem are passed
                    // along with it. selectedItem is the value the next line tests to show the
                    // custom amount card.
                    LazyRow(contentPadding = PaddingValues(bottom = 32.dp), content = LazyRowContent(list, isSelect, selectedItem))

                    // The custom amount card appears only while selectedItem holds exactly
                    // "Other". The comparison is case-sensitive, so "other" would not show it.
                    if (selectedItem.value=="Other") Card(
                        modifier
                            .fillMaxWidth()
                            .padding(vertical = 20.dp),
                        shape = RoundedCornerShape(16),
                        colors = CardDefaults.cardColors(containerColor = white),
                        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
                    ) {
                        // AddAmountCardContent returns a function of ColumnScope. Calling it with
                        // this, the Card's ColumnScope, emits its content inside this card.
                        AddAmountCardContent(modifier, addTip, list, preferences, context, selectedItem, isSelect)(this)
                    }

                    CommonTextViewSize16(
                        modifier = modifier.padding(bottom = 24.dp),
                        text = "Payment Method",
                        fontWeight = FontWeight.SemiBold
                    )

                    // With no method chosen, a fresh default PaymentMethod() is shown in its
                    // place.
                    PaymentMethodListRow(
                        paymentMethod =
                        (selectedPaymentMethod.value ?: PaymentMethod()).apply {
                            // apply changes the object in place and returns it. When
                            // selectedPaymentMethod holds a value, that same stored instance gets
                            // isSelected = false on every composition.
                            isSelected = false
                        },
                        isVisibleSetAsDefault = false,
                    )

                    // Tapping the underlined text runs the handler built from showDialog. This is
                    // the only path on this screen to choosing a different payment method.
                    CommonTextViewSize16(
                        modifier = modifier
                            .padding(top = 15.dp, bottom = 32.dp)
                            .align(Alignment.CenterHorizontally)
                            .clickable(onClick = ShowDialogAction(showDialog)),
                        text = "Select Other Method",
                        fontWeight = FontWeight.SemiBold,
                        color = colorResource(id = R.color.primary_color),
                        textDecoration = TextDecoration.Underline,
                    )

                    // The button never creates a payment here. It raises callCreatePayment for the
                    // caller to act on once the chosen amount reaches the minimum, and does nothing
                    // while no payment method is selected.
                    AppThemeButton(
                        onClick = CallCreatePaymentAction(list, preferences, context, isSelect, selectedPaymentMethod, callCreatePayment),
                        "Add Funds",
                        modifier.align(Alignment.CenterHorizontally),
                        contentPadding = PaddingValues(
                            end = 24.dp,
                            top = 15.dp,
                            start = 24.dp,
                            bottom = 15.dp
                        )
                    )


                }
            }


            CommonTextViewSize16(
                modifier = modifier.padding(top = 32.dp, bottom = 24.dp),
                text = "Recent Transactions",
                fontWeight = FontWeight.W600
            )


        }

        // No key is given, so rows are tracked by position. Because walletHistoryList is a
        // SnapshotStateList, adding or removing entries updates these items without rebuilding the
        // header.
        items(walletHistoryList) {

             RecentTransactionRow(walletHistory = it)

        }


    }
}
