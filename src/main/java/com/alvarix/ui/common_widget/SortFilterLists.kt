package com.alvarix.ui.common_widget

import com.alvarix.model.Category
import com.alvarix.model.Filter
import com.alvarix.model.SortFilterType
import com.alvarix.utils.FILTER_DELIVERY_LOW_HIGH
import com.alvarix.utils.FILTER_DISTANCE_LOW_HIGH
import com.alvarix.utils.FILTER_MIN_ORDER_LOW_HIGH
import com.alvarix.utils.FILTER_POPULAR
import com.alvarix.utils.FILTER_RATING_HIGH_LOW

// Sort options in the order SortAndFilterCardContent maps to SortFilterType (0 popular .. 4 lowest order).
val sortItemList = listOf(
    Filter(SortFilterType.POPULAR.value, FILTER_POPULAR, null),
    Filter(SortFilterType.RATING.value, FILTER_RATING_HIGH_LOW, null),
    Filter(SortFilterType.CHEAPESTDELIVERY.value, FILTER_DELIVERY_LOW_HIGH, null),
    Filter(SortFilterType.DISTANCE.value, FILTER_DISTANCE_LOW_HIGH, null),
    Filter(SortFilterType.LOWESTORDER.value, FILTER_MIN_ORDER_LOW_HIGH, null),
)

// Filter ids as SortFilterAction reads them: 0 free delivery, 5-7 dietary ids, 8 open now.
val filters = listOf(
    Category(0, "Free delivery"),
    Category(5, "Vegetarian"),
    Category(6, "Vegan"),
    Category(7, "Halal"),
    Category(8, "Open now"),
)

val distance = listOf(Category(1, "1 Mile"), Category(3, "3 Mile"), Category(5, "5 Mile"), Category(10, "10 Mile"))
