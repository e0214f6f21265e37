/*
 * Private function object taking no arguments that does nothing and returns Unit.
 */
package com.alvarix.base

private object BaseBottomSheetWithoutSpaceEmpty : () -> Unit {
    override fun invoke() = Unit
}
