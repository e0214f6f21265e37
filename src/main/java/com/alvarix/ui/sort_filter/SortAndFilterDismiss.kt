/*
 * Wraps a dismiss callback so it can be passed as a plain function.
 */
package com.alvarix.ui.sort_filter

internal class SortAndFilterDismiss(
    private val onDismiss: () -> Unit,
) : () -> Unit {
    override fun invoke() = onDismiss()
}
