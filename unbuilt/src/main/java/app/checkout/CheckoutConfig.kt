/*
 * Holds the values a checkout screen is configured with; the saved-state map is kept only as an
 * untyped property, and the other parameters are stored as given.
 */
package app.checkout

import android.content.Context
import ba.StateHolder
import payment.ui.FilterState
import Q9.Metadata
import S9.CbcEligibility

class CheckoutConfig(
    val stateHolder: StateHolder<*, *>?,
    val initialValues: Map<*, *>,
    savedState: Map<*, *>?,
    val metadata: Metadata?,
    val merchantName: String,
    val context: Context?,
    val cbcEligibility: CbcEligibility,
    val billingDetailsCollectionConfiguration: FilterState,
    val isEnabled: Boolean
) {
    val savedState: Any? = savedState
}
