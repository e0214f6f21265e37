/*
 * Controller for a boolean form value. valueState holds the value, and getValueFlow exposes
 * valueFlow, which is built from that state and this controller. displayField draws the field
 * through N3.b_2.d and, when a scope exists, stores on it a value built from all of the call's
 * arguments.
 */
package app.callbacks

import androidx.compose.ui.Modifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class PhoneNumberFieldController(
    val service: b7.c_2,
    initialValue: Boolean
) : ValueController, FieldController {

    var isEnabled: Boolean = false

    val valueState = MutableStateFlow(initialValue)
    val valueFlow = B9.c_2(valueState, 13, this)

    override fun displayField(
        enabled: Boolean,
        field: FieldDescriptor,
        modifier: Modifier,
        hidden: Set<*>?,
        identifier: IdentifierSpec?,
        currentScreenState: Int,
        header: Int,
        composer: Z.m_2,
        contained: Int
    ) {
        val composerImpl = composer as Z.q_2
        composerImpl.Z(579664739)
        N3.b_2.d(
            modifier, this, enabled, composerImpl,
            contained shr 6 and 0xe or 0x40 or (contained shl 6 and 0x380),
            0
        )
        val scope = composerImpl.v()
        if (scope != null) {
            scope.d = U9.Z_2(this, enabled, field, modifier, hidden, identifier, currentScreenState, header, contained, 4)
        }
    }

    override fun getValueFlow(): Flow<*> {
        return valueFlow
    }
}
