package com.alvarix.ui.become_partner

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.theme.mateBlack

/**
 * Label and icon sit side by side. The 6dp start padding spaces the icon from the text. A null
 * description lets screen readers announce only the label.
 */
val browseFileContent: @Composable RowScope.() -> Unit = {
    CommonTextViewSize14(
        text = "Browse File",
        fontSize = 12.sp,
        textAlign = TextAlign.Center,
    )
    Icon(
        painter = painterResource(R.drawable.ic_attachment),
        contentDescription = null,
        modifier = Modifier.padding(start = 6.dp),
        tint = mateBlack,
    )
}
