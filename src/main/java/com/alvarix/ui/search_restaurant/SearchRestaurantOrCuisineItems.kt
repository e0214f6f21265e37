/*
 * Filters a list of restaurant and cuisine entries by the current search text, then draws one
 * SearchedItem per match or an empty-state illustration with two messages. Both the list and the
 * search text are snapshot state read during composition, so a change to either recomposes the
 * result. The empty state takes its height from the enclosing column's remaining space.
 */
package com.alvarix.ui.search_restaurant

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.model.RestaurantNCuisineModel
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.utils.MyPreferences

/**
 * The same modifier instance is reused as the base for every child in the empty state.
 */
class SearchRestaurantOrCuisineItems(
    private val listOfItems: SnapshotStateList<RestaurantNCuisineModel>,
    private val thisColumn : ColumnScope,
    private val modifier : Modifier,
    private val cuisineSearch: MutableState<String>,
    private val navController: NavController?,
    private val myPreferences: MyPreferences
    ) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {

        // Names match the search text ignoring spaces and case
        val searchedItemList = if (cuisineSearch.value.trim().isNotEmpty()) {
            // A fresh list is built on each composition, so matches keep the order of listOfItems.
            kotlin.collections.ArrayList<RestaurantNCuisineModel>().apply {
                listOfItems.forEach { item ->
                    if (item.name.toNonNullString().trim().replace(" ","").contains(cuisineSearch.value.trim().replace(" ",""), ignoreCase = true)) {
                        add(item)
                    }
                }
            }
        } else {
            // With no search text, the original list is shown unfiltered.
            listOfItems
        }

        // The empty state appears both when listOfItems itself is empty and when nothing matches.
        if(searchedItemList.isNotEmpty()) {
            // Each item gets its own click handler built from navController and myPreferences.
            searchedItemList.forEach { item ->
                    SearchedItem(item = item, onItemClick = recentSearchSelect(navController, myPreferences))
            }
        }else{
            // The weight comes from thisColumn's scope, so this Box only works placed directly
            // inside that column.
            Box(
                modifier = with(thisColumn) { modifier.weight(1f) },
                contentAlignment = Alignment.Center,
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The two images overlap in this Box, with the second pinned to the bottom
                    // centre of the 200dp shape.
                    Box(modifier = modifier.wrapContentSize(Alignment.TopCenter)){
                        Image(
                            painter = painterResource(R.drawable.ic_shape),
                            contentDescription = null,
                            modifier = modifier.size(200.dp)
                        )
                        Image(
                            painter = painterResource(R.drawable.ic_empty_restaurant),
                            contentDescription = null,
                            modifier = modifier.align(Alignment.BottomCenter)
                        )
                    }
                    // The top padding separates the heading from the illustration above.
                    CommonTextViewSize16(
                        modifier = modifier
                            .fillMaxWidth(1f)
                            .padding(
                                top = 50.dp,
                            ),
                        text = "Oops! nothing found",
                        fontSize = 18.sp,
                        fontWeight = FontWeight(500),
                        fontFamily = GilroySemiFont,
                        textAlign = TextAlign.Center
                    )
                    // The half alpha makes this hint look secondary to the heading.
                    CommonTextViewSize16(
                        modifier = modifier
                            .alpha(0.5f)
                            .padding(10.dp),
                        text = "Try another search or explore our featured options.",
                        fontSize = 18.sp,
                        fontWeight = FontWeight(500),
                        fontFamily = GilroySemiFont,
                        textAlign = TextAlign.Center
                    )
                }
            }


        }
    }
}
