/*
 * Shared do-nothing callback for slots that require a () -> Unit.
 */
package com.alvarix.ui.home

object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
