/*
 * A function object that takes no arguments and does nothing when invoked.
 */
package com.alvarix.ui.edit_dinein_product

internal object AddonIngredientBottomSheetNoOp : () -> Unit {

    override fun invoke() {
    }
}
