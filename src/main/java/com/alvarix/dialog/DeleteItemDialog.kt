/*
 * Shows a modal confirmation dialog for deleting something: an icon, a centered message, and a
 * Cancel button and a confirm button in a white rounded card. The caller keeps the visibility
 * state, and the dialog only reports intent through onDismiss and onDelete. Confirming calls both
 * callbacks, with dismiss first.
 */
package com.alvarix.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.alvarix.R
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.theme.white

/**
 * The defaults give a "Delete" label and the filled delete icon, so callers usually pass only the
 * message and the two callbacks. The dialog never hides itself, so the caller must stop composing
 * it when onDismiss fires.
 */
@Composable
fun DeleteItemDialog(
    modifier: Modifier = Modifier,
    message: String,
    buttonText: String = "Delete",
    drawableId: Int = R.drawable.ic_delete_fill,
    onDismiss: () -> Unit,
    onDelete: () -> Unit,
) {
    // A back press or a tap outside the card reaches only onDismiss, so neither of them triggers
    // the delete.
    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier = modifier
                .fillMaxWidth(1f)
                .background(color = white, shape = RoundedCornerShape(16))
                .padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // A null contentDescription marks the icon as decorative for accessibility services.
            Image(
                painter = painterResource(id = drawableId),
                contentDescription = null,
                modifier = modifier
            )
            CommonTextViewSize16(
                modifier = modifier.padding(start = 8.dp, top = 24.dp, end = 8.dp, bottom = 30.dp),
                text = message,
                fontWeight = FontWeight(600),
                textAlign = TextAlign.Center,
            )

            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Cancel uses the same onDismiss path as an outside tap.
                TextButton(
                    onClick = onDismiss,
                    contentPadding = PaddingValues(horizontal = 30.dp)
                ) {
                    Text(text = "Cancel")
                }

                // Closes the dialog before running the delete action
                AppThemeButton(
                    onClick = remember(onDismiss, onDelete) {
                        {
                            // remember is keyed on both callbacks, so the combined lambda is
                            // rebuilt if either one changes and the button never calls a stale
                            // one.
                            onDismiss()
                            onDelete()
                        }
                    },
                    text = buttonText,
                    contentPadding = PaddingValues(start = 20.dp, top = 10.dp, end = 20.dp, bottom = 10.dp)
                )
            }
        }
    }
}
