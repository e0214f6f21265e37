/*
 * Positioning callback that marks its menu item's category as the current header each time the
 * layout is placed. Every header shares the state, so the most recent callback wins.
 */
package com.alvarix.ui.menu

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import com.alvarix.model.MenuItem
import com.alvarix.ui.common_widget.toNonNullString

class OfferMenuHeaderPositionUpdate(
    private val menuItem: MenuItem,
    private val currentHeaderState: MutableState<String>
) : Function1<LayoutCoordinates, Unit> {
    override fun invoke(it: LayoutCoordinates) {
        Log.e("TAG", "OfferMenu: " + menuItem.category_name.toNonNullString())
        currentHeaderState.value = menuItem.category_name.toNonNullString()
    }
}
