/*
 * Holds a lazy-list item lambda that passes its LazyItemScope receiver to
 * ComposableSingletonsMyFavouriteScreenKt1.
 */
package com.alvarix.ui.my_favourite

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal val ComposableSingletonsMyFavouriteScreenKt: @Composable LazyItemScope.() -> Unit =
    { ComposableSingletonsMyFavouriteScreenKt1(this) }
