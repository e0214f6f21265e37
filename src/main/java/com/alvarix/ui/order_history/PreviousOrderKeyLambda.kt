/*
 * Returns the index unchanged, so each item's key is its position.
 */
package com.alvarix.ui.order_history

private object PreviousOrderKeyLambda: Function1<Int, Int> {
    override fun invoke(it: Int): Int {
        return it
    }
}
