/*
 * Finishes the SEPA mandate activity. Kind 1 first sets an OK result carrying UnitParcelable under
 * extra_activity_result. Other kinds finish without setting a result.
 */
package app.payment.sheet

import android.app.Activity
import android.content.Intent
import com.stripe.android.paymentsheet.ui.SepaMandateActivity
import kotlin.jvm.internal.Lambda

class SepaMandateCallback(
    val activity: SepaMandateActivity,
    val kind: Int
) : Lambda<Unit>(0), Function0<Unit> {
    override operator fun invoke(): Unit = when (kind) {
        0 -> {
            activity.finish()
        }
        1 -> {
            // The result is set before finish so that it is the one delivered to the caller.
            activity.setResult(
                Activity.RESULT_OK, Intent()
                    .putExtra("extra_activity_result", UnitParcelable)
            )
            activity.finish()
        }
        else -> {
            activity.finish()
        }
    }
}
