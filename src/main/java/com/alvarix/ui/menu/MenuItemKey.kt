/*
 * Keys each menu row by its id alone, ignoring the index.
 */
package com.alvarix.ui.menu

import com.alvarix.model.Menu

internal object MenuItemKey : Function2<Int, Menu, Any> {
    override fun invoke(index: Int, data: Menu): Any {
        return data.id
    }
}
