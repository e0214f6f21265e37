/*
 * Supplies the content of an add-card button: a white plus icon followed by the "Add new card"
 * label in white Gilroy text at weight 400. It is an extension on RowScope, so it can only be
 * invoked inside a row scope, such as a Button's content lambda.
 */
package com.alvarix.ui.wallet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.alvarix.R
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.theme.GilroyMediumBoldFont
import com.alvarix.ui.theme.white

internal object MyWalletAddCardButtonContent {
    @Composable
    operator fun RowScope.invoke() {
        // The 10 dp end padding separates the icon from the label.
        Icon(
            painter = painterResource(R.drawable.ic_plus),
            contentDescription = "add",
            modifier = Modifier.padding(end = 10.dp),
            tint = white,
        )
        // The label takes its colour from the white colour resource, while the icon uses the
        // theme's white constant.
        CommonTextViewSize14(
            text = "Add new card",
            fontFamily = GilroyMediumBoldFont,
            fontWeight = FontWeight(400),
            color = colorResource(id = R.color.white),
        )
    }
}
