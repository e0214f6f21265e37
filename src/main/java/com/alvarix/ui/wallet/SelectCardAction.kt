/*
 * Tap handler for one pager page. It first stores the card at page as the default in preferences,
 * then calls updateCardSelection with the list, that same card and ClearDefaultPaymentMethod. page
 * must be a valid index into saveCardList when the tap happens.
 */
package com.alvarix.ui.wallet

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.alvarix.model.PaymentMethod
import com.alvarix.utils.MyPreferences
import kotlin.jvm.internal.Ref

internal class SelectCardAction(
    private val preferences: Ref.ObjectRef<MyPreferences>,
    private val saveCardList: SnapshotStateList<PaymentMethod>,
    private val page: Int
) : Function0<Unit> {
    override fun invoke() {
        preferences.element.setPaymentMethod(saveCardList[page])
        updateCardSelection(
            saveCardList,
            saveCardList[page],
            ClearDefaultPaymentMethod
        )
    }
}
