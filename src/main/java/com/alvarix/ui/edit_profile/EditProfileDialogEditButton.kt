/*
 * Renders a red "Edit" label, but only for users whose login type is password. Tapping it unlocks
 * the phone field by running EditProfileDialogEditPhoneClick. The click handler gets the shared
 * readPhone state, focus requester and keyboard controller.
 */
package com.alvarix.ui.edit_profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.ui.theme.GilroyMediumBoldFont

internal class EditProfileDialogEditButton(
    private val modifier: Modifier,
    private val readPhone: androidx.compose.runtime.MutableState<kotlin.Boolean>,
    private val mobileFocusRequester: androidx.compose.ui.focus.FocusRequester,
    private val keyboardController: androidx.compose.ui.platform.SoftwareKeyboardController?,
    private val userModel: androidx.compose.runtime.MutableState<com.alvarix.model.User?>
) {
    @Composable
    operator fun invoke() {
        // String?.equals returns false for a null login type, so a missing user or missing login
        // type shows no label at all.
        if (userModel.value?.login_type.equals("password", ignoreCase = true)) {
            // remember is keyed on the three click inputs, so the click handler object is rebuilt
            // only when one of them changes.
            Text(
                text = "Edit",
                modifier = modifier
                    .padding(end = 20.dp)
                    .clickable(onClick = remember(readPhone, mobileFocusRequester, keyboardController) { EditProfileDialogEditPhoneClick(mobileFocusRequester, keyboardController, readPhone) }),
                color = colorResource(id = R.color.red_FC353A),
                fontSize = 12.sp,
                fontWeight = FontWeight.W400,
                fontFamily = GilroyMediumBoldFont
            )
        }
    }
}
