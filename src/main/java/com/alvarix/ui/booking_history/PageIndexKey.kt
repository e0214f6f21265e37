package com.alvarix.ui.booking_history

// Uses the item index as the lazy list key
internal object PageIndexKey : ((Int) -> Any) {
    /**
     * Keys are unique per position, but they follow the index rather than the reservation, so item
     * state stays with the slot.
     */
    override fun invoke(index: Int): Any = index
}
