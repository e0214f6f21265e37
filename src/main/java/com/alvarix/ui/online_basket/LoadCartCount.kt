package com.alvarix.ui.online_basket

import androidx.compose.runtime.MutableIntState
import com.alvarix.local.database.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Reads the item count from the cart summary and publishes it to the UI count state.
 */
class LoadCartCount(
    private val appDatabase: AppDatabase?,
    private val scope: CoroutineScope,
    private val cartCount: MutableIntState
) : () -> Unit {
    override fun invoke() {
        // This query runs on the calling thread; only the state write below is moved to Main.
        val summary = appDatabase?.cartDao()?.getCartSummary()!!
        val items = summary.items
        // The count is written back to the UI state on the main thread
        scope.launch(Dispatchers.Main) {
            cartCount.intValue = items
        }
    }
}
