/*
 * Adds an empty spacer to a lazy list whose height is the activity's bottom navigation height,
 * converted to dp.
 */
package com.alvarix.ui.explore

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.alvarix.base.MainActivity
import com.alvarix.compose_collapsing_app_bar.toDp

class ExplorePageBottomSpacer(
    private val modifier : Modifier
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        // The cast throws ClassCastException if the composition's context is not a MainActivity.
        val activity = LocalContext.current as MainActivity
        Spacer(
            modifier = modifier.height(
                activity.bottomNavigationHeight.toDp()
            )
        )
    }
}
