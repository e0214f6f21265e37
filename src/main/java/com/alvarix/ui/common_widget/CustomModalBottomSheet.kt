/*
 * Wraps Material3's ModalBottomSheet so that the sheet itself is transparent and the visible body
 * sits inside an AnimatedVisibility, which lets the body animate apart from the sheet's own
 * motion. A local visible flag starts false, and an effect that runs once sets it true, which
 * plays the enter slide. On a dismiss request the flag goes false first, which starts the exit
 * slide. Only then is the caller's callback passed to dismissAfterDelay in a coroutine tied to
 * this composable. CustomModalSheetContent applies the caller's containerColor and the expanded
 * shape, not the sheet.
 */
package com.alvarix.ui.common_widget

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetDefaults
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.alvarix.ui.theme.white
import kotlinx.coroutines.launch

// A modal sheet whose body slides up on open and slides down before onDismiss is called.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomModalBottomSheet(
    onDismiss: () -> Unit,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    modifier: Modifier = Modifier,
    dragHandle: @Composable (() -> Unit)? = { BottomSheetDefaults.DragHandle() },
    properties: ModalBottomSheetProperties = ModalBottomSheetDefaults.properties,
    containerColor: Color = white,
    scrimColor: Color = BottomSheetDefaults.ScrimColor,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Starting false is required because AnimatedVisibility plays its enter transition only when
    // visible changes from false to true after it is first shown.
    var visible by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // Keyed on Unit, so this runs once each time the sheet enters composition; a sheet that leaves
    // composition and is shown again plays the slide-in again.
    LaunchedEffect(Unit) { visible = true }
    // onDismissRequest does not call onDismiss directly, so the sheet stays composed while the
    // exit slide runs.
    ModalBottomSheet(
        onDismissRequest = {
            visible = false
            scope.launch { dismissAfterDelay(onDismiss) }
        },
        modifier = modifier,
        sheetState = sheetState,
        containerColor = Color.Transparent,
        scrimColor = scrimColor,
        dragHandle = dragHandle,
        properties = properties,
    ) {
        AnimatedVisibility(
            visible = visible,
            enter = slideInVertically(initialOffsetY = CustomModalSheetIdentity1),
            exit = slideOutVertically(targetOffsetY = CustomModalSheetIdentity2)
        ) {
            CustomModalSheetContent(containerColor, BottomSheetDefaults.ExpandedShape, content)
        }
    }
}
