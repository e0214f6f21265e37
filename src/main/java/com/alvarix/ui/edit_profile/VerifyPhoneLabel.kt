/*
 * Shows a red, clickable "Not Verified" label only when the screen was not opened from login and
 * the user's email_verify text equals "false" ignoring case. In every other case it emits nothing.
 * A click sets type to 1 and turns on showVerifyPhone, and whatever observes those states reacts
 * to them.
 */
package com.alvarix.ui.edit_profile

import androidx.compose.foundation.clickable
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.model.User
import com.alvarix.ui.theme.GilroyNormalFont

@Composable
fun VerifyPhoneLabel(fromLogin: Boolean, modifier: Modifier, type: MutableIntState, showVerifyPhone: MutableState<Boolean>, userModel: MutableState<User?>) {
    when (fromLogin) {
        false -> {
            // With a null user or a null email_verify, Kotlin's nullable equals returns false, so
            // no label is drawn, while "FALSE" or "False" still match.
            when (userModel.value?.email_verify.equals("false", ignoreCase = true)) {
                true -> {
                    val color = colorResource(id = R.color.red_FC353A)
                    val fontWeight = FontWeight(600)
                    val fontSize = 12.sp
                    // Padding comes before clickable, so the 20dp end gap is not part of the touch
                    // target.
                    val paddedModifier = modifier.padding(end = 20.dp)
                    val onClick = {
                        type.intValue = 1
                        showVerifyPhone.value = true
                    }
                    Text(
                        text = "Not Verified",
                        modifier = paddedModifier.clickable(onClick = onClick),
                        color = color,
                        fontSize = fontSize,
                        fontWeight = fontWeight,
                        fontFamily = GilroyNormalFont,
                    )
                }
                else -> {}
            }
        }
        true -> {}
    }
}
