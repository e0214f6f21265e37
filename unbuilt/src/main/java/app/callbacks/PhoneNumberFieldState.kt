/*
 * Turns raw phone input into field state: updateFormattedText formats text with controller.format,
 * stores it in formattedText, then maps that stored string to a PhoneNumberResult in visibleText.
 * formattedValue and contentDescription mirror formattedText, validatedText gates visibleText on
 * enabledState, errorFlow extracts invalid-message ids, and focusState merges focus with non-blank
 * text. Since enabledState starts false, validatedText and errorFlow emit null until
 * setEnabled(true).
 */
package app.callbacks

import Z0.I_2
import Z0.J_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.composables.FieldContent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * onValueChange is stored but never called in this class; SwitchLambda kind 0 calls it when
 * non-null.
 */
class PhoneNumberFieldState(
    private val controller: PhoneNumberFormatter,
    val onValueChange: (() -> Unit)?
) : PhoneFieldContract, PhoneNumberControllerContract,
    FieldStateHolder, FieldController {
    /**
     * Shares the controller's flow object, while imeAction and keyboardType are read once at
     * construction.
     */
    override val phoneNumberFlow: StateFlow<String?> =
        controller.phoneNumberFlow
    override val imeAction = controller.imeAction
    override val keyboardType = controller.keyboardType
    override val textStyle: J_2 = I_2.n

    override val displayText: MutableStateFlow<PhoneNumberResult?> =
        MutableStateFlow(controller.phoneNumber)

    override fun onFormatted(formatted: String) {
        updateFormattedText(formatted)
    }

    override fun onItemSelected(item: SelectableItem) {}

    private val formattedText = MutableStateFlow("")

    override val formattedValue: Flow<String?> =
        formattedText

    override val contentDescription: Flow<String?> =
        formattedText

    val visibleText: MutableStateFlow<PhoneNumberResult> =
        MutableStateFlow(PhoneNumberResults.Empty)

    override val displayTextFlow: Flow<PhoneNumberResult?> =
        visibleText

    override val countryFlow: StateFlow<PhoneCountry> =
        controller.countryFlow

    /**
     * Stores the enabled status, set through [setEnabled]
     */
    val enabledState: MutableStateFlow<Boolean> = MutableStateFlow(
        false
    )

    /**
     * Stores the state of validated text,
     * to determine phone numner is valid or not based on the [visibleText] and [enabledState]
     */
    override val validatedText: Flow<PhoneNumberResult?> =
        combine(
            visibleText,
            enabledState
        ) { state, checkedState -> state.takeIf { checkedState } }

    /**
     * Only an InvalidPhone result while enabled yields its messageResId; valid results, other
     * results and every value while disabled map to null.
     */
    override val errorFlow: Flow<Int?> =
        validatedText.map {
            (it as? PhoneNumberResult.InvalidPhone)?.messageResId
        }

    /**
     * True when the result reports focus or the text is non-blank, so an unfocused field holding
     * "555" still counts.
     */
    override val focusState = combine(
        visibleText.map {
            it.isInFocus()
        },
        formattedText.map {
            it.isNotBlank()
        },
        { inFocus, hasValue -> inFocus || hasValue }
    )

    override val leadingIcon: Flow<Icon?>
        get() = flowOf(null)

    override val trailingIcon: n0.i_2? = null

    override val isReadOnly: Boolean =
        false

    /**
     * Update the formatted text and notify the listeners
     *
     * @param displayFormatted formatted display text
     * @return latest value is sent if the phone number validation state is changed, null otherwise
     */
    override fun updateFormattedText(displayFormatted: String): PhoneNumberResult? {
        // oldValue is captured first so the comparison sees the previous result, and formattedText
        // is written before visibleText because toPhoneState reads the freshly stored string.
        val oldValue = visibleText.value

        // Store the formatted result
        formattedText.value = controller.format(displayFormatted)

        // Notify the observers
        visibleText.value =
            controller.toPhoneState(formattedText.value)

        return if (visibleText.value == oldValue) {
            null
        } else {
            visibleText.value
        }
    }

    override fun setEnabled(enabled: Boolean) {
        enabledState.value = enabled
    }

    @Composable
    override fun render(
        isFirst: Boolean,
        field: FieldDescriptor,
        modifier: Modifier,
        hiddenIdentifiers: Set<IdentifierSpec>,
        lastTextFieldIdentifier: PhoneIdentifier,
        nextFocusDirection: Int,
        previousFocusDirection: Int
    ) {
        // Every render parameter is ignored; only this state and null reach FieldContent.
        FieldContent(this, null)
    }
}
