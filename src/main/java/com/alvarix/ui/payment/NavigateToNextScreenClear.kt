/*
 * Wipes the cart table synchronously, records whether it now reports zero items, then passes that
 * result to the callback on the main dispatcher.
 */
package com.alvarix.ui.payment

import androidx.compose.runtime.MutableState
import com.alvarix.base.MyApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun navigateToNextScreenClear(
    scope: CoroutineScope,
    onClearDB: (Boolean) -> Unit,
    isDbCleared: MutableState<Boolean>,
) {
    MyApp.appdataBase()?.cartDao()?.nukeTable()
    // A missing database or DAO gives null, which never equals 0, so the flag stays false.
    isDbCleared.value = MyApp.appdataBase()?.cartDao()?.getCartSummary()?.items == 0
    scope.launch(Dispatchers.Main) {
        navigateToNextScreenClearDb(onClearDB, isDbCleared)
    }
}
