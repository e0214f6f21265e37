/*
 * A layout-position callback that, each time it runs, writes its item's category name into the
 * shared current-header state and ignores the coordinates it receives.
 */
package com.alvarix.ui.search_menu

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import com.alvarix.model.MenuItem
import kotlin.jvm.internal.Lambda

internal class SearchScreenHeaderCallback(
    private val currentHeaderState: MutableState<String>,
    private val menuList: MenuItem,
) : Lambda<Unit>(1),
    Function1<LayoutCoordinates, Unit> {
    override fun invoke(it: LayoutCoordinates) {
        currentHeaderState.value = menuList.category_name.toString()
    }
}
