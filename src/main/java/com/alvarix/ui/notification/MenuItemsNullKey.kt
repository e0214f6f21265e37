/*
 * A key or content-type function that returns null for every FAQ.
 */
package com.alvarix.ui.notification

import com.alvarix.model.FAQ

object MenuItemsNullKey : Function1<FAQ, Nothing?> {
    override fun invoke(it: FAQ): Nothing? {
        return null
    }
}
