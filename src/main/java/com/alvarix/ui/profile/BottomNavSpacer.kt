/*
 * Adds a spacer inside a lazy list item whose height equals the hosting activity's bottom
 * navigation height, converted to dp.
 */
package com.alvarix.ui.profile

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.alvarix.base.MainActivity
import com.alvarix.compose_collapsing_app_bar.toDp

/**
 * The context is cast to MainActivity without a check, so any other Context throws
 * ClassCastException here.
 */
@Composable
internal fun LazyItemScope.BottomNavSpacer(
    modifier: Modifier,
    context: Context
) {
    // Leaves room for the bottom navigation bar of the hosting activity
    Spacer(
        modifier = modifier.height
            ((context as MainActivity).bottomNavigationHeight.toDp())
    )
}
