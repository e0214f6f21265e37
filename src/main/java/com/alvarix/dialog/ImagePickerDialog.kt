/*
 * Shows a list-style dialog of three text options. It reports the tapped option's position to the
 * caller and then asks to be dismissed. pickImage chooses between the photo-source options and the
 * profile-picture options. In both sets, index 2 is Cancel, so onItemClick receives 0, 1 or 2 and
 * the caller maps those numbers to actions.
 */
package com.alvarix.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.alvarix.R
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.theme.white
import com.alvarix.ui.theme.GilroyMediumBoldFont

@Composable
fun ImagePickerDialog(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    pickImage: Boolean = true,
    onItemClick: (Int) -> Unit
) {
    // Options for picking a new image, or for editing the current profile picture
    val list = remember {
        // The list is remembered without a key, so if pickImage changes while the dialog stays
        // composed, the first set of options stays on screen.
        if (pickImage) mutableStateListOf("Take Photo", "Choose from Gallery", "Cancel") else mutableStateListOf(
            "Edit profile picture",
            "Remove profile picture",
            "Cancel"
        )
    }
    // A back press or outside tap calls only onDismiss, so in that case the caller gets no index
    // at all.
    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(white, shape = RectangleShape)
                .padding(horizontal = 20.dp),
        ) {
            MarginVertical(10)
            // A row's position in the list is the value passed to onItemClick. For example,
            // tapping "Choose from Gallery" sends 1.
            list.forEachIndexed { index, item ->
                Box(
                    modifier = modifier
                        .fillMaxWidth()
                        .clickable(
                            onClick = remember(onItemClick, index, onDismiss) {
                                {
                                    // The index is delivered before onDismiss, so the caller can
                                    // act on the choice before removing the dialog. Tapping Cancel
                                    // still delivers 2.
                                    onItemClick(index)
                                    onDismiss()
                                }
                            }
                        )
                ) {
                    Column {
                        CommonTextViewSize14(
                            modifier = modifier
                                .padding(vertical = 10.dp),
                            text = item,
                            fontWeight = FontWeight(500),
                            fontFamily = GilroyMediumBoldFont,
                        )

                        // To add divider after every item except the last item
                        if (index != 2)
                            // The fixed index 2 matches the last row only because both option sets
                            // have exactly three entries. The divider is a 0.3.dp grey line under
                            // rows 0 and 1.
                            HorizontalDivider(
                                modifier = modifier
                                    .fillMaxWidth()
                                    .height(0.3.dp)
                                    .background(colorResource(id = R.color.grey_BBBBBB), RectangleShape)
                            )
                    }
                }
            }
            MarginVertical(10)
        }
    }
}
