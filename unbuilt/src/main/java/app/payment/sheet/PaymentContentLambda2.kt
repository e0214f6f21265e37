/*
 * Wraps one of two composable calls as a two-argument lambda, with kind set by the constructor
 * used. Each secondary constructor packs its arguments into the shared untyped slots, and invoke
 * casts them back. The slot order in a constructor and the casts in its branch must therefore
 * match. Kind 0 calls the multi-select form section, and kind 1 builds a content lambda for the
 * decoration box.
 */
package app.payment.sheet

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import forms.FormSections
import kotlin.jvm.internal.Lambda
import lambdas.ComposableContent
import lambdas.ComposableLambdas
import material.DecorationColors
import material.DecorationState
import material.Decorations
import models.SectionConfig
import runtime.ComposeStateFactory
import state.StateSource

class PaymentContentLambda2 private constructor(
    val kind: Int,
    val enabled: Boolean,
    val changed: Int,
    val text: Any?,
    val initialContent: Function<*>,
    val sheet: Any?,
    val options: Any?,
    val items: Any?,
    val state: Any?,
    val theme: Any?
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Kind 0 slots: label in text, onSelectionChanged in initialContent, source in sheet, selected
     * in options, config in state and modifier in theme.
     */
    constructor(
        label: String,
        enabled: Boolean,
        onSelectionChanged: Function1<*, *>,
        source: StateSource,
        selected: Set<*>,
        items: List<*>,
        config: SectionConfig,
        modifier: Modifier,
        changed: Int
    ) : this(0, enabled, changed, label, onSelectionChanged, source, selected, items, config, modifier)

    /**
     * Kind 1 slots: colors in options, contentFactory in state and decorationState in theme;
     * invoke later feeds the last two to SheetContentLambda.
     */
    constructor(
        enabled: Boolean,
        changed: Int,
        text: Function2<*, *, *>,
        initialContent: ComposableContent,
        sheet: Function2<*, *, *>,
        colors: DecorationColors,
        items: Function2<*, *, *>,
        contentFactory: Function3<*, *, *, *>,
        decorationState: DecorationState
    ) : this(1, enabled, changed, text, initialContent, sheet, colors, items, contentFactory, decorationState)

    override operator fun invoke(composer2: Composer, changed2: Int) {
        when (kind) {
            0 -> {
                // The stored changed value, with its lowest bit set, goes through
                // updateChangedFlags; changed2 is not used on this path.
                val nextChanged = ComposeStateFactory.updateChangedFlags(changed or 1)
                FormSections.multiSelectSection(
                    text as String,
                    enabled,
                    initialContent as Function1<*, *>,
                    sheet as StateSource,
                    options as Set<*>,
                    items as List<*>,
                    state as SectionConfig,
                    theme as Modifier,
                    composer2,
                    nextChanged
                )
            }
            else -> {
                // The skip check uses changed2 from the caller, while the stored changed value is
                // what gets forwarded to decorationBox.
                if ((changed2 and 11) == 2 && composer2.skipping) {
                    composer2.skipToGroupEnd()
                } else {
                    val contentLazyList = ComposableLambdas.create(
                        433906483,
                        composer2,
                        SheetContentLambda(state as Function3<*, *, *, *>, 15, theme as DecorationState)
                    )
                    Decorations.decorationBox(
                        enabled,
                        changed,
                        text as Function2<*, *, *>,
                        initialContent as ComposableContent,
                        contentLazyList,
                        sheet as Function2<*, *, *>,
                        options as DecorationColors,
                        items as Function2<*, *, *>,
                        composer2,
                        24576
                    )
                }
            }
        }
    }
}
