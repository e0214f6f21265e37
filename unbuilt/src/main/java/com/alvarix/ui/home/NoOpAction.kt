/*
 * Parameterless callback that does nothing when invoked.
 */
package com.alvarix.ui.home

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
