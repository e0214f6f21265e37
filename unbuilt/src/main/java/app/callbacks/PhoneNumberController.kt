/*
 * Backs a phone-number form field. The typed number lives in numberState, the country picker's
 * selected index drives the current formatter in stateFlow, and the formatted, validated and
 * UI-state flows are built from these. Input enters through onNumberChanged, which runs it through
 * the current formatter before storing it, so the derived flows receive formatted text.
 * displayField draws the field and, when the composer returns a scope, stores on it a value built
 * from this controller and all of the call's arguments.
 */
package app.callbacks

import androidx.compose.ui.Modifier
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

class PhoneNumberController(
    val initialNumber: String,
    placeholder: String? = null,
    val isRequired: Boolean = false,
    val isVisible: Boolean = false,
    workContext: CoroutineContext = nb.L_2.a,
) : PhoneNumberControllerContract, FieldController {

    val label = L2.n_2(2131886641, 9)

    /**
     * This is the only writable copy of the number; formattedFlow, validatedFlow and uiState all
     * take it as input through numberFlow.
     */
    val numberState = MutableStateFlow(initialNumber)
    val numberFlow: StateFlow<String> = numberState
    val focusedState = MutableStateFlow(false)

    val countryList = CountryList(Qa.x_2.n, true, CountryLabels.collapsed, CountryLabels.expanded, 10)
    val countryPickerController = CountryPicker(countryList, placeholder)

    // Formatter of the currently selected country, starting with the initially selected one
    val stateFlow: StateFlow<PhoneNumberFormatter> =
        CountryIndexFlow(countryPickerController.selectedIndex, this, 0).stateIn(
            CoroutineScope(workContext),
            qb.c0_2.a,
            Z5.b_2.A(
                (countryList.items[(countryPickerController.selectedIndex.value as Number).toInt()] as q8.c_2).n.n
            )
        )

    val formattedFlow = qb.O_2(
        numberFlow,
        CountryIndexFlow(countryPickerController.selectedIndex, this, 1),
        U9.A0_2(this, null, 3)
    )

    val validatedFlow = qb.O_2(numberFlow, formattedFlow, U9.C0_2(3, 5, null))

    val uiState = qb.Z_2.i(numberFlow, formattedFlow, focusedState, PhoneNumberStateCombiner(4, null))

    val numberView = PhoneNumberFlowHolder(stateFlow, 0)
    val countryView = PhoneNumberFlowHolder(stateFlow, 1)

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
        composerImpl.Z(-1468906333)
        // The last field of the form gets a different IME action than the others
        Y4.c_2.g(
            enabled, this, null, null, false, false, null, null,
            if (identifier != field.identifier) 6 else 7,
            composerImpl,
            contained and 0xe or 0x40,
            252
        )
        val scope = composerImpl.v()
        if (scope != null) {
            scope.d = U9.Z_2(this, enabled, field, modifier, hidden, identifier, currentScreenState, header, contained, 6)
        }
    }

    override fun getValueFlow(): Flow<*> {
        return uiState
    }

    /**
     * The stored value is the selected country's formatter output, never the raw text.
     */
    fun updateDisplayNumber(displayFormatted: String) {
        val formatted = stateFlow.value.format(displayFormatted) // Format raw input
        numberState.value = formatted
    }

    override fun onNumberChanged(value: String) {
        updateDisplayNumber(value)
    }

    override fun getValidatedFlow(): Flow<*> {
        return validatedFlow
    }
}
