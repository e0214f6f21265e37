/*
 * Composable lambda showing text through TextMessage when kind is 0, otherwise through
 * stringRes.MessageText, passing messageResId with bit 0 set through updateChangedFlags as the
 * changed mask.
 */
package app.payment.sheet

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class MessageLambda(
    private val text: String,
    private val messageResId: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
	override fun invoke(composer: Composer, changed: Int) =
		when (kind) {
			0 -> TextMessage(
				message = text,
				composer = composer,
				changed = updateChangedFlags(messageResId or 1),
			)

			else -> stringRes.MessageText(
				message = text,
				composer = composer,
				changed = updateChangedFlags(messageResId or 1),
			)
		}
}
