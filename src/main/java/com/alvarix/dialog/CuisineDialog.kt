/*
 * Shows a two-column grid of cuisines fetched once through GetCuisine. The user can toggle up to
 * five of them, and on confirm the chosen names and ids are handed back as comma-separated
 * strings. Selection state lives in the isSelected flag of each entry in list and in the lists
 * selectedItems and selectedIndex, which the click handler keeps in step. CuisinesList only draws
 * one tile and reports clicks, while the dialog owns all state.
 */
package com.alvarix.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.alvarix.AppResources
import com.alvarix.base.BaseViewModel
import com.alvarix.model.Cuisine
import com.alvarix.ui.become_partner.GetCuisine
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.offWhite
import com.alvarix.utils.showCustomToast

@Composable
fun CuisineDialog(
    modifier: Modifier = Modifier,
    baseViewModel: BaseViewModel,
    onSelectClick: (selectItems:String, selectedIds:String) -> Unit,
) {
    // Holds the ids of the selected cuisines, not grid positions, in the same order as
    // selectedItems.
    val selectedIndex =  remember {
        mutableStateListOf<Int>()
    }
    // True on first composition so that GetCuisine is composed. The callback sets it to false even
    // when status fails, so an empty list is never fetched again.
    var apiCall by remember { mutableStateOf(true) }
    val selectedItems = remember {
        mutableStateListOf<String>()
    }
    val list = remember {
        mutableStateListOf<Cuisine>()
    }

    val context = LocalContext.current

    if (apiCall) {
        GetCuisine(baseViewModel) { status, listCuisine ->
            if (status) {
                list.clear()
                // A null result leaves the grid empty rather than failing.
                list.addAll(listCuisine ?: mutableListOf())
            }
            apiCall = false // API call is complete
        }
    }

    Column(
        modifier = modifier
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        CommonTextViewSize16(
            text = "Maximum 5",
            modifier = modifier
                .fillMaxWidth(),
            color = mateBlack.copy(0.5f)
        )

        // weight(1f) gives the grid the height left between the header text and the button. The
        // caller's modifier is applied here as well as on the header.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2), // Set the number of columns in the grid
            modifier = modifier
                .weight(1f)
                .padding(top = 8.dp, bottom = 16.dp), // Add some padding
        ) {
            // Changing isSelected on the object in place would not notify the state list.
            // Replacing list[index] with a copy is what makes the tile recompose with its new
            // colours.
            items(list.size) { index ->
                CuisinesList(
                    cuisine = list[index],
                    onItemClick = { cuisine ->
                        if (cuisine.isSelected == true) {
                            // If the item is selected, deselect it
                            list[index] = list[index].copy(isSelected = false)
                            // The five-item limit is checked on selectedItems.size, so removals
                            // from both lists must match.
                            selectedItems.remove(cuisine.cuisine_name)
                            selectedIndex.remove(cuisine.id)
                        } else if (selectedItems.size < 5) {
                            // If the limit is not reached, select the item
                            list[index] = list[index].copy(isSelected = true)
                            // A cuisine with a null name throws here when selected, even though
                            // its tile shows it through toNonNullString.
                            selectedItems.add(cuisine.cuisine_name!!)
                            selectedIndex.add(cuisine.id)
                        } else {
                            // Limit reached, show a message
                            context.showCustomToast("Maximum of 5 cuisines selected")
                        }
                    }
                )
            }
        }


        // List toString gives "[Thai, Indian]", and stripping the brackets yields "Thai, Indian".
        // Ids [3, 7] become "3, 7", and an empty selection sends two empty strings.
        AppThemeButton(
            onClick = {
                onSelectClick(
                    selectedItems.toList().toString().replace("[", "").replace("]", ""),
                    selectedIndex.toList().toString().replace("[", "").replace("]", "")
                )
            },
            stringResource(id = AppResources.string.confirm),
            modifier = Modifier
                .align(Alignment.End),
            contentPadding = PaddingValues(horizontal = 50.dp, vertical = 14.dp)
        )

    }
}

@Composable
fun CuisinesList(
    cuisine: Cuisine,
    onItemClick: (Cuisine) -> Unit) {
    // A null isSelected counts as unselected.
    val textColor = if (cuisine.isSelected == true) colorResource(id = AppResources.color.white) else colorResource(
        id = AppResources.color.black_1C1C1C
    )
    val backgroundColor = if (cuisine.isSelected == true) colorResource(id = AppResources.color.primary_color) else offWhite
    val fontWeight = FontWeight.SemiBold
    // The outer padding spaces the tiles apart. Because clickable comes after background, the
    // whole rounded area, including the inner padding, responds to taps.
    CommonTextViewSize14(
        text = cuisine.cuisine_name.toNonNullString(),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp, vertical = 8.dp)
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(10.dp)
            )
            .clickable { onItemClick(cuisine) }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        color = textColor,
        fontWeight = fontWeight,
    )
}
