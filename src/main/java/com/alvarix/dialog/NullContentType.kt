/*
 * Gives a null content type for every order, including a null one.
 */
package com.alvarix.dialog

import com.alvarix.model.OrderHistory

internal object NullContentType : (OrderHistory?) -> Nothing? {
    override fun invoke(@Suppress("unused") it: OrderHistory?) = null
}
