package com.alvarix.ui.home

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

// Empty slot content for the home page's BadgedBox.
internal object HomePageBadgedBoxContent {
    /**
     * Emits no UI; the BadgedBox shows only what its other slots supply.
     */
    @Composable
    operator fun invoke(scope: BoxScope) {
    }
}
