/*
 * Each call creates a new observable Boolean state set to false, so no two calls share a flag.
 */
package com.alvarix.ui.order_help

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object ShowRationalDialogState : Function0<MutableState<Boolean>>  {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
