package com.alvarix.ui.booking_history

import X.H1_2
import X.W_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.alvarix.R
import kotlin.jvm.internal.Lambda

/**
 * Row content for a lazy list: a full-width column, 5 dp below the previous row, centering one 40
 * dp element.
 */
internal object BookingHistoryTabComposableSingleton : Lambda<Unit>(3), (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(item: LazyItemScope, composer: Composer, flags: Int) {
        // Nothing changed: skip this group.
        if ((flags and 0x51) == 16 && composer.skipping) {
            // Leaves the previously emitted column in place instead of rebuilding it.
            composer.skipToGroupEnd()
            return
        }
        Column(
            Modifier.fillMaxWidth().padding(top = 5.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            H1_2.c(Modifier.size(40.dp), W_2.a.current.f, 4.dp, colorResource(id = R.color.primary_color))
        }
    }
}
