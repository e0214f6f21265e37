/*
 * Shows a 40 dp circular progress indicator as a single lazy-list item, centred horizontally in a
 * full-width column with 5 dp of top padding.
 */
package com.alvarix.ui.booking_history

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.alvarix.R
import kotlin.jvm.internal.Lambda

/**
 * Holds no state, so this one shared instance can serve every item that uses it; the LazyItemScope
 * receiver is never read.
 */
internal object BookingHistoryTabComposableSingleton : Lambda<Unit>(1), @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        Column(
            Modifier.fillMaxWidth().padding(top = 5.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Arguments are positional: the theme's secondary colour draws the arc, 4 dp is the
            // stroke width, and R.color.primary_color fills the track.
            CircularProgressIndicator(Modifier.size(40.dp), MaterialTheme.colorScheme.secondary, 4.dp, colorResource(id = R.color.primary_color))
        }
    }
}
