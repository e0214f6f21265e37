/*
 * Supplies the composable content of a row-scoped button as a shared lambda. Kind 0 shows a string
 * resource in the theme's primary color, at the current content alpha and in the primary button
 * text style. Any other kind shows the Google Pay string with default text settings. The companion
 * holds one instance per kind.
 */
package app.payment.sheet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import graphics.ColorUtils
import kotlin.jvm.internal.Lambda
import material.ColorsLocal
import material.ContentAlphaLocal
import material.Texts
import material.ThemeColors
import resources.StringResources
import theme.ThemeDefaults
import theme.ThemeUtils

class ButtonComposable(arity: Int, val kind: Int) : Lambda<Unit>(arity), Function3<RowScope, Composer, Int, Unit> {

    @OptIn(InternalComposeApi::class)
    override operator fun invoke(
        s2: RowScope,
        composer2: Composer,
        changed: Int
    ) {
        when (kind) {
            0 -> {
                // When the changed flags match this check and the composer reports skipping, the
                // group is skipped and no text is emitted.
                if ((changed and 0x51) == 16 && composer2.skipping) {
                    composer2.skipToGroupEnd()
                } else {
                    val text = StringResources.string(composer2, 2131886847)
                    val colorsLocal = ColorsLocal.local
                    // The primary color and the content alpha both come from composition locals,
                    // so the text follows the surrounding theme.
                    val color = (composer2.consume(colorsLocal) as ThemeColors).primaryColor()
                    Texts.text(
                        text,
                        null,
                        ColorUtils.withAlpha((composer2.consume(ContentAlphaLocal.local) as Number).toFloat(), color),
                        0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0,
                        0, null, ThemeUtils.buttonTextStyle(ThemeDefaults.primaryButtonStyle, composer2), composer2,
                        0, 0, 65530
                    )
                }
            }
            else -> {
                if ((changed and 0x51) == 16 && composer2.skipping) {
                    composer2.skipToGroupEnd()
                } else {
                    // Unlike kind 0, no color or text style is passed here.
                    Texts.text(
                        StringResources.string(
                            composer2,
                            R.string.stripe_google_pay,
                        ),
                        null,
                        0L, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0,
                        0, null, null, composer2,
                        0, 0, 131070
                    )
                }
            }
        }
    }

    companion object {
        /**
         * A single shared instance per kind, each created with arity 3.
         */
        @JvmField
        val textButtonContent = ButtonComposable(3, 0)

        @JvmField
        val buttonContent = ButtonComposable(3, 1)
    }
}
