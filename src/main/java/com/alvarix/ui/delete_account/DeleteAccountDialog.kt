/*
 * Shows a bottom sheet that asks the user to confirm deleting their account. A cream column with
 * rounded top corners holds a header with a back arrow, an icon, a question, a warning about
 * erased data and a Delete button. The sheet itself is transparent and has no insets, so the
 * column's own background and the wrapping box's padding decide what is seen. The back arrow and
 * outside dismissal both call onDismiss. Only the Delete button also calls onConfirmClick, after
 * onDismiss.
 */
package com.alvarix.ui.delete_account

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.HeaderViewWithCenterTitleAndBack
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.theme.creamFFF6EB
import com.alvarix.ui.theme.GilroySemiFont
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.tranparent

/**
 * The default state skips the partially expanded stop, so the sheet opens straight to full height.
 * The caller's modifier is reused as the base for the column and for each child below.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DeleteAccountDialog(
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    onConfirmClick: () -> Unit
) {
    // A transparent container, no drag handle and zero window insets leave the sheet with no
    // visible chrome of its own. The scrim dims the screen behind it with half-alpha black.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        containerColor = tranparent,
        contentColor = MaterialTheme.colorScheme.onSurface,
        scrimColor = mateBlack.copy(alpha = 0.5f),
        dragHandle = null,
        contentWindowInsets = { WindowInsets(0, 0, 0, 0) }
    ) {
        // Because the sheet's insets are zeroed, this box restores space for the navigation bar
        // and the on-screen keyboard, and keeps the content pinned to the bottom.
        Box(
            modifier = Modifier.fillMaxWidth().navigationBarsPadding().imePadding(),
            contentAlignment = Alignment.BottomCenter
        ) {
            // Repeats the sheet's 20 dp top-corner shape, so the painted background shows the
            // rounding that the transparent sheet cannot.
            Column(
                modifier = modifier.background(
                    creamFFF6EB,
                    RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
                ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                HeaderViewWithCenterTitleAndBack(
                    modifier = modifier.padding(horizontal = 10.dp),
                    title = "Delete Account",
                    showBackButton = true,
                    showDivider = false,
                    onBackClick = { onDismiss() },
                    fontSize = 24.sp
                )
                MarginVertical(20)
                Icon(
                    painter = painterResource(R.drawable.ic_user_delete),
                    contentDescription = "User delete",
                    modifier = modifier.size(75.dp)
                )
                MarginVertical(30)
                // The arguments are positional, so their order must stay in line with
                // CommonTextViewSize16's parameters.
                CommonTextViewSize16(
                    modifier.padding(horizontal = 30.dp, vertical = 24.dp),
                    "Are you sure you want to delete your account?",
                    20.sp
                )
                // Weight 400 and a half-alpha colour set the warning apart from the question above
                // it.
                CommonTextViewSize16(
                    modifier = modifier.padding(horizontal = 30.dp, vertical = 20.dp),
                    text = "This will erase all your data including all types of orders, saved addresses and payment methods.",
                    fontWeight = FontWeight(400),
                    color = mateBlack.copy(alpha = 0.5f)
                )
                // Closes the sheet first, then reports the confirmation
                AppThemeButton(
                    onClick = { onDismiss(); onConfirmClick() },
                    text = "Delete",
                    modifier = modifier.align(Alignment.CenterHorizontally),
                    contentPadding = PaddingValues(start = 60.dp, top = 15.dp, end = 60.dp, bottom = 15.dp),
                    fontFamily = GilroySemiFont
                )
                MarginVertical(50)
            }
        }
    }
}
