/*
 * Checks the currently selected amount before payment. It reads the entry at isSelect, compares it
 * with the site's minimum wallet amount, and then either raises callCreatePayment or shows a
 * toast. isSelect must be a valid index into list, or the lookup throws. This action only ever
 * sets the flag to true.
 */
package com.alvarix.ui.credit

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.alvarix.model.PaymentMethod
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.currencySymbol
import com.alvarix.utils.format
import com.alvarix.utils.showCustomToast
import androidx.compose.runtime.snapshots.SnapshotStateList

class CallCreatePaymentAction(private val list: SnapshotStateList<String>, private val preferences: MyPreferences, private val context: Context, private val isSelect: MutableIntState, private val selectedPaymentMethod: MutableState<PaymentMethod?>, private val callCreatePayment: MutableState<Boolean>):()->Unit {
    override fun invoke() {
        // The selected entry carries the currency symbol, which is stripped before parsing; "Other"
        // before an amount is added counts as 0.
        val amount = list[isSelect.intValue].replace(preferences.currencySymbol(), "").toFloatOrNull() ?: 0f
        // With no site setting the minimum falls back to 0. For example, a minimum of 50 accepts
        // an entry of 100 and rejects 20.
        if (
            amount >= (preferences.getSiteSetting()?.minimum_wallet ?: 0.0f)
        ) {
            // Meeting the minimum without a chosen payment method does nothing and shows no toast.
            if(selectedPaymentMethod.value != null){
                callCreatePayment.value = true
            }
        }
        else{
            context.showCustomToast("Minimum wallet amount should be ".plus(
                    preferences.currencySymbol().plus(
                        preferences.getSiteSetting()!!.minimum_wallet.format()
                    )
                )
            )
        }
    }
}
