/*
 * Passes the lifecycle and a new H0, built from the view model, null and the fragment, to
 * androidx.lifecycle.n.
 */
package app.payment.sheet

import com.stripe.android.paymentsheet.ui.PaymentSheetPrimaryButtonContainerFragment

suspend fun collectPrimaryButton(
    lifecycle: c2.T_2,
    viewModel: j9.p1_2,
    fragment: PaymentSheetPrimaryButtonContainerFragment,
) {
    androidx.lifecycle.n(lifecycle, H0(viewModel, null, fragment))
}
