/*
 * Applies a cuisine load result, replacing the observable list on success and always clearing the
 * request flag.
 */
package com.alvarix.ui.become_partner

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.alvarix.model.Cuisine

internal class CuisineListLoadedCallback(
    private val cuisineList: SnapshotStateList<Cuisine>,
    private val callApi: MutableState<Boolean>,
) : Function2<Boolean, List<Cuisine>?, Unit> {
    override fun invoke(
        isSuccess: Boolean,
        list: List<Cuisine>?
    ) {
        if (isSuccess) {
            cuisineList.clear()
            // A success with a null list leaves the list empty.
            list?.let {
                cuisineList.addAll(it)
            }
        }
        // Also reached on failure, where the old list is kept.
        callApi.value = false
    }
}
