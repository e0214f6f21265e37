/*
 * Drives a dine-in screen. The user types a code, and submitting a non-blank code loads that
 * restaurant's details. Continuing a reservation starts a chain of loads: tables, then site
 * settings, then payment methods, then the EPOS customer. Each step is launched only when the one
 * before it succeeds. Results go into one Compose `State` snapshot that is replaced by copy, and
 * one-shot outcomes go out on a `SharedFlow`. Some results are also stored in `MyApp.ourInstance`
 * and `preferences` for use outside this ViewModel. Floor grouping and single-table selection are
 * then derived from the loaded tables through `onEvent`.
 */
package com.alvarix.ui.dine_in

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import android.util.Log
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvarix.base.MyApp
import com.alvarix.data.repo.UserManagementRepo
import com.alvarix.model.Customer
import com.alvarix.model.DienInTableModel
import com.alvarix.model.DineInRestaurantModel
import com.alvarix.model.FloorWiseTableModel
import com.alvarix.model.DineInSiteSettings
import com.alvarix.model.DineInPaymentMethods
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.utils.MyPreferences
import com.google.gson.Gson
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import com.alvarix.data.ApiResult

@HiltViewModel
class DienInViewModel @Inject constructor(
    private val userManagementRepo: UserManagementRepo,
    private val preferences: MyPreferences
) : ViewModel() {

    private var job: Job? = null

    /**
     * The single screen snapshot. Every change assigns a fresh `copy`, so Compose sees a new value
     * and recomposes; changing a field in place would not be observed.
     */
    private val _uiState = mutableStateOf(DienInState())
    val uiState: State<DienInState> = _uiState

    /**
     * One-shot events for the UI. With the default replay of 0, anything emitted while no
     * collector is active is dropped, not queued.
     */
    private val _state = MutableSharedFlow<UiState>()
    val state: SharedFlow<UiState> = _state.asSharedFlow()

    /**
     * Looks up the restaurant for `uiState.code` on behalf of the logged-in user. If there is no
     * user, the id's `toString` gives the text "null".
     */
    private fun fetchDienInDetails() {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true)
            val result = userManagementRepo.fetchDienInDetails(
                preferences.getLoggedInUser()?.id.toString(),
                _uiState.value.code,
                ""
            )
            when (result.status) {
                ApiResult.Status.SUCCESS -> {
                    // The business is saved to preferences before the state changes. Null data
                    // stores null.
                    preferences.setBusinessModel((result.data as DineInRestaurantModel?)?.business)
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        restaurantModel = result.data as DineInRestaurantModel? ?: DineInRestaurantModel()
                    )
                    // When data is null, both the state and this event fall back to a default
                    // `DineInRestaurantModel`.
                    _state.emit(UiState.OnSuccessCodeScan(result.data as DineInRestaurantModel? ?: DineInRestaurantModel()))
                }

                ApiResult.Status.ERROR -> {
                    _state.emit(UiState.OnErrorCodeScan(result.message.toNonNullString()))
                    _uiState.value = _uiState.value.copy(isLoading = false)
                }

                else -> {}
            }
        }
    }


    /**
     * First link of the chain started by `OnContinueReservation`.
     */
    private fun fetchDienInTable() {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true)
            val result = userManagementRepo.fetchDienInTable()
            when (result.status) {
                ApiResult.Status.SUCCESS -> {
                    // Update tableModel elements with isSelected property based on tableList
                    val selectedIds = _uiState.value.tableList.filter { item -> item.isSelected }.map { item -> item.id }
                    // Selection is taken from the current `tableList`, not from the server. For
                    // example, if table 7 is selected locally and the server returns 5 and 7,
                    // table 7 comes out selected and table 5 does not, whatever the server said.
                    val tableModelWithSelected = (result.data as List<DienInTableModel>? ?: listOf()).map { dinTableModel ->
                        val isNowSelected = selectedIds.contains(dinTableModel.id)
                        if (dinTableModel.isSelected != isNowSelected) {
                            Log.d("TableList", "fetchDienInTable -> Table ${dinTableModel.id} isSelected changed: ${dinTableModel.isSelected} -> $isNowSelected")
                        }
                        dinTableModel.copy(isSelected = isNowSelected)
                    }
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        tableModel = tableModelWithSelected
                    )
                    _state.emit(UiState.OnSuccessGetTable)
                    Log.d("TableList", "fetchDienInTable -> tableModel after merge: ${Gson().toJson(tableModelWithSelected)}")
                    // Only after a successful table load are the settings, payments and customer
                    // fetched, in that order.
                    fetchDineInSiteSettings()
                }

                ApiResult.Status.ERROR -> {
                    _state.emit(UiState.OnErrorCodeScan(result.message.toNonNullString()))
                    _uiState.value = _uiState.value.copy(isLoading = false)
                }

                else -> {}
            }
        }
    }

    /**
     * Third link, reached only from a successful settings load.
     */
    private fun fetchDineInPaymentMethods() {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true)
            val result = userManagementRepo.getDineInPaymentMethods()
            when (result.status) {
                ApiResult.Status.SUCCESS -> {
                    // The same success event is emitted by each link of the chain, so a collector
                    // sees it up to four times for one continue.
                    _state.emit(UiState.OnSuccessGetTable)
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        paymentMethods = result.data as List<DineInPaymentMethods>? ?: listOf()
                    )
                    // The app-wide list is cleared and refilled in place. If that list is null,
                    // both safe calls skip and nothing is mirrored.
                    MyApp.ourInstance.listOfDineInPayments?.clear()
                    MyApp.ourInstance.listOfDineInPayments?.addAll(result.data as List<DineInPaymentMethods>? ?: listOf())
                    fetchEposCustomer()
                }

                ApiResult.Status.ERROR -> {
                    _state.emit(UiState.OnErrorCodeScan(result.message.toNonNullString()))
                    _uiState.value = _uiState.value.copy(isLoading = false)
                }

                else -> {}
            }
        }
    }

    /**
     * Second link. Its success starts the payment-method load.
     */
    private fun fetchDineInSiteSettings() {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true)
            val result = userManagementRepo.getDineInSiteSetting()
            when (result.status) {
                ApiResult.Status.SUCCESS -> {
                    _state.emit(UiState.OnSuccessGetTable)
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        siteSettings = result.data as List<DineInSiteSettings>? ?: listOf()
                    )
                    MyApp.ourInstance.listOfDineInSettings?.clear()
                    MyApp.ourInstance.listOfDineInSettings?.addAll(result.data as List<DineInSiteSettings>? ?: listOf())
                    fetchDineInPaymentMethods()
                }

                ApiResult.Status.ERROR -> {
                    _state.emit(UiState.OnErrorCodeScan(result.message.toNonNullString()))
                    _uiState.value = _uiState.value.copy(isLoading = false)
                }

                else -> {}
            }
        }
    }

    /**
     * Last link of the chain. Nothing follows it.
     */
    private fun fetchEposCustomer() {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true)
            val result = userManagementRepo.getEposCustomer()
            when (result.status) {
                ApiResult.Status.SUCCESS -> {
                    _state.emit(UiState.OnSuccessGetTable)
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        customers = result.data as List<Customer>? ?: listOf()
                    )
                    // Keeps only the first customer; empty or null data sets `eposCustomer` to
                    // null.
                    MyApp.ourInstance.eposCustomer =
                        result.data?.let { it as ArrayList<Customer> }?.firstOrNull()
                }

                ApiResult.Status.ERROR -> {
                    _state.emit(UiState.OnErrorCodeScan(result.message.toNonNullString()))
                    _uiState.value = _uiState.value.copy(isLoading = false)
                }

                else -> {}
            }
        }
    }

    /**
     * Single-select by id. Exactly the table whose id matches becomes selected and every other is
     * cleared. If the id is not in `tableList`, all are cleared, yet `tableNumber` still takes
     * `model.number`.
     */
    private fun onTableChange(model: DienInTableModel) {
        Log.d("TableList", "onTableChange -> Selecting tableId=${model.id}")
        val updatedTableList = uiState.value.tableList.map {
            val isNowSelected = it.id == model.id
            if (it.isSelected != isNowSelected) {
                Log.d("TableList", "    Table ${it.id} isSelected changed: ${it.isSelected} -> $isNowSelected")
            }
            it.copy(isSelected = isNowSelected)
        }
        _uiState.value = _uiState.value.copy(
            tableList = updatedTableList,
            tableNumber = model.number
        )
        Log.d("TableList", "onTableChange -> tableList after change: ${Gson().toJson(_uiState.value.tableList)}")
    }


    fun onEvent(event: StateEvent) {
        when (event) {
            is StateEvent.OnSubmitClick -> {
                // A code of only spaces counts as empty, so the error event is sent without any
                // network call.
                if (uiState.value.code.trim().isEmpty()) {
                    viewModelScope.launch {
                        _state.emit(UiState.OnErrorCodeScan("Please enter code"))
                    }
                } else {
                    fetchDienInDetails()
                }
            }

            is StateEvent.OnCodeTextChange -> {
                _uiState.value = _uiState.value.copy(code = event.text)
            }

            is StateEvent.OnContinueReservation -> {
                fetchDienInTable()
            }

            is StateEvent.CovertFloorWiseTable -> {
                val tableModel = uiState.value.tableModel
                // `groupBy` keeps the order in which floor names first appear, so the first floor
                // is the floor of the first table in `tableModel`.
                val groupedByFloorName = tableModel.groupBy { it.floorName }

                var list = groupedByFloorName.map { (floorName, items) ->
                    FloorWiseTableModel(
                        floorName,
                        items
                    )
                }
                // Only the first floor starts selected. The line below relies on this; an empty
                // tableModel gives no floors and no tables.
                list = list.mapIndexed { index, item ->
                    Log.d("TableList", "CovertFloorWiseTable -> Floor '${item.floorName}' isSelected set to ${index == 0}")
                    item.copy(isSelected = index == 0)
                }

                // Retrieve previously selected table IDs
                val oldSelectedTableIds = uiState.value.tableList.filter { it.isSelected }.map { it.id }
                // Filter and update table list for the first floor
                val filteredTables = list.firstOrNull { it.isSelected == true }
                // Only tables whose `tableStatusId` is 1 are listed.
                var tableList = filteredTables?.tableList.orEmpty().filter { ite -> ite.tableStatusId == 1 }
                // Earlier selections survive by id. A selected table that is absent from the first
                // floor simply drops out.
                tableList = tableList.map { item ->
                    item.copy(isSelected = item.id in oldSelectedTableIds)
                }

                _uiState.value = _uiState.value.copy(
                    florList = list,
                    tableList = tableList
                )
            }

            is StateEvent.OnFloorChange -> {
                // Floors are matched by name. The tables shown come from the event's own model,
                // not from the copy stored in `florList`.
                val selectedFloor = event.model
                val updatedFlorList = uiState.value.florList.map {
                    it.copy(isSelected = it.floorName == selectedFloor.floorName)
                }
                // Only the first selected id carries over. If that table is not on the new floor,
                // no table ends up selected.
                val selectedTableId = uiState.value.tableList.firstOrNull { it.isSelected }?.id
                var tableList =
                    selectedFloor.tableList.filter { ite -> ite.tableStatusId == 1 }.map { item ->
                        val isNowSelected = item.id == selectedTableId
                        if (item.isSelected != isNowSelected) {
                            Log.d("TableList", "OnFloorChange -> Table ${item.id} isSelected changed: ${item.isSelected} -> $isNowSelected")
                        }
                        item.copy(isSelected = isNowSelected)
                    }
                _uiState.value = _uiState.value.copy(
                    florList = updatedFlorList,
                    tableList = tableList
                )
                Log.d("TableList", "OnFloorChange -> tableList after change: ${Gson().toJson(tableList)}")
            }

            is StateEvent.OnTableChange -> {
                onTableChange(event.table)
            }

            is StateEvent.AddGuest -> {
                // `totalGuest` is kept as a string and must parse as an integer, or `toInt`
                // throws. For example, "3" becomes "4".
                val current = uiState.value.totalGuest.toInt()
                _uiState.value = _uiState.value.copy(
                    totalGuest = (current + 1).toString()
                )
            }

            is StateEvent.RemoveGuest -> {
                val current = uiState.value.totalGuest.toInt()
                // The count never goes below 1: "2" becomes "1", and "1" stays "1".
                if (current > 1) {
                    _uiState.value = _uiState.value.copy(
                        totalGuest = (current - 1).toString()
                    )
                }
            }
        }
    }


}
