package com.alvarix.ui.order_receipt

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.ui.common_widget.AppThemeButton

/**
 * Holds the shared flag rather than a callback. This content only ever sets it to true, so closing
 * the review screen is left to whoever owns the state.
 */
// Body of the receipt card: a centred "add review" button that opens the review screen
@Composable
fun OrderReceiptReviewContent(
    showReviewScreen: MutableState<Boolean>,
) {
        // Filling the card width lets CenterHorizontally centre the button across the whole card,
        // with 24dp of space above and below it.
        Column(
            modifier = Modifier.fillMaxWidth().padding(vertical = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            AppThemeButton(
                onClick = { showReviewScreen.value = true },
                text =
                    stringResource(R.string.add_review),
                contentPadding =
                    PaddingValues(
                        horizontal = 24.dp,
                        vertical = 10.dp,
                    ),
                fontSize = 12.sp,
            )
        }
    }
