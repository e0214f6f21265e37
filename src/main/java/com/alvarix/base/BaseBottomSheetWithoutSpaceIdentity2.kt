/*
 * Private function object that returns its Int argument unchanged.
 */
package com.alvarix.base

private object BaseBottomSheetWithoutSpaceIdentity2 : (Int) -> Int {
    override fun invoke(p1: Int) = p1
}
