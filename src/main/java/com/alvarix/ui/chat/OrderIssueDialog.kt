/*
 * Shows a bottom sheet where the user types a free-text complaint about the titled item and
 * submits it to the caller. The text lives in remembered local state. Each edit updates a
 * character counter and whether the submit button is enabled. The submit button passes the text to
 * onDialogResult. The back arrow, tapping the scrim or swiping down call onDismiss. This component
 * never closes the sheet itself, so the caller must hide or remove it after either callback.
 */
package com.alvarix.ui.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextField1
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.ErrorTextView
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.MarginHorizontal
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.tranparent

/**
 * The default sheetState skips the half-expanded stop, so the sheet opens fully. A caller passing
 * its own state controls show and hide animations.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OrderIssueDialog(
    modifier: Modifier = Modifier,
    title: String = "",
    onDismiss: () -> Unit = {},
    onDialogResult: (String) -> Unit = {},
    sheetState: SheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    ),
) {
    val isError = remember { mutableStateOf(false) }
    val feedback = remember { mutableStateOf("") }
    // Keyed on feedback.value, so the state is rebuilt on every edit. Typing "a" enables the
    // button, and clearing the field disables it again. Whitespace such as "  " still counts as
    // non-empty.
    val isEnableBtn = remember(feedback.value) { mutableStateOf(feedback.value.isNotEmpty()) }
    // The sheet is made transparent, with no drag handle and zero insets, so only the white Column
    // below is visible. System bar and keyboard spacing is handled by the inner Box instead.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        containerColor = Color.Transparent,
        contentColor = MaterialTheme.colorScheme.onSurface,
        scrimColor = Color.Black.copy(alpha = 0.5f),
        dragHandle = null,
        contentWindowInsets = { WindowInsets(0, 0, 0, 0) }
    ) {
        // imePadding shrinks this box when the keyboard opens, and Center alignment re-centres the
        // column, keeping the text field and button above the keyboard.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding()
                .imePadding(),
            contentAlignment = Alignment.Center
        ) {
            // The caller's modifier is applied here and again on the header, text field, counter
            // and button. Any size or padding a caller passes is therefore repeated on each of
            // them.
            Column(
                modifier
                    .background(
                        Color.White,
                        RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // An empty title still renders as "Issue with ". The back arrow dismisses exactly
                // like the scrim does.
                HeaderViewWithCenterTitleAndBack(
                    modifier = modifier
                        .padding(horizontal = 10.dp),
                    title = "Issue with $title",
                    showBackButton = true,
                    showDivider = false,
                    onBackClick = {
                        onDismiss()
                    },
                    fontSize = 16.sp
                )
                // The box stacks the counter on top of the text field so it can sit in the field's
                // bottom-right corner.
                Box {
                    // An edit that would exceed 500 characters is rejected whole rather than
                    // truncated. With 490 characters typed, pasting 20 more leaves the text
                    // unchanged at 490.
                    CommonTextField1(
                        modifier = modifier
                            .padding(horizontal = 16.dp)
                            .fillMaxWidth(1f)
                            .height(200.dp)
                            .background(
                                offWhite,
                                RoundedCornerShape(12.dp)
                            ),
                        hint = "Describe your issue to us in a bit more detail...",
                        value = feedback.value,
                        fontWeight = FontWeight(500),
                        colors = TextFieldDefaults.colors(
                            focusedContainerColor = tranparent,
                            unfocusedContainerColor = tranparent,
                            focusedIndicatorColor = tranparent,
                            unfocusedIndicatorColor = tranparent,
                            disabledIndicatorColor = tranparent
                        ),
                        onValueChange = {
                            // Feedback is capped at 500 characters
                            if (it.length <= 500) feedback.value = it
                        },
                    )
                    // Recomposes with each accepted edit, e.g. "42/500" after 42 characters.
                    CommonTextViewSize14(
                        modifier = modifier
                            .align(Alignment.BottomEnd)
                            .padding(13.dp),
                        text = "${feedback.value.length}/500",
                        fontSize = 12.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = FontFamily(Font(R.font.gilroy_semi_bold))
                    )
                }
                if (isError.value && feedback.value.isNotEmpty() && feedback.value.length >= 500) {
                    MarginHorizontal(16)
                    ErrorTextView(text = "Character  should be less then 300.")
                }
                MarginVertical(32)
                val gilroySemiFont = com.alvarix.ui.theme.GilroySemiFont
                // 24 dp horizontal and 15 dp vertical inner padding for the button label.
                val btnPadding = PaddingValues(24.dp, 15.dp, 24.dp, 15.dp)
                // onClick repeats the non-empty check, so a stale enabled state cannot send an
                // empty string. The text is sent untrimmed.
                AppThemeButton(
                    onClick = {
                        if (feedback.value.isNotEmpty()) onDialogResult(feedback.value)
                    },
                    text = "Submit Message",
                    modifier = modifier
                        .align(Alignment.CenterHorizontally),
                    contentPadding = btnPadding,
                    fontFamily = gilroySemiFont,
                    enabled = isEnableBtn.value
                )
                // Bottom spacing below the button, inside the white background, before the
                // navigation-bar padding.
                MarginVertical(32)
            }
        }
    }
}
