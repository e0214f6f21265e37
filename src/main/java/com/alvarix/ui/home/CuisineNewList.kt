/*
 * Draws a cuisine as a tappable pill whose colours show whether it is selected, and adds a helper
 * that posts a favourite change. Selection is kept in the caller's mutable list and matched by id.
 * The chip edits that list directly before calling onCuisineClick. updateFavouriteView sends the
 * restaurant id, the customer id and the wanted state, then raises the caller's flag, which
 * HomePage uses to accept the matching response.
 */
package com.alvarix.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alvarix.base.BaseViewModel
import com.alvarix.model.Cuisine
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.white
import com.alvarix.utils.MyPreferences

// One cuisine chip; selected when it is in isSelected, which a tap adds it to or removes it from.
@Composable
fun CuisineNewList(
    cuisine: Cuisine,
    modifier: Modifier? = null,
    isSelected: MutableList<Cuisine> = mutableListOf(),
    onCuisineClick: (Cuisine) -> Unit = CuisineNewListLambda,
) {
    // Matching is by id, so another Cuisine instance with the same id also counts as selected.
    val selected = isSelected.any { it.id == cuisine.id }
    CommonTextViewSize14(
        modifier = (modifier ?: Modifier)
            .padding(end = 8.dp)
            .background(if (selected) PrimaryColor else offWhite, RoundedCornerShape(40.dp))
            .clickable {
                // removeAll returns true only if it removed something, which makes a tap a toggle:
                // a selected cuisine loses every entry with its id, and an unselected one is
                // appended.
                if (!isSelected.removeAll { it.id == cuisine.id }) isSelected.add(cuisine)
                onCuisineClick(cuisine)
            }
            .padding(horizontal = 14.dp, vertical = 8.dp),
        text = (cuisine.cuisine_name ?: cuisine.name).orEmpty(),
        color = if (selected) white else PrimaryColor
    )
}

// Sends the favourite change for the selected restaurant; the API takes the wanted state.
fun updateFavouriteView(
    myPreferences: MyPreferences,
    baseViewModel: BaseViewModel,
    selectedRestaurantIdDelegate: MutableState<String>,
    isResFavouriteDelegate: MutableState<Boolean>,
    isCallFavouriteApiDelegate: MutableState<Boolean>,
) {
    // An empty id means no restaurant is selected; then nothing is sent and the flag stays as it
    // was.
    if (selectedRestaurantIdDelegate.value != "") {
        baseViewModel.callFavouriteActionApi(
            hashMapOf(
                "restaurant_id" to selectedRestaurantIdDelegate.value,
                "customer_id" to "" + (myPreferences.getLoggedInUser()?.id ?: "null"),
                "is_favourite" to if (isResFavouriteDelegate.value) "1" else "0"
            )
        )
        // Set after the request so that HomePage accepts the next successful favourite result as
        // this request's answer.
        isCallFavouriteApiDelegate.value = true
    }
}
