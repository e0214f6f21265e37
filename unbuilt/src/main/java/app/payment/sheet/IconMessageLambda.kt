package app.payment.sheet

import androidx.compose.runtime.Composer

/**
 * Captures nothing, so one shared instance serves every use.
 */
object IconMessageLambda : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing to redraw when the parent passed no changes and the composer may skip.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Resource ids and flags are fixed; only the theme's icon tint can differ between
            // compositions.
            IconMessage(
                painter = painterResource(2131165821, composer, 0),
                message = stringResource(composer, 2131886800),
                modifier = null,
                tint = theme(composer).iconTint,
                composer = composer,
                changed = 8,
                defaultsChanged = 4,
            )
        }
    }
}
