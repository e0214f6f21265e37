package com.alvarix.ui.edit_dinein_product

/**
 * A no-argument callback whose call has no effect.
 */
internal object EmptyAction1 : () -> Unit {
    override fun invoke() { }
}
