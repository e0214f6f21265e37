/*
 * Unit-tests SortFilterAction on a bare HomePageViewModel, with no screen involved. Each test
 * builds two restaurants, a near one (id 3) and a far one (id 4), wraps them in Compose state
 * holders for the action, invokes it, and reads the ids of viewModel.listOfRestaurants in order.
 */
package com.alvarix.home

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import com.alvarix.model.FilterHomeModel
import com.alvarix.model.Restaurant
import com.alvarix.model.SortFilterType
import com.alvarix.ui.home.HomePageViewModel
import com.alvarix.ui.home.SortFilterAction
import com.alvarix.utils.FILTER_DISTANCE_HIGH_LOW
import com.alvarix.utils.FILTER_DISTANCE_LOW_HIGH
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SortFilterActionTest {
    @Test
    fun anAppliedSortReordersTheNearbyListOnceAndTheDistanceLimitDropsFarRestaurants() {
        val near = Restaurant(id = 3, minimum_order = 10f, distance = 0.05f)
        // Far has the lower minimum order (5 against 10), so the lowest-order sort must put id 4
        // first, against the distance order.
        val far = Restaurant(id = 4, minimum_order = 5f, distance = 8.17f)
        val viewModel = HomePageViewModel().apply { setAllRestaurants(listOf(near, far)) }
        val action = SortFilterAction(viewModel, mutableStateListOf(near, far), mutableStateOf(null), mutableStateOf(false))

        action(FilterHomeModel(sortBy = SortFilterType.LOWESTORDER, isReset = true))
        assertEquals(listOf(4, 3), viewModel.listOfRestaurants.map { it.id })

        // With a limit of 5, far at 8.17 is dropped and near at 0.05 stays, leaving only id 3.
        action(FilterHomeModel(sortBy = SortFilterType.LOWESTORDER, isReset = true, maxDistance = 5f, maxDistanceIndex = 2))
        assertEquals(listOf(3), viewModel.listOfRestaurants.map { it.id })
    }

    @Test
    fun theDistanceSortsPutTheFarthestOrTheNearestFirstAsNamed() {
        val near = Restaurant(id = 3, distance = 0.05f)
        val far = Restaurant(id = 4, distance = 8.17f)
        // setAllRestaurants is not called here, so the asserted order comes only from the list
        // given to the action.
        val viewModel = HomePageViewModel()
        val action = SortFilterAction(viewModel, mutableStateListOf(near, far), mutableStateOf(null), mutableStateOf(false))

        // High-to-low puts 8.17 before 0.05, giving ids 4 then 3; low-to-high below reverses them.
        action(FILTER_DISTANCE_HIGH_LOW)
        assertEquals(listOf(4, 3), viewModel.listOfRestaurants.map { it.id })

        action(FILTER_DISTANCE_LOW_HIGH)
        assertEquals(listOf(3, 4), viewModel.listOfRestaurants.map { it.id })
    }
}
