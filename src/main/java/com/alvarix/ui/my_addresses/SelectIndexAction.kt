/*
 * Records its fixed index as the selected one each time it is called and ignores the string
 * argument.
 */
package com.alvarix.ui.my_addresses

import androidx.compose.runtime.MutableIntState

internal class SelectIndexAction(
    private val index: Int,
    private val isSelect: MutableIntState,
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        isSelect.intValue = index
    }
}
