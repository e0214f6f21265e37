/*
 * Function object that tells MyApp's update manager to complete an update; the Boolean flag is
 * never read.
 */
package com.alvarix.ui.home

import com.alvarix.base.MyApp

object AppUpdateCheck : (Boolean) -> Unit {
    override fun invoke(isImmediateUpdate: Boolean) {
        try {
            val appUpdateManager = MyApp.appUpdateManager
            appUpdateManager!!.completeUpdate()
        } catch (e: Exception) {
            // A null update manager or any other failure surfaces as a RuntimeException that wraps
            // the cause.
            throw RuntimeException(e)
        }
    }
}
