package com.alvarix.ui.order_history

// Number of pages in the order history pager
internal object OrderHistoryTabPagerStateInit : Function0<Int> {
    /**
     * Must stay in step with page indices 0 and 1 used by the scroll helpers.
     */
    override fun invoke(): Int = 2
}
