/*
 * Parameterless callback that does nothing when invoked.
 */
package com.alvarix.ui.home

object RestaurantListNoOpAction : () -> Unit {
    override fun invoke() {
    }
}
