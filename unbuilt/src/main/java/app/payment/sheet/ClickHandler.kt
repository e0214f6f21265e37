/*
 * Routes a view click to one of several actions picked by kind. Each action casts target to the
 * type it needs, so a target of the wrong type makes onClick throw ClassCastException. Kinds 3 and
 * 5 work on a delegate's text field and then call its q().
 */
package app.payment.sheet

import android.text.method.PasswordTransformationMethod
import android.view.View
import com.stripe.android.paymentsheet.ui.PrimaryButton

class ClickHandler(
    val target: Any?,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                PrimaryButton.B
                (target as PrimaryButtonAction).onClick.invoke()
            }
            1 -> (target as app.bridge.CancelableDialog).cancel()
            2 -> (target as O3.l_2).P()
            3 -> {
                val delegate = target as T5.d_2
                val editText = delegate.i
                // Nothing happens, including no call to q(), when the delegate's i is null.
                if (editText != null) {
                    editText.text?.clear()
                    delegate.q()
                }
            }
            4 -> (target as T5.j).u()
            5 -> {
                val delegate = target as T5.u_2
                val textView = delegate.f
                if (textView != null) {
                    // selectionEnd is read before the transformation method is swapped and
                    // reapplied afterwards. It is reapplied only when it is not negative, since -1
                    // means there is no selection, so toggling leaves the caret where it was.
                    val cursor = textView.selectionEnd
                    val current = delegate.f
                    if (current != null && current.transformationMethod is PasswordTransformationMethod) {
                        delegate.f.transformationMethod = null
                    } else {
                        delegate.f.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (cursor >= 0) {
                        delegate.f.setSelection(cursor)
                    }
                    delegate.q()
                }
            }
            else -> {
                (target as com.google.android.material.datepicker.l_2).N()
                throw NullPointerException()
            }
        }
    }
}
