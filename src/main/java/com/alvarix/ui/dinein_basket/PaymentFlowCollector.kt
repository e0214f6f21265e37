/*
 * Pops the back stack when a collected payment result is true; false is ignored, and navController
 * must be non-null.
 */
package com.alvarix.ui.dinein_basket

import androidx.navigation.NavController
import kotlinx.coroutines.flow.FlowCollector

class PaymentFlowCollector(
    private val navController: NavController?
) : FlowCollector<Boolean> {
    override suspend fun emit(isPaymentSuccess: Boolean) {
        if (isPaymentSuccess) {
            navController!!.popBackStack()
        }
    }
}
