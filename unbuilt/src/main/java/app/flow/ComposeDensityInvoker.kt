/*
 * Adapts a receiver to a three-argument function whose behaviour is selected by kind. Kind 0 calls
 * the receiver as a two-argument function and drops the third argument. Other kinds read display
 * density and font scale from the receiver view's resources and pass them, with the second and
 * third arguments, through p0.a_2 to I_2.a.a.
 */
package app.flow

import L0.I_2

import android.view.View

import androidx.compose.ui.platform.AndroidComposeView

import kotlin.jvm.internal.j

class ComposeDensityInvoker(arity: Int, flags: Int, ownerClass: Class<*>?, receiver: Any?, name: String?, signature: String?, kind: Int) : j(arity, flags, ownerClass, receiver, name, signature), Function3<Any?, Any?, Any?, Any?> {
    @JvmField
    val kind: Int = kind

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            0 -> {
                (receiver as Function2<Any?, Any?, Any?>).invoke(p1, p2)
            }
            else -> {
                // Kinds other than 0 require a null first argument; a non-null one is rejected
                // with ClassCastException before any cast runs.
                if (p1 != null) {
                    throw ClassCastException()
                }
                val a = (p2 as s0.f_2).a
                val content = p3 as Function1<Any?, Unit>
                val view: View = receiver as AndroidComposeView
                val c = AndroidComposeView.M0
                val resources = view.context.resources
                val density = resources.displayMetrics.density
                val fontScale = resources.configuration.fontScale
                // Density of the view's current display and font scale.
                val densityInfo = f1.c_2(density, fontScale)
                val remember = p0.a_2(densityInfo, a, content)
                I_2.a.a(view, null, remember)
            }
        }
    }
}
