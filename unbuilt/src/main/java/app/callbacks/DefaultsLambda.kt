/*
 * Keeps three shared no-argument lambda instances whose invoke picks a result by kind: kind 0 and
 * every other kind except 1 build the same value from FALSE, and kind 1 builds one from the
 * PhoneNumberState constants and their names.
 */
package app.callbacks

import com.stripe.android.uicore.elements.PhoneNumberState
import kotlin.jvm.internal.Lambda

// No-argument lambdas merged into one class; [kind] picks the body.
class DefaultsLambda(arity: Int, @JvmField val kind: Int) : Lambda<Any?>(arity), () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> Z.d_2.U(java.lang.Boolean.FALSE, Z.Q_2.s)
        // The three names line up with PhoneNumberState.values() by position, and the annotation
        // array holds one null slot for each constant.
        1 -> Bb.P_2.d(
            "com.stripe.android.uicore.elements.PhoneNumberState",
            PhoneNumberState.values(),
            arrayOf("hidden", "optional", "required"),
            arrayOfNulls<Array<Annotation>>(3),
        )
        else -> Z.d_2.U(java.lang.Boolean.FALSE, Z.Q_2.s)
    }

    companion object {
        @JvmField
        val defaultFalse: DefaultsLambda = DefaultsLambda(0, 0)

        /** Serializer for [PhoneNumberState]. */
        @JvmField
        val phoneNumberStates: DefaultsLambda = DefaultsLambda(0, 1)

        @JvmField
        val initiallyFalse: DefaultsLambda = DefaultsLambda(0, 2)
    }
}
