/*
 * Draws a small red "Edit" text button for the profile name row. Its click handler acts on state
 * the caller owns: it moves focus through the supplied FocusRequester, then asks the keyboard
 * controller to appear.
 */
package com.alvarix.ui.edit_profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.ui.theme.GilroyMediumBoldFont
import androidx.compose.ui.res.colorResource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.clickable
import androidx.compose.material.Text

// Clickable "Edit" label that moves focus to the name field and opens the keyboard.
class EditNameFieldContent(
    val modifier: Modifier,
    val readName: MutableState<String>,
    val namefocusRequester: FocusRequester,
    val keyboardController: SoftwareKeyboardController?
) {
    @Composable
    operator fun invoke() {
        // Focus is requested before the keyboard is shown so that typing lands in the name field.
        // The FocusRequester must already be attached to that field, and a null controller just
        // skips showing the keyboard.
        Text(
            text = "Edit",
            modifier = modifier
                .padding(end = 20.dp)
                .clickable(onClick = {
                    namefocusRequester.requestFocus()
                    keyboardController?.show()
                }),
            color = colorResource(id = R.color.red_FC353A),
            fontSize = 12.sp,
            fontFamily = GilroyMediumBoldFont,
            fontWeight = FontWeight(400),
        )
    }
}
