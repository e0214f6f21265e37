/*
 * Pins the offer menu's top bar as a sticky lazy-list item. invoke wraps
 * OfferMenuStickyHeaderContent in a Surface sized to the list's width. Every constructor value is
 * forwarded unchanged to that content, so this class holds no state and no logic of its own. The
 * shared states passed in, including searchState, showSearchBarState, menuIndexState and the
 * favourite and login flags, are the same instances used elsewhere in the menu screen. Writes made
 * through the header are therefore seen across the list.
 */
package com.alvarix.ui.menu

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.navigation.NavController
import com.alvarix.model.Menu
import com.alvarix.model.Restaurant
import com.alvarix.utils.MyPreferences
import kotlinx.coroutines.CoroutineScope

/**
 * Takes the list state, navigation, preferences, coroutine scope and the shared UI states only so
 * that it can hand them to the header content.
 */
class OfferMenuStickyHeader(
    private val listState: LazyListState,
    private val modifier: Modifier,
    private val searchState: MutableState<String>,
    private val showSearchBarState: MutableState<Boolean>,
    private val navController: NavController,
    private val restaurantState: MutableState<Restaurant>,
    private val myPreferences: MyPreferences,
    private val callFavouriteApiState: MutableState<Boolean>,
    private val showLoginDialogState: MutableState<Boolean>,
    private val listOfCategory: SnapshotStateList<Menu>,
    private val menuIndexState: MutableIntState,
    private val scope: CoroutineScope,
) {
    /**
     * Must be called from within a lazy list's item scope, because fillParentMaxWidth is available
     * only through LazyItemScope. The content object is rebuilt and invoked on each composition.
     */
    @Composable
    operator fun invoke(
        stickyHeader: LazyItemScope
    ) {
        // Sticky header pinned above the menu list
        Surface(
            modifier = with(stickyHeader) { Modifier.fillParentMaxWidth() }.onGloballyPositioned { },
            content = {
                OfferMenuStickyHeaderContent(
                    listState = listState,
                    modifier = modifier,
                    searchState = searchState,
                    showSearchBarState = showSearchBarState,
                    navController = navController,
                    restaurantState = restaurantState,
                    myPreferences = myPreferences,
                    callFavouriteApiState = callFavouriteApiState,
                    showLoginDialogState = showLoginDialogState,
                    listOfCategory = listOfCategory,
                    menuIndexState = menuIndexState,
                    scope = scope
                )()
            }
        )
    }
}
