/*
 * Suspending block that calls nukeTable on the cart DAO; nothing runs if appdataBase or cartDao
 * returns null.
 */
package com.alvarix.ui.profile

import com.alvarix.base.MyApp
import kotlinx.coroutines.CoroutineScope

internal class ClearCartTable : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        MyApp.appdataBase()?.cartDao()?.nukeTable()
    }
}
