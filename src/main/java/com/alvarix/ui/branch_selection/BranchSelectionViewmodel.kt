/*
 * Keeps the branch-selection screen's state: a Compose state seeded with a fixed branch list, and
 * a LiveData carrying a restaurant-detail request's result. fetchRestaurantDetailApi first marks
 * that LiveData as loading, then stores the repository's answer.
 */
package com.alvarix.ui.branch_selection

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvarix.data.ApiResult
import com.alvarix.data.repo.UserManagementRepo
import com.alvarix.model.Branch
import com.alvarix.model.state.BranchState
import kotlinx.coroutines.launch

@HiltViewModel
class BranchSelectionViewmodel @Inject constructor(
    private val userManagementRepo: UserManagementRepo

) : ViewModel() {

    private val _uiState = mutableStateOf(BranchState())
    /**
     * uiEvent is the very same MutableState as _uiState, so readers see writes made through either
     * name.
     */
    val uiEvent = _uiState

    /**
     * This block must stay below _uiState and uiEvent, because Kotlin runs initializers in
     * declaration order and both would still be unset here otherwise.
     */
    init {
        uiEvent.value = uiEvent.value.copy(listOfBranches = getBranches())
    }
    private val _fetchRestaurantDetail = MutableLiveData<ApiResult?>()
    val fetchRestaurantDetail: LiveData<ApiResult?> =
        _fetchRestaurantDetail

    fun fetchRestaurantDetailApi(
        restaurantsId: String,
        customer_id: String?,
        latitude: String,
        longitude: String,
    ) {
        ApiResult.setLoading(_fetchRestaurantDetail)
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so assigning value directly is allowed
            // here. The result replaces the value set by setLoading.
            _fetchRestaurantDetail.value =
                userManagementRepo.fetchRestaurantDetailApi(
                    restaurantsId,
                    customer_id,
                    latitude,
                    longitude,
                )
        }
    }

    /**
     * Builds a new two-entry list on each call, so listOfBranches starts with exactly these two
     * branches.
     */
    fun getBranches(): ArrayList<Branch> {
        val branchArraylist = arrayListOf<Branch>()
        branchArraylist.add(Branch("3", "Birmingham", "Marlo’s"))
        branchArraylist.add(Branch("3", "Walsall", "Marlo’s"))
        return branchArraylist
    }
}
