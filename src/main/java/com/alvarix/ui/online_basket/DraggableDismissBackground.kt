/*
 * Draws the background revealed behind a dragged cart item. Its action asks for the item's removal
 * through shared state.
 */
package com.alvarix.ui.online_basket

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.alvarix.model.CartItem
import com.alvarix.ui.common_widget.DismissBackground

// Background behind a draggable cart item; its action removes the item by setting its quantity to 0.
internal class DraggableDismissBackground(
    private val item: CartItem,
    private val selectedCartItem: MutableState<CartItem?>,
    private val decrementQuantity: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: BoxScope) {
        DismissBackground({
            try {
                // The quantity is zeroed on the item itself before the item is published. The
                // observer of decrementQuantity therefore reads 0, not the old count.
                item.quantity = 0
                selectedCartItem.value = item
                decrementQuantity.value = true
            } catch (e: Exception) {
                // Any exception is printed and swallowed, and any state set before it stays in
                // place.
                e.printStackTrace()
            }
        })
    }
}
