/*
 * Renders a referral's received amount through CommonTextViewSize16 at weight 600, prefixed by the
 * currency symbol read from preferences.
 */
package com.alvarix.ui.reward

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.alvarix.model.ReferredList
import com.alvarix.ui.common_widget.CommonTextViewSize16
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.currencySymbol

class ReferralHistoryRowAmount(
    private val preferences: MyPreferences,
    private val item: ReferredList
) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        // With symbol "$" and receive_amount 50, the text reads "$ 50", the space coming from the
        // template.
        CommonTextViewSize16(
            text = preferences.currencySymbol() + " ${item.receive_amount}",
            fontWeight = FontWeight(600),
        )
    }
}
