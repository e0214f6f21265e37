/*
 * Builds the sort-and-filter panel as a column: a header with a back button, a scrolling list of
 * option sections that takes the height left over, a bottom card, and a spacer for the navigation
 * bar. The constructor holds the state holders and callbacks. invoke passes the same instances
 * both to the list sections and to the bottom card, so the card receives the sort index, filter
 * ids, rating and distance state that the sections work on. onDismiss goes to both the header's
 * back action and the card, and onDialogDismiss, which takes a FilterHomeModel, goes only to the
 * card.
 */
package com.alvarix.ui.sort_filter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.model.Category
import com.alvarix.model.Filter
import com.alvarix.model.FilterHomeModel
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.theme.FredokaRegularFont
import com.alvarix.ui.theme.white
import kotlin.jvm.internal.Ref

/**
 * Content of the sort and filter card: header, scrollable options list and bottom card.
 */
internal class SortFilterPageSortAndFilterLambda(
    private val modifier: Modifier,
    private val onDismiss: () -> Unit,
    private val listOfSortItems: SnapshotStateList<Filter>,
    private val selectedFilterIndexState: MutableIntState,
    private val currentFilter: Ref.IntRef,
    private val selectedFilterState: MutableState<Filter>,
    private val listOfFilters: SnapshotStateList<Category>,
    private val filterHomeModel: FilterHomeModel,
    private val arrayFilterId: SnapshotStateList<Int>,
    private val ratingState: MutableFloatState,
    private val listOfDistance: SnapshotStateList<Category>,
    private val selectedDistanceIndexState: MutableIntState,
    private val selectedDistanceState: MutableState<Category>,
    private val onDialogDismiss: (FilterHomeModel) -> Unit) {

	/**
	 * Runs as a composable with the card's column scope and rebuilds the whole layout from the
	 * current values of the held state on each recomposition.
	 */
	@Composable
	operator fun invoke(
        cardScope: ColumnScope) {
        // One arrangement and one alignment are shared by the outer Column and the LazyColumn, so
        // both lay out children top-down from the start edge.
        val arrangement = Arrangement.Top
        val horizontalAlignment = Alignment.Start
        Column(
            modifier = modifier.background(white, RectangleShape),
            verticalArrangement = arrangement,
            horizontalAlignment = horizontalAlignment) {
			// remember keyed on onDismiss keeps the same back-click lambda across recompositions
			// and creates a new one only when onDismiss changes.
			HeaderViewWithCenterTitleAndBack(
                modifier = modifier.padding(horizontal = 10.dp),
			    title = stringResource(R.string.sort_and_filter),
			    textAlign = TextAlign.Center,
			    showBackButton = true,
			    showDivider = false,
			    onBackClick = remember(onDismiss) { { onDismiss() } },
			    fontSize = 24.sp,
			    fontWeight = FontWeight(800),
			    fontFamily = FredokaRegularFont
			)
			// weight(1f, fill = true) gives the list all the height not taken by the header, card
			// and spacer, so the card stays at the bottom while the list scrolls.
			LazyColumn(
			    modifier = modifier.weight(1f, fill = true),
			    verticalArrangement = arrangement,
			    horizontalAlignment = horizontalAlignment,
			) {
			    // Each entry in the list calls a section object with the lambda's own receiver.
			    // The distance list and its index and selection states are passed alongside the
			    // list rather than inside it.
			    sortAndFilterLazyColumnContent(
			        modifier,
			        listOf(
			            { SortByItem(listOfSortItems, selectedFilterIndexState, currentFilter, selectedFilterState)(this) },
			            { SortAndFilterDivider2(modifier)(this) },
			            ComposableSingletonsSortFilterPageKt.lambda_1,
			            { SortAndFilterFlowRowItem(modifier, listOfFilters, filterHomeModel, arrayFilterId)(this) },
			            { SortAndFilterDivider4(modifier)(this) },
			            ComposableSingletonsSortFilterPageKt.lambda_2,
			            { SortAndFilterRating(modifier, filterHomeModel, ratingState)(this) },
			            { SortAndFilterDivider6(modifier)(this) },
			            { SortAndFilterMaxDistanceTitle(modifier)(this) },
			        ),
			        listOfDistance,
			        selectedDistanceIndexState,
			        selectedDistanceState
			    )
			}
			// All four corner radii are 0 dp, so the card has square corners, and the 10 dp
			// elevation sets it apart from the list above it.
			Card(
			    shape = RoundedCornerShape(0.dp, 0.dp, 0.dp, 0.dp),
			    colors = CardDefaults.cardColors(containerColor = white),
			    elevation = CardDefaults.cardElevation(defaultElevation = 10.dp)
			) {
			    // Gets the same state instances the list sections receive, plus both dismiss
			    // callbacks.
			    SortAndFilterCardContent(
			        modifier,
			        filterHomeModel,
			        onDialogDismiss,
			        onDismiss,
			        listOfDistance,
			        arrayFilterId,
			        selectedFilterIndexState,
			        ratingState,
			        selectedDistanceIndexState,
			        ComposableSingletonsSortFilterPageKt.lambda_3
			    )
			}
			// Keeps the content clear of the navigation bar
			Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
		}
	}

}
