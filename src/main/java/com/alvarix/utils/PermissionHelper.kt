/*
 * Compose helpers for permission prompts. PermissionDialog shows a card with a title, a message, a
 * Cancel button and an Open setting button that launches this app's system details screen. Whether
 * it shows is held in local state that starts from isShow. Every way of closing it clears that
 * state and calls dismiss, so the caller can reset its own flag there. Content only shows a short
 * toast, and only when showButton is true.
 */
package com.alvarix.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.theme.GilroyNormalFont
import com.alvarix.ui.theme.white

@Composable
fun Content(showButton: Boolean = true, onClick: () -> Unit) {
    // The remembered flag starts true and is not changed here, so each composition with showButton
    // true runs the toast call.
    if (showButton) {
        val showToast = remember { mutableStateOf(true) }
        if (showToast.value) {
            Toast.makeText(LocalContext.current, "Should be show", Toast.LENGTH_SHORT).show()
        }
    }
}

@Composable
fun PermissionDialog(
    context: Context,
    isShow: Boolean = false,
    dismiss: () -> Unit,
    dialogTitle: String,
    dialogContent: String = "",
) {
    // The outer Column wraps both the state and the dialog, so nothing is laid out while the flag
    // is false.
    Column {
        // remember is keyed on isShow, so a later change from the caller reopens or closes the
        // dialog.
        val openDialog = remember(isShow) { mutableStateOf(isShow) }

        // The Dialog is composed only while the local flag is true; once any button or dismiss
        // request sets it false, the dialog leaves the composition.
        if (openDialog.value) {
            // Opens this app's system settings page so the user can grant the permission there.
            val openAppSettings = {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.parse("package:" + context.packageName)
                context.startActivity(intent)
                openDialog.value = false
                dismiss.invoke()
            }
            // A back press or an outside tap clears the local flag and invokes dismiss, like
            // Cancel and Open setting.
            Dialog(
                onDismissRequest = {
                    openDialog.value = false
                    dismiss.invoke()
                }
            ) {
                // Full-width white card with corners rounded at 16 percent and 20dp inner padding,
                // with children centred horizontally.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(white, RoundedCornerShape(16))
                        .padding(20.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The title's font size is set to 24sp at weight 600.
                    CommonTextViewSize16(
                        modifier = Modifier.padding(top = 8.dp),
                        text = dialogTitle, fontSize = 24.sp,
                        fontWeight = FontWeight(600),
                        fontFamily = GilroyNormalFont,
                        textAlign = TextAlign.Center
                    )
                    // dialogContent defaults to an empty string, so the body can render with no
                    // text while keeping its 24dp top and 30dp bottom padding.
                    CommonTextViewSize14(
                        modifier = Modifier.padding(top = 24.dp, bottom = 30.dp),
                        text = dialogContent,
                        fontFamily = GilroyNormalFont,
                        textAlign = TextAlign.Center
                    )
                    Row(
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Cancel closes the dialog and calls dismiss but opens nothing.
                        TextButton(
                            onClick = {
                                openDialog.value = false
                                dismiss.invoke()
                            },
                            contentPadding = PaddingValues(horizontal = 30.dp)
                        ) {
                            Text(text = "Cancel")
                        }
                        // Open setting runs openAppSettings, which starts the settings activity
                        // first and only then clears the flag and calls dismiss.
                        AppThemeButton(
                            onClick = openAppSettings,
                            text = "Open setting",
                            contentPadding = PaddingValues(
                                start = 20.dp,
                                top = 10.dp,
                                end = 20.dp,
                                bottom = 10.dp
                            )
                        )
                    }
                }
            }
        }
    }
}
