/*
 * Wraps four composable calls as two-argument lambdas, one per secondary constructor, selected by
 * kind. The constructors scatter their arguments over slots whose names don't describe their
 * contents. invoke casts each slot back according to kind, so a constructor and its branch must
 * agree on slot order. Every branch forwards the stored flags with the lowest bit set and ignores
 * changedFlags.
 */
package app.payment.sheet

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import dialogs.Dialogs
import fields.TextFieldColors
import fields.TextFieldState
import fields.TextFields
import forms.FormSections
import interaction.InteractionSource
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.flow.Flow
import lambdas.ComposableContent
import layout.PaddingSpec
import models.RowConfig
import options.SelectionOption
import rows.Rows
import runtime.ComposeStateFactory

class PaymentSheetLambda2 private constructor(
    val kind: Int,
    val text: Any?,
    val enabled: Boolean,
    val changed: Int,
    val style: Any?,
    val onClick: Any?,
    val onDismiss: Any?,
    val items: Any?,
    val pageConfig: Any?
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Kind 2 slots: state in text, colors in style, interactionSource in onClick, leading in
     * onDismiss, trailing in items and modifier in pageConfig.
     */
    constructor(
        state: TextFieldState,
        modifier: Modifier,
        enabled: Boolean,
        colors: TextFieldColors,
        interactionSource: InteractionSource,
        leading: Function3<*, *, *, *>,
        trailing: Function3<*, *, *, *>,
        changed: Int
    ) : this(2, state, enabled, changed, colors, interactionSource, leading, trailing, modifier)

    /**
     * Kind 1 slots: destructive in enabled, message in style, confirm and dismiss texts in onClick
     * and onDismiss, onConfirm in items and onDismiss in pageConfig.
     */
    constructor(
        title: String,
        message: String,
        confirmText: String,
        dismissText: String,
        destructive: Boolean,
        onConfirm: Function0<*>,
        onDismiss: Function0<*>,
        changed: Int
    ) : this(1, title, destructive, changed, message, confirmText, dismissText, onConfirm, onDismiss)

    /**
     * Kind 0 slots: option in style, onSelected in onClick, the options flow in onDismiss and
     * modifier in pageConfig.
     */
    constructor(
        label: String,
        option: SelectionOption,
        enabled: Boolean,
        onSelected: Function1<*, *>,
        options: Flow<*>,
        items: List<*>,
        modifier: Modifier,
        changed: Int
    ) : this(0, label, enabled, changed, option, onSelected, options, items, modifier)

    /**
     * Kind 3 slots: title in text, subtitle in style, padding in onClick, config in onDismiss,
     * leading in items and trailing in pageConfig.
     */
    constructor(
        enabled: Boolean,
        title: String,
        subtitle: String,
        padding: PaddingSpec,
        config: RowConfig,
        leading: ComposableContent,
        trailing: ComposableContent,
        changed: Int
    ) : this(3, title, enabled, changed, subtitle, padding, config, leading, trailing)

    override operator fun invoke(composer: Composer, changedFlags: Int) {
        // Computed once before dispatch and shared by all branches; no branch checks whether the
        // composer is skipping.
        val nextChanged = ComposeStateFactory.updateChangedFlags(changed or 1)
        when (kind) {
            0 -> {
                FormSections.singleSelectSection(
                    text as String,
                    style as SelectionOption,
                    enabled,
                    onClick as Function1<*, *>,
                    onDismiss as Flow<*>,
                    items as List<*>,
                    pageConfig as Modifier,
                    composer,
                    nextChanged
                )
            }
            1 -> {
                // The arguments reach simpleDialog as title, message, confirm text, dismiss text,
                // destructive, then the two callbacks.
                Dialogs.simpleDialog(
                    text as String,
                    style as String,
                    onClick as String,
                    onDismiss as String,
                    enabled,
                    items as Function0<*>,
                    pageConfig as Function0<*>,
                    composer,
                    nextChanged
                )
            }
            2 -> {
                TextFields.textField(
                    text as TextFieldState,
                    pageConfig as Modifier,
                    enabled,
                    style as TextFieldColors,
                    onClick as InteractionSource,
                    onDismiss as Function3<*, *, *, *>,
                    items as Function3<*, *, *, *>,
                    composer,
                    nextChanged
                )
            }
            else -> {
                Rows.labeledRow(
                    enabled,
                    text as String,
                    style as String,
                    onClick as PaddingSpec,
                    onDismiss as RowConfig,
                    items as ComposableContent,
                    pageConfig as ComposableContent,
                    composer,
                    nextChanged
                )
            }
        }
    }
}
