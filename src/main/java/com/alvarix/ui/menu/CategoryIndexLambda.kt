/*
 * Supplies an indexed list key by returning the position and ignoring the item.
 */
package com.alvarix.ui.menu

import com.alvarix.model.MenuItem

private object CategoryIndexLambda : (Int, MenuItem) -> Any {
    override fun invoke(i: Int, item: MenuItem): Any = i
}
