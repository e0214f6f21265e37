/*
 * Returns the host activity's view model store for caseIndex 0, or its default view model creation
 * extras for any other index, read through requireActivity on each call.
 */
package app.payment.sheet

import com.stripe.android.paymentsheet.ui.PaymentSheetPrimaryButtonContainerFragment
import kotlin.jvm.internal.Lambda

class ActivityStoreProvider(
    val fragment: PaymentSheetPrimaryButtonContainerFragment,
    val caseIndex: Int,
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? = when (caseIndex) {
        0 -> fragment.requireActivity().viewModelStore
        else -> fragment.requireActivity().defaultViewModelCreationExtras
    }
}
