/*
 * Handles the result of a Stripe call that creates a card PaymentMethod. On success it copies the
 * user id, holder name, Stripe ids, the card's last four digits, its brand and its expiry into a
 * string map. It passes that map to baseViewModel.callSaveCards and then sets isCallSaveCardApi.
 * On error it clears isLoading and shows the message as a toast. isLoading is not changed on
 * success.
 */
package com.alvarix.ui.wallet

import android.content.Context
import androidx.compose.runtime.MutableState
import com.alvarix.base.BaseViewModel
import com.alvarix.model.User
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.utils.showCustomToast
import com.stripe.android.ApiResultCallback
import com.stripe.android.model.PaymentMethod
import java.util.HashMap

class CardSaveCallback(
    private val context: Context,
    private val isLoading: MutableState<Boolean>,
    private val loggedInUser: User?,
    private val baseViewModel: BaseViewModel,
    private val cardHolderName: MutableState<String>,
    private val isCallSaveCardApi: MutableState<Boolean>,
) : ApiResultCallback<PaymentMethod> {
    /**
     * Throws if loggedInUser, result.card or result.card.last4 is null.
     */
    override fun onSuccess(result: PaymentMethod) {
        val pagingKey: HashMap<String, String> = HashMap()
        pagingKey["customer_id"] = loggedInUser!!.id.toString()
        pagingKey["customer_name"] = cardHolderName.value
        // A null PaymentMethod id is sent as an empty string.
        pagingKey["stripe_token_id"] = result.id ?: ""
        pagingKey["stripe_customer_id"] = result.customerId.toNonNullString()
        // card_id, card_type and client_ip are always sent as empty strings.
        pagingKey["card_id"] = ""
        // Throws NullPointerException if card or its last4 is null.
        pagingKey["card_number"] = result.card?.last4!!
        pagingKey["card_brand"] = result.card!!.brand.code
        pagingKey["card_type"] = ""
        pagingKey["client_ip"] = ""
        pagingKey["service_type"] = "connect"
        // Expiry numbers are sent as their plain decimal text, so month 7 becomes "7" with no
        // leading zero.
        pagingKey["exp_month"] = result.card!!.expiryMonth.toString()
        pagingKey["exp_year"] = result.card!!.expiryYear.toString()
        baseViewModel.callSaveCards(pagingKey)
        // Set only after the request map has been passed to the view model.
        isCallSaveCardApi.value = true
    }

    override fun onError(e: Exception) {
        // Cleared here because no save request follows a failed Stripe call.
        isLoading.value = false
        e.printStackTrace()
        context.showCustomToast(e.localizedMessage.toNonNullString())
    }
}
