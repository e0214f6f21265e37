/*
 * Returns view model lookup values from the fragment's host activity. Kind 0 gives the activity's
 * ViewModelStore, and any other kind gives its default creation extras, so the view models are
 * scoped to the activity.
 */
package app.payment.sheet

import com.stripe.android.paymentsheet.ui.PaymentOptionsPrimaryButtonContainerFragment
import kotlin.jvm.internal.Lambda

class FragmentViewModelProvider(
    val fragment: PaymentOptionsPrimaryButtonContainerFragment,
    val kind: Int
) : Lambda<Any>(0), Function0<Any> {

    /**
     * requireActivity throws when the fragment is not attached, so invoke must run only while it
     * is attached.
     */
    override operator fun invoke(): Any {
        return when (kind) {
            0 -> {
                // View model store of the host activity
                val requireActivity2 = fragment.requireActivity()
                requireActivity2.viewModelStore
            }
            else -> {
                // Default creation extras of the host activity
                val activity2 = fragment.requireActivity()
                activity2.defaultViewModelCreationExtras
            }
        }
    }
}
