/*
 * Replaces the contents of the shared saveCardList with the received list; a null argument leaves
 * it empty. If the list ends up empty, the default payment method stored in the app-wide
 * preferences is reset to null.
 */
package com.alvarix.ui.wallet

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.alvarix.base.MyApp
import com.alvarix.model.PaymentMethod

internal class SaveCardListCallback(private val saveCardList: SnapshotStateList<PaymentMethod>) : Function1<ArrayList<PaymentMethod>?, Unit> {
    override fun invoke(arrayList: ArrayList<PaymentMethod>?) {
        // The list is cleared first so it mirrors the new result exactly instead of adding to
        // earlier entries.
        saveCardList.clear()
        if (arrayList != null) {
            saveCardList.addAll(arrayList)
        }
        // No saved cards left: forget the stored default payment method.
        if (saveCardList.size == 0) {
            MyApp.ourInstance.myPreferences.setPaymentMethod(null)
        }
    }
}
