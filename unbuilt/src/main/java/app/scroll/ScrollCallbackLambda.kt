/*
 * Offset callback that, by kind, calls the owner's optional double-click or long-click handler, or
 * onClick only while enabled.
 */
package app.scroll

import androidx.compose.ui.geometry.Offset

class ScrollCallbackLambda(
    private val owner: CombinedScrollOwner,
    private val kind: Int,
) : (Offset) -> Unit {
	override fun invoke(offset: Offset) {
		when (kind) {
			0 -> {
				owner.onDoubleClick?.invoke()
			}

			1 -> {
				owner.onLongClick?.invoke()
			}

			else -> {
				if (owner.enabled) owner.onClick.invoke()
			}
		}
	}
}
