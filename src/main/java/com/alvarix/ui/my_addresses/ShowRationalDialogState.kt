/*
 * Singleton factory that returns a new MutableState starting at false on each call. With
 * structural equality, assigning an equal value does not trigger recomposition.
 */
package com.alvarix.ui.my_addresses

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import kotlin.jvm.internal.Lambda

internal object ShowRationalDialogState : Lambda<MutableState<Boolean>>(0), () -> MutableState<Boolean> {

    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false, structuralEqualityPolicy())
    }
}
