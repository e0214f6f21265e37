/*
 * Builds a payment picker inside a lazy list, in this order: a header, the saved cards, a section
 * item, the other payment methods, a footer, a Select button and bottom space. Tapping a row
 * leaves only that row checked within its own list. The two lists are cleared separately, so one
 * saved card and one other method can both be checked at once. The Select button then settles the
 * choice.
 */
package com.alvarix.ui.credit

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alvarix.model.PaymentMethod
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.wallet.PaymentMethodListRow

/**
 * Must be called from a lazy list's content lambda. The same modifier is reused for the header,
 * section, footer, button box and spacer.
 */
fun LazyListScope.PaymentListContent(
    paymentMethodList: SnapshotStateList<PaymentMethod>,
    saveCardList: SnapshotStateList<PaymentMethod>,
    modifier: Modifier,
    onSelectItemClick: (PaymentMethod) -> Unit,
    onDismiss: () -> Unit = {},
) {
    item {
        PaymentDialogHeader(modifier)
    }
    items(items = saveCardList) { method ->
        PaymentMethodListRow(
            itemData = method,
            isSavedCard = true,
            isDeletable = false,
            onItemClick = { clicked ->
                saveCardList.forEach {
                    // Only the saved cards are cleared here. A checked entry in the other list
                    // stays checked.
                    it.isChecked = false
                }
                clicked.isChecked = true
            })

    }
    item {
        PaymentDialogSection(modifier)
    }
    items(items = paymentMethodList) { method ->
        PaymentMethodListRow(
            itemData = method,
            isDeletable = false,
            onItemClick = { clicked ->
                paymentMethodList.forEach {
                    // A checked saved card stays checked. Because Select looks at saved cards
                    // first, that card still wins over a method tapped here.
                    it.isChecked = false
                }
                clicked.isChecked = true
            })

    }
    item {
        PaymentDialogFooter(modifier)
    }
    item {
        Box(
            modifier = modifier.fillMaxWidth(1f), contentAlignment = Alignment.Center
        ) {
            // Select reads saveCardList first, then paymentMethodList; with none checked and the
            // default onDismiss, pressing does nothing.
            AppThemeButton(
                onClick = {
                    // Hand the checked saved card, else the checked other method, to the caller,
                    // otherwise just close the dialog
                    val paymentMethod = saveCardList.firstOrNull { it.isChecked }
                        ?: paymentMethodList.firstOrNull { it.isChecked }
                    if (paymentMethod != null) {
                        onSelectItemClick(paymentMethod)
                    } else {
                        onDismiss()
                    }
                }, text = "Select"
            )
        }
    }
    item {
        // The caller's modifier is extended with a 32 dp height, leaving space below the button.
        Spacer(modifier = modifier.height(32.dp))
    }

}
