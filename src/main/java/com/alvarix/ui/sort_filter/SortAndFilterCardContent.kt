/*
 * Builds the bottom row of the sort and filter card: a reset text and an apply button, both of
 * which write into the given FilterHomeModel in place. Each action then passes that model to
 * onDialogDismiss before calling onDismiss, so the caller sees the updated fields before the card
 * closes. Reset writes fixed default values. Apply copies the caller's snapshot states into the
 * model: the sort index, the rating, the distance index and the filter ids.
 */
package com.alvarix.ui.sort_filter

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.alvarix.R
import com.alvarix.model.Category
import com.alvarix.model.FilterHomeModel
import com.alvarix.model.SortFilterType
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.theme.FredokaNormalFont
import com.alvarix.ui.theme.PrimaryColor

/** Bottom row of the sort and filter card with the reset and apply actions. */
@Composable
fun ColumnScope.SortAndFilterCardContent(
    modifier: Modifier,
    filterHomeModel: FilterHomeModel,
    onDialogDismiss: (FilterHomeModel) -> Unit,
    onDismiss: () -> Unit,
    listOfDistance: SnapshotStateList<Category>,
    arrayFilterId: SnapshotStateList<Int>,
    selectedFilterIndex: MutableIntState,
    rating: MutableFloatState,
    selectedDistanceIndex: MutableIntState,
    applyButtonContent: @Composable RowScope.() -> Unit,
) {
    // SpaceBetween puts reset at the start of the row and apply at the end, with the leftover
    // width between them.
    Row(
        modifier = modifier
            .align(Alignment.CenterHorizontally)
            .fillMaxWidth(1f)
            .padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 20.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CommonTextViewSize16(
            modifier = modifier.clickable {
                // Reset clears every sort and filter choice before closing.
                filterHomeModel.sortBy = SortFilterType.NONE
                filterHomeModel.rating = 0f
                // -1 is the same no-distance value that apply checks before it indexes
                // listOfDistance.
                filterHomeModel.maxDistanceIndex = -1
                // Reset assigns a new empty list, while apply clears the existing filterListId and
                // refills it.
                filterHomeModel.filterListId = ArrayList()
                filterHomeModel.isReset = true
                filterHomeModel.maxDistance = 0f
                // The model is handed over only after every field has been set, so the callback
                // never sees a partly reset model.
                onDialogDismiss(filterHomeModel)
                onDismiss()
            },
            text = stringResource(R.string.reset),
            fontWeight = FontWeight(400),
            color = PrimaryColor,
            fontFamily = FredokaNormalFont,
        )
        // After apply, the model's filter ids hold exactly the ids in arrayFilterId, and
        // maxDistanceIndex is kept so the same option can be highlighted again.
        Button(
            onClick = {
                filterHomeModel.isReset = true
                // Sort options are listed in this order.
                filterHomeModel.sortBy = when (selectedFilterIndex.intValue) {
                    // For example, index 2 gives CHEAPESTDELIVERY, while -1 or any index above 4
                    // falls through to NONE.
                    0 -> SortFilterType.POPULAR
                    1 -> SortFilterType.RATING
                    2 -> SortFilterType.CHEAPESTDELIVERY
                    3 -> SortFilterType.DISTANCE
                    4 -> SortFilterType.LOWESTORDER
                    else -> SortFilterType.NONE
                }
                filterHomeModel.rating = rating.floatValue
                // A distance title like "5 Mile" is read as its number.
                filterHomeModel.maxDistance = if (selectedDistanceIndex.intValue != -1) {
                    // "5 Mile" becomes "5 ", which parses to 5.0. A title that still isn't a
                    // number once "Mile" is removed makes toFloat throw NumberFormatException.
                    listOfDistance[selectedDistanceIndex.intValue].title.replace("Mile", "").toFloat()
                } else {
                    // With no distance chosen, maxDistance is 0f, the same value that reset
                    // writes.
                    0f
                }
                filterHomeModel.maxDistanceIndex = selectedDistanceIndex.intValue
                filterHomeModel.filterListId.clear()
                filterHomeModel.filterListId.addAll(arrayFilterId)
                onDialogDismiss(filterHomeModel)
                onDismiss()
            },
            modifier = modifier
                .padding(1.dp)
                .padding(vertical = 12.dp)
                .background(PrimaryColor, RoundedCornerShape(40)),
            content = applyButtonContent,
        )
    }
}
