/*
 * Loads a customer's recent orders through the repository and exposes them as Compose state.
 * callGetLastOrders runs the request in viewModelScope, so it is cancelled when the view model is
 * cleared. Only a SUCCESS result changes the state; LOADING and ERROR are just logged.
 */
package com.alvarix.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import android.util.Log

import androidx.compose.runtime.mutableStateOf

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.alvarix.data.repo.UserManagementRepo
import com.alvarix.model.OrderHistoryResponse
import com.alvarix.model.state.HelpOrderState

import kotlinx.coroutines.launch

import com.alvarix.data.ApiResult.Status

@HiltViewModel
class HelpOrderViewmodel @Inject constructor(
    private val userManagementRepo: UserManagementRepo
) : ViewModel() {

    private val _uiState = mutableStateOf(HelpOrderState())
    /**
     * This is the same object as _uiState, not a read-only view, so readers see each update.
     */
    val uiEvent = _uiState


    fun callGetLastOrders(
        perPage : String,
        page : String,
        customerId : String,
    ) {

        viewModelScope.launch {
            val apiResult = userManagementRepo.callGetLastOrders(
                perPage,
                page,
                customerId,
            )
            when (apiResult.status) {
                Status.SUCCESS -> {
                    // A null payload or null orderhistory on success gives an empty list, which
                    // replaces any orders shown before.
                    val response = apiResult.data as OrderHistoryResponse?
                    _uiState.value = _uiState.value.copy(
                        listOfOrders = response?.orderhistory ?: emptyList()
                    )
                }

                Status.LOADING -> {
                    // The order list is left untouched here, so earlier results stay visible.
                    Log.e("TAG", "callGetLastOrders: LOad")
                }

                Status.ERROR -> {
                    Log.e("TAG", "callGetLastOrders: Error ")
                }
            }
        }
    }

}
