/*
 * Suspend handler that, when the owner is enabled and has an interaction source, runs DragEndBody
 * with the gesture scope, offset and that source; otherwise it returns at once.
 */
package app.scroll

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.coroutineScope

class OnDragEndCoroutine(
    private val owner: ScrollOwner,
    private val kind: Int,
) {
    suspend fun invoke(dragState: PressGestureScope, offset: Offset) {
        if (!owner.enabled) return

        val controller = owner.interactionSource ?: return
        // coroutineScope returns only after the body and every child it launches have finished.
        coroutineScope(
            DragEndBody(
                dragState = dragState,
                offset = offset,
                controller = controller,
                owner = owner,
                completion = null,
            )
        )
    }
}
