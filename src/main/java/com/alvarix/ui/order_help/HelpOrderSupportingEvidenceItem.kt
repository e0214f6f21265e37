/*
 * Renders the "Supporting evidence" block of an order-help list item: a header row with a title
 * and an "Edit" action, then one text line for each file in the order history. The "Edit" click
 * goes through HelpOrderEditClick, which pops the back stack only when navController.isResume()
 * returns true. As in HelpOrderDescriptionItem, the caller's modifier is the base of every child's
 * modifier.
 */
package com.alvarix.ui.order_help

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.alvarix.R
import com.alvarix.model.OrderHistory
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.GilroyMediumBoldFont
import com.alvarix.ui.theme.GilroySemiFont

internal class HelpOrderSupportingEvidenceItem(
    val modifier: Modifier,
    val history: OrderHistory?,
    val navController: NavController
) {
    /**
     * If history or its listOfFiles is null, or the list is empty, only the header row is drawn;
     * each file, even one whose name repeats another's, gets its own line in list order.
     */
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // The 12.dp bottom padding separates the header from the first file line, or from whatever
        // follows when there are no files.
        Row(modifier = modifier.fillMaxWidth(1.0f).padding(bottom = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            // The title's weight of 1f takes the space left beside "Edit", which pushes that
            // action to the end of the row.
            CommonTextViewSize16(
                modifier = modifier.weight(1.0f, true), text = "Supporting evidence",
                fontWeight = FontWeight(500), color = mateBlack, fontFamily = GilroySemiFont
            )
            // A click here behaves like the inline handler in HelpOrderDescriptionItem: nothing
            // happens unless navController.isResume() is true.
            CommonTextViewSize14(
                modifier = modifier.padding(start = 4.dp).clickable(onClick = HelpOrderEditClick(navController)),
                text = "Edit", fontWeight = FontWeight(500),
                color = colorResource(R.color.primary_color), fontFamily = GilroySemiFont
            )
        }
        // One line per attached file name
        history?.listOfFiles?.forEach { file ->
            // This uses the same full-width pattern as the row, with 14.dp where the row
            // uses 12.dp.
            CommonTextViewSize16(
                modifier = modifier.fillMaxWidth(1.0f).padding(bottom = 14.dp), text = file.fileName,
                fontWeight = FontWeight(400), color = mateBlack, fontFamily = GilroyMediumBoldFont
            )
        }
    }
}
