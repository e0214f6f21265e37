/*
 * Close icon that is composed only while the expiry state holds text. Tapping it empties that
 * state, which removes the icon again on the next recomposition.
 */
package com.alvarix.ui.payment

import androidx.compose.material3.Icon
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.alvarix.R
import com.alvarix.ui.common_widget.toNonNullString
import androidx.compose.ui.Modifier

@Composable
internal fun ExpDateClearIcon(
    modifier:   Modifier,
    expDate: MutableState<String>,
) {

    if (expDate.value.toNonNullString().isNotEmpty()) {

        Icon(

            painter = painterResource(R.drawable.ic_close),

            contentDescription = null,

            modifier = modifier.clickable {
                // The state is written directly, so ExpDateChange is not involved.
                expDate.value = ""
            },
        )
    }

}
