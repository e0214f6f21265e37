/*
 * Shows the logged-in user's notifications on a screen with a header and a back button. On first
 * composition it asks the base view model for notifications when a user is stored, and otherwise
 * sets the empty-view flag. The result comes back through observed LiveData. While the callApi
 * flag is set, each recomposition checks the result's status and copies the data into a state list
 * on success. The notifications, filter titles and distance selection state are passed to
 * NotificationListLazyContent, and a loading component is emitted while callApi is set.
 */
package com.alvarix.ui.notification

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.base.BaseViewModel
import com.alvarix.base.MyApp
import com.alvarix.model.Category
import com.alvarix.model.NotificationModel
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.LoadingUiComponent
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.sort_filter.MaxDistance
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.white
import com.google.gson.Gson
import com.alvarix.data.ApiResult.Status
import java.util.ArrayList

@Composable
fun NotificationListScreen(
    modifier: Modifier = Modifier,
    navController: NavController,
    baseViewModel: BaseViewModel = hiltViewModel()
) {
    // The filter list is refilled on every recomposition
    val listOfFilters = remember {
        mutableStateListOf<Category>()
    }.also { categoryList ->
        categoryList.clear()
        // Clearing first keeps the list at the six entries from getNotificationFilter rather than
        // letting it grow by six on each pass.
        categoryList.addAll(getNotificationFilter())
    }

    // Starts at 0, the position of "All" in getNotificationFilter, which matches the initial title
    // below.
    val selectedDistanceIndex = remember { mutableIntStateOf(0) }

    val selectedDistanceTitle = remember { mutableStateOf("All") }
    var showEmptyView by remember { mutableStateOf(false) }


    val listOfNotifications = remember {
        mutableStateListOf<NotificationModel>()
    }
    // This is null until the view model's LiveData emits, and each emission recomposes the screen.
    val categoryList = baseViewModel.systemNotifications.observeAsState().value
    var callApi by remember { mutableStateOf(false) }

    // Keyed on Unit, so it runs once when the screen enters composition and not on later
    // recompositions.
    LaunchedEffect(Unit) {
        if (MyApp.ourInstance.myPreferences.getLoggedInUser() != null) {
            baseViewModel.callSystemNotifications(
                MyApp.ourInstance.myPreferences.getLoggedInUser()?.id.toString()
            )
            // The status handling below reacts to the observed result only after this flag is set.
            callApi = true
        } else {
            // With no stored user no request is made and callApi stays false, so no loader is
            // shown.
            showEmptyView = true
        }
    }

    if (callApi) {
        when (categoryList?.status) {
            // Null covers the time before the LiveData has emitted, and the loader stays up
            // meanwhile.
            Status.LOADING, null -> {
            }

            Status.SUCCESS -> {
                // Clearing the flag ends the status handling and removes the loader, so later
                // recompositions do not copy the same data again and later emissions are ignored.
                callApi = false
                listOfNotifications.clear()
                (categoryList?.data as ArrayList<NotificationModel>?)?.let { listOfNotifications.addAll(it) }
                // The empty view is also chosen when a successful response carries null or no
                // data.
                showEmptyView = listOfNotifications.isEmpty()
                Log.e("TAG", "NotificationListScreen: ${Gson().toJson(categoryList?.data as ArrayList<*>?)}}")

            }

            Status.ERROR -> {
                callApi = false
                // An error keeps anything already in the list and asks for the empty view only if
                // nothing was loaded.
                showEmptyView = listOfNotifications.isEmpty()
            }
        }
    }


    Scaffold(
        topBar = {
            Box(
                modifier
                    .background(white)
                    .padding(horizontal = 16.dp)
            ) {
                HeaderViewWithCenterTitleAndBack(
                    modifier.padding(horizontal = 8.dp),
                    title = stringResource(R.string.notifications),
                    textAlign = TextAlign.Start,
                    onBackClick = {
                        navController.popBackStack()
                    }
                )
            }
        },
        containerColor = offWhite
    ) { innerPadding ->
        Column(
            modifier
                .padding(innerPadding)
                .fillMaxSize()
                .padding(top = 20.dp)
                .padding(horizontal = 20.dp)
        ) {
            // A new state list of filter titles is built from listOfFilters on every
            // recomposition.
            LazyColumn(
                content = NotificationListLazyContent(
                    listOfNotifications, modifier, listOfFilters.map { it.title }.toMutableStateList(),
                    selectedDistanceIndex, selectedDistanceTitle, navController
                )
            )

        }
    }


    // Stays visible from the LaunchedEffect request until a SUCCESS or ERROR status clears
    // callApi.
    if (callApi) {
        LoadingUiComponent()
    }
}

// The filter chips: "All", then the notification titles the list is filtered by.
fun getNotificationFilter(): List<Category> =
    listOf("All", "Order placed", "Order accepted", "Order delivered", "Order failed", "Reservation").map { Category(title = it) }
