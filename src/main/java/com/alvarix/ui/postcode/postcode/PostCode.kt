/*
 * Declares a private composable with an empty body, so it draws nothing.
 */
package com.alvarix.ui.postcode.postcode

import androidx.compose.runtime.Composable

@Composable
private fun postCodeContent() {
}
