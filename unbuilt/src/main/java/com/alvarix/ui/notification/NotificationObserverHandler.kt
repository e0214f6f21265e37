package com.alvarix.ui.notification

import android.content.Context
import com.alvarix.utils.showCustomToast
import o2.p_2

class NotificationObserverHandler(
    private val context: Context,
    private val navController: p_2,
) {
    /**
     * Errors show a toast with their message, success calls q on navController, and any other
     * observer is ignored.
     */
    public final fun handle(observer: UiObserver) {
        if (observer is UiObserver.OnErrorResponse) {
            context.showCustomToast(observer.error)
        } else if (observer is UiObserver.OnSuccessResponse) {
            navController.q()
        }
    }
}
