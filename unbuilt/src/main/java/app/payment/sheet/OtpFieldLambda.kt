/*
 * A composable function object with two modes chosen by kind. Kind 1 renders one digit of an OTP
 * element: it observes that digit's value, adds autofill, focus, key and semantics modifiers, and
 * draws the field through TextRowUtils. Kind 0 passes its captured arguments to
 * CommonUtils.addCardList so the list can recompose. Both public constructors pack their arguments
 * into the same positional fields, so the casts in invoke hold only for the kind that constructor
 * sets.
 */
package app.payment.sheet

import H.G_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.TextStyle
import app.autofill.AutofillUtils
import app.input.OtpKeyEventHandler
import app.otp.OtpColors
import app.otp.OtpElement
import app.otp.OtpFocusChangeHandler
import app.otp.OtpSemantics
import app.ui.TextRowUtils
import app.util.CommonUtils
import payment.ui.PaymentOptionsState

/**
 * Composable content shared by two shapes: kind 1 renders one OTP digit field,
 * kind 0 re-invokes the saved payment options list on recomposition.
 */
class OtpFieldLambda private constructor(
    private val kind: Int,
    private val target: Any?,
    private val index: Int,
    private val enabled: Boolean,
    private val flag: Boolean,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val sixth: Any?,
) : (Composer, Int) -> Unit {

    /**
     * For kind 1, index is the digit, flag is isError, and first to sixth hold the focus
     * requester, text style, focus manager, colors, label and focused-index state.
     */
    constructor(
        element: OtpElement,
        digitIndex: Int,
        enabled: Boolean,
        focusRequester: FocusRequester,
        textStyle: TextStyle,
        focusManager: FocusManager,
        isError: Boolean,
        colors: OtpColors,
        label: String,
        focusedIndex: MutableIntState,
    ) : this(1, element, digitIndex, enabled, isError, focusRequester, textStyle, focusManager, colors, label, focusedIndex)

    /**
     * For kind 0, index stores the incoming changed flags, enabled and flag carry isEditing and
     * isProcessing, and first to sixth hold the four callbacks, the modifier and listState.
     */
    constructor(
        state: PaymentOptionsState,
        isEditing: Boolean,
        isProcessing: Boolean,
        onAddCard: () -> Unit,
        onItemSelected: (Any?) -> Unit,
        onModifyItem: (Any?) -> Unit,
        onRemoveItem: (Any?) -> Unit,
        modifier: Modifier,
        listState: G_2,
        changed: Int,
    ) : this(0, state, changed, isEditing, isProcessing, onAddCard, onItemSelected, onModifyItem, onRemoveItem, modifier, listState)

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // The captured changed value is used instead of the invoke argument, with bit 1
                // set, so 6 becomes 7 before updateChangedFlags adjusts it.
                val changedFlags = updateChangedFlags(index or 1)
                CommonUtils.addCardList(
                    target as PaymentOptionsState,
                    enabled,
                    flag,
                    first as () -> Unit,
                    second as (Any?) -> Unit,
                    third as (Any?) -> Unit,
                    fourth as (Any?) -> Unit,
                    fifth as Modifier,
                    sixth as G_2,
                    composer,
                    changedFlags,
                )
            }
            else -> {
                // When the masked changed bits equal 2 and the composer is skipping, the field is
                // left as it is.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val element = target as OtpElement
                    val controller = element.controller
                    val fieldValues = controller.fieldValues
                    val digitIndex = index
                    // Collects the digit's value with "" as the initial value, so the field shows
                    // empty text until a value arrives.
                    val digitValue = collectAsState(fieldValues[digitIndex], "", null, composer, 56, 2)
                    val autofillModifier = AutofillUtils.autofill(
                        androidx.compose.foundation.layout.c_2.h(Modifier, 56f),
                        listOf(AutofillType.SmsOtpCode),
                        controller::onAutofillDigit,
                        composer,
                        54,
                    )
                    composer.startReplaceGroup(568651222)
                    // The focus handler is rebuilt on first composition or when the digit index or
                    // enabled flag changes; it must stay between startReplaceGroup and
                    // endReplaceGroup so that its remembered slot is found at the same position on
                    // each composition.
                    val invalid = composer.changed(digitIndex) or composer.changed(enabled)
                    var focusHandler = composer.rememberedValue()
                    if (invalid || focusHandler === Composer.Empty) {
                        focusHandler = OtpFocusChangeHandler(digitIndex, enabled, sixth as MutableIntState)
                        composer.updateRememberedValue(focusHandler)
                    }
                    val onFocusChanged = focusHandler as (FocusState) -> Unit
                    composer.endReplaceGroup()
                    // Focus changes go to the remembered handler, and key events go to a handler
                    // built on each composition from the digit index, focus manager, element and
                    // collected digit state.
                    val keyModifier = androidx.compose.ui.input.key.a_2.b(
                        androidx.compose.ui.focus.a_2.c(autofillModifier, onFocusChanged),
                        OtpKeyEventHandler(digitIndex, third as FocusManager, element, digitValue),
                    )
                    // The string passed here carries the digit index, for example "OTP-2" for the
                    // third field.
                    val semanticsModifier = R0.l_2.a(
                        androidx.compose.ui.platform.a_2.a("OTP-$digitIndex", keyModifier),
                        false,
                        OtpSemantics.digit,
                    )
                    // Only the first digit takes the initial focus request.
                    val fieldModifier = if (digitIndex == 0) {
                        androidx.compose.ui.focus.a_2.b(semanticsModifier, first as FocusRequester)
                    } else {
                        semanticsModifier
                    }
                    val text = digitValue.value
                    val label = fifth as String
                    // The digit text is read from the collected state on every composition, and
                    // the style, colors and label come from the kind 1 fields.
                    TextRowUtils.renderTextRow(
                        text,
                        enabled,
                        second as TextStyle,
                        element,
                        index,
                        third as FocusManager,
                        fieldModifier,
                        flag,
                        fourth as OtpColors,
                        label,
                        composer,
                        266240,
                    )
                }
            }
        }
    }
}
