/*
 * Text-field callback that copies each new input string into the shared addTip state.
 */
package com.alvarix.ui.dinein_basket

import androidx.compose.runtime.MutableState

class DineInBasketTipInputChangeLambda(private val addTip: MutableState<String>) :
    (String) -> Unit {
    override operator fun invoke(it: String) {
        addTip.value = it
    }
}
