/*
 * Holds the list of order-help issues a screen lets the user pick from, kept as Compose state so
 * each change redraws the screen. The init block seeds the list with six fixed issues, the first
 * one checked. onEvent then rebuilds the list on each tap. getState hands out the same
 * MutableState object, so the screen sees every replaced value.
 */
package com.alvarix.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import androidx.lifecycle.ViewModel

import com.alvarix.model.ProfileMenuModel
import com.alvarix.model.state.OrderHelpDetailState
import com.alvarix.model.state.OrderHelpDetailUiState

@HiltViewModel
class HelpOrderDetailViewmodel @Inject constructor() : ViewModel() {

    /**
     * The whole screen state is swapped for a copy on each change rather than edited in place,
     * which is what lets Compose notice the update.
     */
    private val state = mutableStateOf(OrderHelpDetailState())

    init {
        /**
         * filling the state with the list of order issues
         */
        state.value = state.value.copy(
            listOfIssues = getOrderIssues()
        )
    }

    /**
     * the order issues the user can choose from
     */
    private fun getOrderIssues(): List<ProfileMenuModel> {
        val list = mutableListOf<ProfileMenuModel>()
        // Id 1 starts checked, so the screen opens with one issue already selected.
        list.add(
            ProfileMenuModel(
                id = 1, menu = "I didn’t receive my order",
                isCheck = true
            )
        )
        list.add(
            ProfileMenuModel(
                id = 2, menu = "My order is late"
            )
        )
        list.add(
            ProfileMenuModel(
                id = 3, menu = "I am missing items in my order"
            )
        )
        list.add(
            ProfileMenuModel(
                id = 4, menu = "Issue with food quality/hygiene"
            )
        )
        list.add(
            ProfileMenuModel(
                id = 5, menu = "I was charged incorrectly"
            )
        )
        list.add(
            ProfileMenuModel(
                id = 6, menu = "Other"
            )
        )
        return list
    }

    /**
     * the state of the order help detail screen
     */
    fun getState(): MutableState<OrderHelpDetailState> {
        // Returns the mutable holder itself, so a caller could also write the state directly.
        return state
    }

    /**
     * handles UI events; toggles the chosen issue and unchecks all others
     */
    fun onEvent(event: OrderHelpDetailUiState) {
        when (event) {
            is OrderHelpDetailUiState.OnIssueCheckChanged -> {
                // Matching is by id, so items sharing an id would toggle together. For example,
                // with id 1 checked, tapping id 3 leaves only id 3 checked. Tapping id 3 again
                // unchecks it and leaves nothing checked.
                val updatedList: List<ProfileMenuModel> =
                    state.value.listOfIssues.map { item ->
                        if (item.id == event.issue.id) {
                            item.copy(isCheck = !item.isCheck)
                        } else {
                            // Clearing every other item keeps at most one issue checked at a time.
                            item.copy(isCheck = false)
                        }
                    }
                state.value = state.value.copy(listOfIssues = updatedList)
            }
        }
    }
}
