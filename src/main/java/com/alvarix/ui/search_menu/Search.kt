package com.alvarix.ui.search_menu

import androidx.compose.runtime.Composable

/**
 * Draws nothing, so composing it adds no UI at all.
 */
@Composable
private fun searchContent() {
}
