package com.alvarix.ui.wallet

import android.content.Context
import androidx.compose.runtime.MutableState
import com.alvarix.base.BaseViewModel
import com.alvarix.model.User
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.utils.showCustomToast
import T8.T0_2
import java.util.HashMap

class CardSaveCallback(
    private val context: Context,
    private val isLoading: MutableState<Boolean>,
    private val loggedInUser: User?,
    private val baseViewModel: BaseViewModel,
    private val cardHolderName: MutableState<String>,
    private val isCallSaveCardApi: MutableState<Boolean>,
) : g8.a_2<T0_2> {
    /**
     * Throws if loggedInUser, result.u or result.u.u is null.
     */
    override fun onSuccess(result: T0_2) {
        val pagingKey: HashMap<String, String> = HashMap()
        pagingKey["customer_id"] = loggedInUser!!.id.toString()
        pagingKey["customer_name"] = cardHolderName.value
        pagingKey["stripe_token_id"] = result.n ?: ""
        pagingKey["stripe_customer_id"] = result.t.toNonNullString()
        // Fields with no value here are sent as empty strings, not omitted.
        pagingKey["card_id"] = ""
        // Throws NullPointerException if u or its u field is null.
        pagingKey["card_number"] = result.u?.u!!
        pagingKey["card_brand"] = result.u!!.n.o
        pagingKey["card_type"] = ""
        pagingKey["client_ip"] = ""
        pagingKey["service_type"] = "connect"
        pagingKey["exp_month"] = result.u!!.q.toString()
        pagingKey["exp_year"] = result.u!!.r.toString()
        baseViewModel.callSaveCards(pagingKey)
        // Set after the save request is issued so observers can react to its result.
        isCallSaveCardApi.value = true
    }

    /**
     * Clears the loading flag so the form is usable again before the error toast shows.
     */
    override fun onError(e: Exception) {
        isLoading.value = false
        e.printStackTrace()
        showCustomToast(context, e.localizedMessage.toNonNullString())
    }
}
