package com.alvarix.ui.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.theme.gilroySemiFont
import com.alvarix.ui.theme.white

@Composable
private fun logOutButtonContent(): @Composable RowScope.() -> Unit {
    // The host row runs this lambda, placing the text then the icon from start to end.
    return {
        CommonTextViewSize16(
            text = "Log Out",
            color = white,
            fontFamily = gilroySemiFont,
            fontWeight = FontWeight.W500,
            lineHeight = 20.sp,
            modifier = Modifier.padding(end = 10.dp)
        )
        // The null description marks the icon as decorative, since the "Log Out" text already
        // labels it.
        Icon(
            painterResource(R.drawable.ic_logout),
            null,
            Modifier.size(22.dp)
        )
    }
}
