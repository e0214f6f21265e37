package com.alvarix.ui.payment

import D4.ClickableIcon
import Z.MutableState
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.alvarix.R
import com.alvarix.ui.common_widget.toNonNullString
import m0.Modifier

@Composable
internal fun CardNumberClearIcon(
    modifier:   Modifier,
    cardNumber: MutableState<String>,
) {

    // The icon is composed only while the number is non-empty, so it disappears once cleared.
    if (cardNumber.value.toNonNullString().isNotEmpty()) {

        ClickableIcon(

            painter = painterResource(R.drawable.ic_close),

            contentDescription = null,

            modifier = modifier.clickable {
                cardNumber.value = ""
            },
        )
    }

}
