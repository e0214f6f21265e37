/*
 * Renders a promo-code entry row inside a column-based card. The caller owns the promoCode and
 * showCouponConfirmationDialog states, and this row reads and writes them directly. Each edit in
 * the text field is written into promoCode. Because the button's enabled flag and colours read
 * that same state, recomposition switches them as soon as the field is empty or non-empty.
 * Pressing the button sets showCouponConfirmationDialog to true, and whatever observes that state
 * decides what is shown.
 */
package com.alvarix.ui.coupon

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.ui.common_widget.CommonNormalTextField
import com.alvarix.ui.theme.mateBlack
import com.alvarix.ui.theme.offWhite
import com.alvarix.ui.theme.PrimaryColor
import com.alvarix.ui.theme.white

/**
 * Holds the caller's modifier and shared states so the row can be invoked later like a composable
 * function.
 */
class CouponsBottomSheetCardContent(
    private val modifier: Modifier,
    private val promoCode: MutableState<String>,
    private val showCouponConfirmationDialog: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(cardScope: ColumnScope) {
        // Entering the card's ColumnScope makes the column-only align modifier available to the
        // Row.
        with(cardScope) {
            Row(
                modifier = modifier
                    .align(Alignment.CenterHorizontally)
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A weight of 1f gives the field all row width left after the button is measured,
                // so the button keeps its natural size.
                Box(modifier = modifier.weight(1f)) {
                    // The field is controlled: it always shows promoCode's current value, and each
                    // keystroke replaces that value in full.
                    CommonNormalTextField(
                        label = stringResource(id = R.string.enter_promo_code),
                        onValueChange = { promoCode.value = it },
                        value = promoCode.value,
                        singleLine = true,
                        fontSize = 14.sp,
                        fontWeight = FontWeight(400)
                    )
                }

                // The apply button only becomes active once a code has been entered
                Button(
                    onClick = {
                        showCouponConfirmationDialog.value = true
                    },
                    shape = RoundedCornerShape(40),
                    enabled = promoCode.value.isNotEmpty(),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = if (promoCode.value.isNotEmpty()) PrimaryColor else offWhite,
                        contentColor = if (promoCode.value.isNotEmpty()) white else mateBlack.copy(alpha = 0.5f),
                    )
                ) {
                    Text(text = "")
                }
            }
        }
    }
}
