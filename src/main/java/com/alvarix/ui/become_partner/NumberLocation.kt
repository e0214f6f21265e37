/*
 * Lets the user pick a number of locations from 1 to 5 with minus and plus buttons around a
 * zero-padded count, and reports the pick when the confirm button is pressed. The count and the
 * more-than-five flag live in remembered state inside this composable, so both reset when it
 * leaves composition. Taps on the two images change the count. Each recomposition reads the flag
 * first and may pin the count to 5. The confirm button hands the current count to onSelect as a
 * string.
 */
package com.alvarix.ui.become_partner

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alvarix.R
import com.alvarix.ui.common_widget.AppThemeButton
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.ui.common_widget.CommonTextViewSize24
import com.alvarix.ui.common_widget.MarginVertical
import com.alvarix.ui.theme.GilroyBoldFont
import com.alvarix.ui.theme.PrimaryColor

@Composable
fun NumberLocation(
    modifier: Modifier = Modifier,
    onSelect: (String) -> Unit
) {
    // Starts at 1, and the minus and plus handlers keep it within 1 to 5, so the label never needs
    // more than one digit after its leading zero.
    val count = remember { mutableIntStateOf(1) }
    // When true, every recomposition forces count to 5; within this composable only the checkbox
    // callback can change it.
    val isMoreThanFive = remember { mutableStateOf(false) }
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // This runs in the composition body, so while the flag is set, a minus tap that lowers
        // count to 4 triggers a recomposition that puts it straight back to 5.
        if (isMoreThanFive.value) {
            count.intValue = 5
        }
        Row(
            modifier = modifier.padding(vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(painter = painterResource(id = R.drawable.ic_minus),
                contentDescription = null,
                modifier = modifier
                    .background(
                        color = colorResource(id = R.color.grey_F8F8F8),
                        shape = CircleShape
                    )
                    .size(42.dp)
                    .padding(17.dp)
                    .clickable {
                        // This is the lower bound: at 1 the tap does nothing, so the count never
                        // reaches 0.
                        if (count.intValue > 1) {
                            count.intValue = count.intValue - 1
                        }
                    }
            )
            // Shows the count with a literal leading zero, so 3 renders as 03; the format only
            // holds because count stays a single digit.
            CommonTextViewSize24(
                modifier = modifier.padding(horizontal = 20.dp),
                text = "0" + count.intValue,
                fontSize = 30.sp,
                fontWeight = FontWeight.Normal,
                color = colorResource(id = R.color.primary_color),
                fontFamily = GilroyBoldFont,
            )
            Image(painter = painterResource(id = R.drawable.ic_plus),
                contentDescription = null,
                modifier = modifier
                    .background(
                        color = colorResource(id = R.color.grey_F8F8F8),
                        shape = CircleShape
                    )
                    .size(42.dp)
                    .padding(17.dp)
                    .clickable {
                        // This is the upper bound: at 5 the tap is ignored, which matches the
                        // value the flag pins the count to.
                        if (count.intValue < 5) {
                            count.intValue = count.intValue + 1
                        }
                    }
            )
        }

        Row(modifier = modifier.padding(top = 24.dp, bottom = 30.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With enabled set to false the box takes no taps, so it only mirrors isMoreThanFive
            // and the UI never calls its onCheckedChange.
            Checkbox(checked = isMoreThanFive.value,
                onCheckedChange = { isMoreThanFive.value = it },
                modifier = modifier.size(14.dp),
                enabled = false,
                colors = CheckboxDefaults.colors(
                    checkedColor = PrimaryColor,
                    uncheckedColor = colorResource(id = R.color.grey_BBBBBB)
                ),
                interactionSource = null
            )
            CommonTextViewSize16(
                modifier = modifier.padding(start = 15.dp),
                text = "More than 5 Locations",
                fontWeight = FontWeight.SemiBold,
            )
        }
        // Passes the plain number without the leading zero, so a displayed 04 is sent as "4".
        AppThemeButton(
            onClick = {
                onSelect(count.intValue.toString())
            },
            text = stringResource(id = R.string.confirm),
            contentPadding = PaddingValues(
                start = 50.dp, top = 15.dp, end = 50.dp, bottom = 15.dp
            )
        )
        MarginVertical(20)
    }
}
