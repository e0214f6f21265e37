package com.alvarix.ui.notification

import android.content.Context
import com.alvarix.utils.showCustomToast
import androidx.navigation.NavController

class NotificationObserverHandler(
    private val context: Context,
    private val navController: NavController,
) {
    /**
     * Errors show a toast with their message, success pops the back stack, and any other
     * observer is ignored.
     */
    public final fun handle(observer: UiObserver) {
        if (observer is UiObserver.OnErrorResponse) {
            context.showCustomToast(observer.error)
        } else if (observer is UiObserver.OnSuccessResponse) {
            navController.popBackStack()
        }
    }
}
