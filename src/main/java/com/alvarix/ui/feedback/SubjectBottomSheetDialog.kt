/*
 * Lists five fixed feedback subjects in a CustomModalBottomSheet; a tap reports the subject's text
 * and then closes the list.
 */
package com.alvarix.ui.feedback

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.CustomModalBottomSheet

/** The feedback subjects to pick from; "Other" lets the user type one. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SubjectBottomSheetDialog(onDismiss: () -> Unit, onSelect: (String) -> Unit) {
    CustomModalBottomSheet(onDismiss = onDismiss) {
        LazyColumn {
            items(listOf("Order", "Delivery", "Payment", "App", "Other")) { subject ->
                CommonTextViewSize16(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // onSelect runs before onDismiss, so the caller has the choice before
                            // it removes the sheet. This path skips the sheet's onDismissRequest
                            // and the slide-out that it starts.
                            onSelect(subject)
                            onDismiss()
                        }
                        .padding(horizontal = 20.dp, vertical = 14.dp),
                    text = subject,
                    fontWeight = FontWeight(500)
                )
            }
            // Adds one more item after the subjects, taken from
            // SubjectBottomSheetItemContent.bottomMargin.
            item(content = SubjectBottomSheetItemContent.bottomMargin)
        }
    }
}
