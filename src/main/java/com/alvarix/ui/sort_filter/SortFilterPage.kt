/*
 * Draws a sort-and-filter bottom sheet in Jetpack Compose and the pill-shaped controls used inside
 * it. FilterCategory keeps its own toggled selection. FilterList and MaxDistance take their
 * selection from the caller and only report clicks through their callback. SortAndFilter owns the
 * sheet state: it refills the sort, filter and distance lists from the shared lists on each
 * recomposition, seeds the chosen indexes and filter ids from the given FilterHomeModel once, and
 * hands all of it to SortFilterPageSortAndFilterLambda inside a card. Nothing is shown unless
 * isBottomSheetVisible is true.
 */
package com.alvarix.ui.sort_filter

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlin.jvm.functions.Function3
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.RowScope
import com.alvarix.R
import com.alvarix.model.Category
import com.alvarix.model.Filter
import com.alvarix.model.FilterHomeModel
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CustomModalBottomSheet
import com.alvarix.ui.common_widget.distance
import com.alvarix.ui.common_widget.filters
import com.alvarix.ui.common_widget.sortItemList
import com.alvarix.ui.theme.black
import com.alvarix.ui.theme.e1e1e1
import com.alvarix.ui.theme.GilroyMediumBoldFont
import com.alvarix.ui.theme.GilroyNormalFont
import com.alvarix.ui.theme.grey
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.tranparent
import com.alvarix.ui.theme.transparent_primary
import com.alvarix.ui.theme.white
import com.alvarix.utils.FILTER_NONE
import kotlin.jvm.internal.Ref

// Shared composable lambdas of the page, each created once with a fixed key and not tracked.
object ComposableSingletonsSortFilterPageKt {
    /**
     * Each value is a lambda with a receiver scope, so it can be passed directly wherever a
     * LazyItemScope or RowScope content block is expected.
     */
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = { filtersHeader() }
    internal val lambda_2: @Composable LazyItemScope.() -> Unit = { ratingsHeader() }
    internal val lambda_3: @Composable RowScope.() -> Unit = { applyFiltersButtonText() }
}

/**
 * Draws one category as a rounded chip whose colours follow a local clicked flag; each click flips
 * the flag and then calls onItemClick with the category. The flag is remembered once, so a later
 * change of isSelected from the caller does not reset it, and the chip reflects only its own taps
 * after first composition.
 */
@Composable
fun FilterCategory(
    itemViewState: Category,
    modifier: Modifier = Modifier,
    isSelected: Boolean = false,
    fixGrid: Boolean = false,
    onItemClick: (Category) -> Unit = {},
) {
    // Local selection state, seeded from isSelected and toggled on click
    var clicked by remember { mutableStateOf(isSelected) }
    // A selected chip uses a transparent_primary fill with a PrimaryColor border and text; an
    // unselected chip uses white, grey and black.
    val backgroundColor = if (clicked) transparent_primary else white
    val borderColor = if (clicked) PrimaryColor else grey
    val textColor = if (clicked) PrimaryColor else black
    // With indication = null in the clickable calls below, taps give no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    Box(modifier = Modifier.padding(horizontal = 4.dp, vertical = 4.dp)) {
        // With fixGrid the chip is capped at 30% of the available width, e.g. 96 dp in a 320 dp
        // space; otherwise it wraps its text. The two branches differ only in that step. clip
        // comes before background, so the fill is rounded.
        val textModifier = if (fixGrid) {
            modifier
                .clip(RoundedCornerShape(40.dp))
                .fillMaxWidth(0.3f)
                .background(backgroundColor)
                .border(BorderStroke(1.dp, borderColor), RoundedCornerShape(40.dp))
                .padding(horizontal = 8.dp, vertical = 8.dp)
                .clickable(interactionSource = interactionSource, indication = null) {
                    // The flag flips before the callback, so the colours change even if the caller
                    // ignores the click.
                    clicked = !clicked
                    onItemClick(itemViewState)
                }
        } else {
            modifier
                .clip(RoundedCornerShape(40.dp))
                .background(backgroundColor)
                .border(BorderStroke(1.dp, borderColor), RoundedCornerShape(40.dp))
                .padding(horizontal = 8.dp, vertical = 8.dp)
                .clickable(interactionSource = interactionSource, indication = null) {
                    clicked = !clicked
                    onItemClick(itemViewState)
                }
        }
        // The built modifier is the text's own modifier, so the text itself is the chip and its
        // tap target.
        CommonTextViewSize14(
            textModifier,
            itemViewState.title,
            fontSize = 12.sp,
            color = textColor,
            fontFamily = GilroyMediumBoldFont,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Draws one sort option as a full-width rounded row: an optional icon, the name, and a tick at the
 * end when isSelected. Selection is controlled by the caller; a tap only calls onItemClick, so the
 * row's look changes only once the caller passes a new isSelected.
 */
@Composable
fun FilterList(
    itemViewState: Filter,
    modifier: Modifier = Modifier,
    isSelected: Boolean,
    onItemClick: (Filter) -> Unit,
) {
    val backgroundColor = if (isSelected) transparent_primary else white
    val borderColor = if (isSelected) PrimaryColor else grey
    val interactionSource = remember { MutableInteractionSource() }
    // Padding comes before clip and background, so its 20 dp and 6 dp act as outer margins, and
    // the tappable pill lies inside them.
    Box(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 20.dp, vertical = 6.dp)
            .clip(RoundedCornerShape(40.dp))
            .background(backgroundColor)
            .border(BorderStroke(1.dp, borderColor), RoundedCornerShape(40.dp))
            .clickable(interactionSource = interactionSource, indication = null) {
                onItemClick(itemViewState)
            },
    ) {
        // This box reuses the caller's modifier, as do the image and text below, so whatever it
        // carries is applied at each of those levels too.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .padding(start = 0.dp, top = 2.dp, end = 20.dp, bottom = 2.dp)
                .clip(RoundedCornerShape(40.dp)),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The !! runs only after the null check, so options without an image show their
                // name alone.
                if (itemViewState.image != null) {
                    Image(
                        painter = painterResource(itemViewState.image!!),
                        contentDescription = null,
                        modifier = modifier
                            .size(18.dp)
                            .padding(start = 4.dp),
                    )
                }
                CommonTextViewSize14(
                    modifier.padding(4.dp),
                    itemViewState.filterName,
                    fontSize = 14.sp,
                    color = black,
                    fontFamily = GilroyMediumBoldFont,
                    textAlign = TextAlign.Center,
                )
            }
            // Box alignment at CenterEnd lays the tick over the end of the Row instead of taking
            // space in it; Color.Unspecified keeps the drawable's own colours.
            if (isSelected) {
                Icon(
                    painter = painterResource(R.drawable.icon_tick),
                    contentDescription = null,
                    modifier = Modifier
                        .size(16.dp)
                        .align(Alignment.CenterEnd),
                    tint = Color.Unspecified,
                )
            }
        }
    }
}

/**
 * Draws one distance choice as a small chip controlled by isSelected. fromNotification only greys
 * out an unselected chip; it does not block clicks, so onItemClick still fires.
 */
@Composable
fun MaxDistance(
    itemViewState: Category,
    modifier: Modifier = Modifier,
    isSelected: Boolean,
    fromNotification: Boolean = false,
    onItemClick: (Category) -> Unit,
) {
    // Selection wins over fromNotification: isSelected = true with fromNotification = true still
    // gives transparent_primary, PrimaryColor and PrimaryColor.
    val backgroundColor = if (isSelected) transparent_primary else if (fromNotification) e1e1e1 else white
    val borderColor = if (isSelected) PrimaryColor else if (fromNotification) e1e1e1 else grey
    val textColor = if (isSelected) PrimaryColor else if (fromNotification) grey else black
    val interactionSource = remember { MutableInteractionSource() }
    Box(modifier = Modifier.padding(horizontal = 4.dp)) {
        // defaultMinSize comes after the 10 dp side padding, so a chip with a short label is at
        // least 50 + 10 + 10 = 70 dp wide.
        CommonTextViewSize14(
            modifier
                .clip(RoundedCornerShape(40.dp))
                .background(backgroundColor)
                .border(BorderStroke(1.dp, borderColor), RoundedCornerShape(40.dp))
                .padding(horizontal = 10.dp, vertical = 4.dp)
                .defaultMinSize(minWidth = 50.dp)
                .clickable(interactionSource = interactionSource, indication = null) {
                    onItemClick(itemViewState)
                },
            itemViewState.title,
            fontSize = 12.sp,
            fontWeight = FontWeight(500),
            color = textColor,
            fontFamily = GilroyNormalFont,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Hosts the sort-and-filter sheet and owns its state. Most values are remembered, so they survive
 * recomposition but are seeded from filterHomeModel only on first composition; a different
 * filterHomeModel passed later does not reseed them. onDialogDismiss and onDismiss are both handed
 * to the content lambda.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SortAndFilter(
    modifier: Modifier = Modifier,
    isBottomSheetVisible: Boolean = false,
    sheetState: SheetState,
    filterHomeModel: FilterHomeModel = FilterHomeModel(),
    onDismiss: () -> Unit,
    onDialogDismiss: (FilterHomeModel) -> Unit,
) {
    // A plain local reset to FILTER_NONE on every recomposition; the content receives it only as a
    // copy inside a fresh Ref.IntRef.
    var currentFilter = FILTER_NONE
    val listOfSortItems = remember {
        mutableStateListOf<Filter>()
    }
    // The remembered list is cleared and refilled from sortItemList on every recomposition, so it
    // mirrors that list and keeps no edits between recompositions. listOfFilters and
    // listOfDistance below follow the same pattern.
    listOfSortItems.clear()
    listOfSortItems.addAll(sortItemList)
    // -1 stands for no distance chosen, as the selectedDistance check below shows.
    val selectedDistanceIndex = remember {
        mutableIntStateOf(filterHomeModel.maxDistanceIndex)
    }
    // The chosen filter ids are seeded from filterHomeModel.filterListId only the first time,
    // not on every recomposition.
    val arrayFilterId = remember {
        mutableStateListOf<Int>().apply { addAll(filterHomeModel.filterListId) }
    }
    // The rating always starts at 0.0; it is not read from filterHomeModel.
    val rating = remember {
        mutableFloatStateOf(0.0f)
    }
    val selectedFilterIndex = remember {
        mutableIntStateOf(filterHomeModel.sortBy.index)
    }
    val listOfFilters = remember {
        mutableStateListOf<Category>()
    }
    listOfFilters.clear()
    listOfFilters.addAll(filters)
    val listOfDistance = remember {
        mutableStateListOf<Category>()
    }
    listOfDistance.clear()
    listOfDistance.addAll(distance)
    // -1 means no sort option and gives an empty Filter(). Any other index is looked up in
    // listOfSortItems, which is filled just above, so it must be valid for sortItemList; e.g.
    // sortBy.index = 2 needs at least three items. Only the first composition evaluates this.
    val selectedFilter = remember {
        mutableStateOf(
            if (filterHomeModel.sortBy.index != -1) {
                listOfSortItems[filterHomeModel.sortBy.index]
            } else {
                Filter()
            },
        )
    }
    // Same scheme for distance: -1 gives an empty Category(), and any other index is taken from
    // listOfDistance, which is filled above.
    val selectedDistance = remember {
        mutableStateOf(
            if (filterHomeModel.maxDistanceIndex != -1) {
                listOfDistance[filterHomeModel.maxDistanceIndex]
            } else {
                Category()
            },
        )
    }
    // When the sheet is hidden, nothing below is composed, but the remembered state above is kept
    // because it belongs to SortAndFilter, not to the sheet.
    if (isBottomSheetVisible) {
        // With no drag handle and a transparent container, the Card below supplies the visible
        // background and elevation.
        CustomModalBottomSheet(
            onDismiss = onDismiss,
            sheetState = sheetState,
            containerColor = tranparent,
            modifier = modifier,
            dragHandle = null,
        ) {
            Card(
                modifier = modifier.navigationBarsPadding(),
                elevation = CardDefaults.cardElevation(defaultElevation = 10.dp),
            ) {
                // The call returns the card's content lambda, which (this) invokes at once with
                // the card's ColumnScope. The remembered state objects are passed rather than
                // their values, so changes made through them stay in this composable's remembered
                // state.
                SortFilterPageSortAndFilterLambda(
                    modifier,
                    onDismiss,
                    listOfSortItems,
                    selectedFilterIndex,
                    Ref.IntRef().also { it.element = currentFilter },
                    selectedFilter,
                    listOfFilters,
                    filterHomeModel,
                    arrayFilterId,
                    rating,
                    listOfDistance,
                    selectedDistanceIndex,
                    selectedDistance,
                    onDialogDismiss,
                )(this)
            }
        }
    }
}
