/*
 * Renders a referral's status through CommonTextViewSize14 at weight 600, after passing it through
 * toNonNullString.
 */
package com.alvarix.ui.reward

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.alvarix.model.ReferredList
import com.alvarix.ui.common_widget.CommonTextViewSize14
import com.alvarix.ui.common_widget.toNonNullString

class ReferralHistoryRowStatus(private val item: ReferredList) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        // Same weight as the amount cell, so both values in a row look equally bold.
        CommonTextViewSize14(
            text = toNonNullString(item.status),
            fontWeight = FontWeight(600),
        )
    }
}
