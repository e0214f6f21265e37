/*
 * A singleton callback that does nothing, for any () -> Unit slot.
 */
package com.alvarix.ui.menu_detail

object NoOpAction : () -> Unit {
    override fun invoke() {
    }

}
