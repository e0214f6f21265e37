package com.alvarix.ui.online_basket

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.alvarix.model.CartItem
import com.alvarix.ui.common_widget.DismissBackground

// Background behind a draggable cart item; its action removes the item by setting its quantity to 0.
private class DraggableDismissBackground(
    private val item: CartItem,
    private val selectedCartItem: MutableState<CartItem?>,
    private val decrementQuantity: MutableState<Boolean>
) : Function3<BoxScope, Composer, Int, Unit> {
    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) {
        DismissBackground({
            try {
                // A quantity of 0 means full removal rather than one step down. The item is
                // changed in place before being published through selectedCartItem.
                item.quantity = 0
                selectedCartItem.value = item
                decrementQuantity.value = true
            } catch (e: Exception) {
                // Exceptions are printed and not rethrown.
                e.printStackTrace()
            }
        })
    }
}
