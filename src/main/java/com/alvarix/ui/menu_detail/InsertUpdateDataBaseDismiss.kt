/*
 * Reports completion by invoking the dismiss callback with true.
 */
package com.alvarix.ui.menu_detail

internal suspend fun insertUpdateDataBaseDismiss(onDissmissMenuDialog: (Boolean) -> Unit) {
    onDissmissMenuDialog.invoke(true)
}
