/*
 * Builds the notification lazy list as a Compose lazy-list builder. The first item is always the
 * distance filter row, which shares the filter list and the selection state. The notifications are
 * then narrowed by the selected title. If nothing is left, an empty-state item follows. Otherwise
 * each notification gets an item, and a sticky date header is placed in front of it whenever its
 * formatted date starts a new run. The selected title is read while the list is built, so a change
 * to that state rebuilds the list.
 */
package com.alvarix.ui.notification

import android.util.Log
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import com.alvarix.model.NotificationModel
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.utils.toFormattedDate
import com.google.gson.Gson
import androidx.navigation.NavController

class NotificationListLazyContent(
    private val listOfNotifications: SnapshotStateList<NotificationModel>,
    private val modifier: Modifier,
    private val listOfFilters: SnapshotStateList<String>,
    private val selectedDistanceIndex: MutableIntState,
    private val selectedDistanceTitle: MutableState<String>,
    private val navController: NavController,
) : Function1<LazyListScope, Unit> {
    override fun invoke(it: LazyListScope) {
        it.item(
            content = { NotificationDistanceFilterItem(
                modifier = modifier,
                listOfFilters = listOfFilters,
                selectedDistanceIndex = selectedDistanceIndex,
                selectedDistanceTitle = selectedDistanceTitle
            ).invoke(this) }
        )
        // A notification is kept when its title equals the selected title, ignoring case. For
        // example, a selected "Nearby" keeps the title "NEARBY". The exact value "All" skips
        // filtering and uses the state list as it is.
        val newList: List<NotificationModel> =
            if (selectedDistanceTitle.value != "All") {
                val tempList = arrayListOf<NotificationModel>()
                listOfNotifications.forEach { item ->
                    if (item.title.toNonNullString()
                            .equals(
                                other = selectedDistanceTitle.value,
                                ignoreCase = true
                            )
                    ) {
                        tempList.add(item)
                    }
                }
                tempList
            } else listOfNotifications
        Log.e("TAG", "list: ${Gson().toJson(newList)}")
        // This branch covers both an empty source list and a filter that matches nothing. In
        // either case only the empty-state item follows the filter row.
        if (newList.isEmpty()) {
            it.item(
                content = { NotificationEmptyState(
                    modifier = modifier
                ).invoke(this) }
            )
        } else {
            // Grouping compares formatted date strings of neighbouring items only, and the list is
            // not sorted here. Dates A, A, B, A therefore give three headers: A, B and A again.
            newList.forEachIndexed { index: Int, notificationModel: NotificationModel ->
                val currentDate: String =
                    notificationModel.created.toNonNullString().toFormattedDate()
                // A date header is shown only where the date differs from the previous item's
                var isContinue = false
                // The first item has no predecessor, so it always gets a header whenever the list
                // is not empty.
                if (index != 0) {
                    val prevDate: String? =
                        newList.getOrNull(index - 1)?.created?.toNonNullString()?.toFormattedDate()
                    if (currentDate == prevDate) {
                        isContinue = true
                    }
                }
                if (!isContinue) {
                    it.stickyHeader { _ ->
                        NotificationDateHeader(
                            currentDate = currentDate
                        ).invoke(this)
                    }
                }
                it.item(
                    content = { NotificationItemContent(
                        modifier = modifier,
                        notification = notificationModel,
                        navController = navController
                    ).invoke(this) }
                )
            }
        }
    }
}
