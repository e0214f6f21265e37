/*
 * Renders one pager page as a top-aligned column holding one row per cuisine in the shared list,
 * each row pairing the cuisine's name with its status text. Because deliveryList is a
 * SnapshotStateList read during composition, adding or removing items or replacing one with a
 * different isSelected value recomposes the page. Selection only changes the colour of both texts.
 */
package com.alvarix.ui.business_information

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.model.Cuisine
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.GilroyMediumBoldFont

/**
 * The modifier passed in is applied to every row and again to each status text, so anything it
 * carries ends up in both places.
 */
class CuisineRowsPage(private val deliveryList: SnapshotStateList<Cuisine>, private val modifier: Modifier) {
    @Composable
    operator fun PagerScope.invoke(page: Int) {
        Column(
            Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Rows follow list order, and an empty list leaves the column empty.
            deliveryList.forEach { cuisine ->
                Row(
                    modifier = modifier
                        .fillMaxWidth()
                        .padding(top = 15.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The name keeps its natural width, and its value goes through toNonNullString
                    // before display.
                    CommonTextViewSize14(
                        fontSize = 13.sp,
                        text = cuisine.name.toNonNullString(),
                        fontWeight = FontWeight(500),
                        color = if(cuisine.isSelected){
                            colorResource(id = R.color.green_14801D)
                        }else{
                            colorResource(id = R.color.black_1C1C1C)
                        },
                        fontFamily = GilroyMediumBoldFont
                    )
                    // Weight 1f makes the status fill whatever width the name leaves, so a long
                    // status wraps onto up to six lines instead of pushing the name out of the
                    // row.
                    CommonTextViewSize14(
                        fontSize = 13.sp,
                        modifier = modifier
                            .weight(1f)
                            .padding(start = 8.dp),
                        text = cuisine.status.toNonNullString(),
                        fontWeight = FontWeight(500),
                        maxLines = 6,
                        color = if(cuisine.isSelected){
                            colorResource(id = R.color.green_14801D)
                        }else{
                            colorResource(id = R.color.black_1C1C1C)
                        },
                        fontFamily = GilroyMediumBoldFont
                    )
                }
            }
        }
    }
}
