/*
 * Shows a red, clickable "Not Verified" text for a user whose phone is unverified. Tapping it
 * writes into two states the caller owns: it sets the type to 2 and raises the flag that shows the
 * phone-verification view.
 */
package com.alvarix.ui.edit_profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.model.User
import com.alvarix.ui.theme.GilroyNormalFont

internal class NotVerifiedLabel(
    private val fromLogin: Boolean,
    private val modifier: Modifier,
    private val type: MutableIntState,
    private val showVerifyPhone: MutableState<Boolean>,
    private val userModel: MutableState<User?>,
) {

    @Composable
    operator fun invoke() {
        // Nothing is drawn when the screen is reached from login.
        if (fromLogin)
            return

        // Only a case-insensitive "false" shows the label; a null user or a null phone_verify
        // compares as unequal, so nothing is drawn.
        if (userModel.value?.phone_verify.equals("false", ignoreCase = true))
            Text(
                "Not Verified",
                modifier = modifier.padding(end = 20.dp).clickable {
                    type.intValue = 2
                    showVerifyPhone.value = true
                },
                color = colorResource(id = R.color.red_FC353A),
                fontSize = 12.sp,
                fontWeight = FontWeight.W600,
                fontFamily = GilroyNormalFont
            )

    }

}
