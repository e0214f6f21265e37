/*
 * Returns its Int argument unchanged, the same mapping as CustomModalSheetIdentity1.
 */
package com.alvarix.ui.common_widget

internal object CustomModalSheetIdentity2 : (Int) -> Int {
    override fun invoke(i: Int): Int = i
}
