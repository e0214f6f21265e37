/*
 * Dispatches broadcasts to one of seven unrelated handlers, chosen by the integer mode fixed at
 * construction, and casts target to whatever type that mode needs. Mode 0 forwards event
 * broadcasts to an EventLogger. Mode 1 turns install-progress extras into an InstallState for
 * registered listeners. Mode 2 waits for connectivity to hand off a messaging sync once, mode 4
 * reports whether power is unplugged, and the rest drive a callback or custom tab activities.
 * target is the only mutable state, and only mode 2 clears it; registerConnectivityReceiver is the
 * registration path for mode 2, while mode 0 receivers leave LocalBroadcaster when finalized.
 */
package app.bridge

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.util.Log
import broadcast.LocalBroadcaster
import com.facebook.CustomTabActivity
import com.facebook.CustomTabMainActivity
import com.alvarix.ui.home.HomeInstallListener
import com.alvarix.ui.home.HomePageViewModel
import com.google.firebase.messaging.FirebaseMessaging
import events.EventLogger
import guard.CrashGuard
import install.InstallState
import install.InstallStateListener
import observer.ReceiverCallback
import platform.MessagingSyncTask
import scheduling.PowerMonitor
import sdk.SdkCore
import sdk.UserSettings
import tasks.PowerStateTask
import update.ListenerRegistryBroadcastReceiver
import java.util.HashSet
import java.util.regex.Pattern

class AppBroadcastReceiver : BroadcastReceiver {
    /**
     * Selects the branch in onReceive and finalize; any value outside 0 to 5 takes the custom-tab
     * relaunch branch in onReceive and does nothing in finalize.
     */
    val mode: Int
    /**
     * Expected type per mode: 0 Context, 1 ListenerRegistryBroadcastReceiver, 2 MessagingSyncTask,
     * 3 ReceiverCallback, 4 PowerMonitor, 5 CustomTabActivity, any other CustomTabMainActivity; a
     * mismatch throws ClassCastException when that branch runs.
     */
    var target: Any?

    companion object {
        @JvmField
        var instance: AppBroadcastReceiver? = null

        // Returns null instead of the shared instance when CrashGuard has disabled this class, and
        // routes any throwable to CrashGuard rather than to the caller.
        @JvmStatic
        fun getInstance2(): AppBroadcastReceiver? {
            if (CrashGuard.isDisabled(AppBroadcastReceiver::class.java)) {
                return null
            }
            return try {
                instance
            } catch (throwable: Throwable) {
                CrashGuard.handleThrowable(throwable, AppBroadcastReceiver::class.java)
                null
            }
        }
    }

    /**
     * Mode 2 with a null target, so onReceive ignores every broadcast until target is assigned.
     */
    constructor() {
        this.mode = 2
        this.target = null
    }

    constructor(target: Any?, mode: Int) {
        this.mode = mode
        this.target = target
    }

    /**
     * Keeps the application context rather than the one passed in, and finalize later uses it to
     * find the LocalBroadcaster to leave.
     */
    constructor(context: Context) {
        this.mode = 0
        this.target = context.applicationContext
    }

    /**
     * Precondition: target must be a MessagingSyncTask, because the registering context is read
     * through its messaging object; the mode 2 branch of onReceive later unregisters through that
     * same object.
     */
    fun registerConnectivityReceiver() {
        if (Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d("FirebaseMessaging", "Connectivity change received registered")
        }
        val filter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        val context: Context = ((target as MessagingSyncTask).messaging as FirebaseMessaging).b
        context.registerReceiver(this, filter)
    }

    /**
     * Only mode 0 does work here: it removes this receiver from the LocalBroadcaster of its stored
     * context and passes every throwable to CrashGuard, so nothing escapes the finalizer.
     */
    @Throws(Throwable::class)
    fun finalize() {
        when (mode) {
            0 -> {
                if (!CrashGuard.isDisabled(this)) {
                    try {
                        if (!CrashGuard.isDisabled(this)) {
                            try {
                                val localBroadcaster = LocalBroadcaster.getInstance(target as Context)
                                localBroadcaster.removeReceiver(this)
                            } catch (throwable: Throwable) {
                                CrashGuard.handleThrowable(throwable, this)
                            }
                        }
                    } catch (throwable: Throwable) {
                        CrashGuard.handleThrowable(throwable, this)
                    }
                }
            }
            // the inherited Object.finalize() does nothing
            else -> {}
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        when (mode) {
            0 -> {
                if (CrashGuard.isDisabled(this)) {
                    return
                }
                try {
                    // context must be non-null here; a null context throws, the catch below hands
                    // that to CrashGuard, and no event is logged.
                    val analytics = EventLogger(context!!, null)
                    val firebaseEventName = "bf_" + intent?.getStringExtra("event_name")
                    val parameters = intent?.getBundleExtra("event_args")
                    val firebaseParameters = Bundle()

                    val parameterKeys = parameters?.keySet()
                    if (parameterKeys != null) {
                        for (key in parameterKeys) {
                            // Keys are sanitized in three passes: characters other than letters,
                            // digits, space, underscore and hyphen become hyphens, then leading
                            // and trailing runs of spaces and hyphens are cut. Example: "(total)"
                            // becomes "-total-", then "total-", then "total".
                            var sanitizedKey = Pattern.compile("[^0-9a-zA-Z _-]").matcher(key).replaceAll("-")
                            sanitizedKey = Pattern.compile("^[ -]*").matcher(sanitizedKey).replaceAll("")
                            sanitizedKey = Pattern.compile("[ -]*$").matcher(sanitizedKey).replaceAll("")
                            // Values must be String or null; any other type throws
                            // ClassCastException, which the catch below takes, so the whole event
                            // is dropped. Keys that sanitize alike, such as "a.b" and "a!b", share
                            // one slot, and whichever is put last wins.
                            firebaseParameters.putString(sanitizedKey, parameters?.get(key) as String?)
                        }
                    }

                    val sdkCore = SdkCore.shared
                    // Parameters are built before this check, but the event reaches analytics only
                    // while auto logging is enabled.
                    if (UserSettings.isAutoLogEnabled()) {
                        analytics.logEvent(firebaseEventName, firebaseParameters)
                    }
                } catch (th: Throwable) {
                    CrashGuard.handleThrowable(th, this)
                }
            }

            1 -> {
                val registry = target as ListenerRegistryBroadcastReceiver
                val packageName = intent!!.getStringExtra("package.name")

                // Broadcasts naming another package are only logged and never reach listeners.
                if (context!!.packageName != packageName) {
                    val logger = registry.logger
                    val intentPackage = intent.getStringExtra("package.name")
                    logger.debug(
                        "ListenerRegistryBroadcastReceiver received broadcast for third party app: %s",
                        intentPackage)
                } else {
                    registry.logger.debug("List of extras in received intent:")
                    // Reaching here means the package-name extra equalled a non-null package name,
                    // so extras is present and the !! holds.
                    val keys = intent.extras!!.keySet()
                    for (key in keys) {
                        val extraValue = intent.extras!!.get(key)
                        registry.logger.debug("Key: %s; value: %s", key, extraValue)
                    }

                    val logger = registry.logger
                    logger.debug("List of extras in received intent needed by fromUpdateIntent:")
                    logger.debug("Key: %s; value: %s",
                        "install.status", intent.getIntExtra("install.status", 0))
                    logger.debug("Key: %s; value: %s",
                        "error.code", intent.getIntExtra("error.code", 0))

                    // Missing numeric extras default to 0, so an intent without progress data
                    // yields status 0 with 0 of 0 bytes.
                    val installStatus = intent.getIntExtra("install.status", 0)
                    val bytesDownloaded = intent.getLongExtra("bytes.downloaded", 0L)
                    val totalBytes = intent.getLongExtra("total.bytes.to.download", 0L)
                    val errorCode = intent.getIntExtra("error.code", 0)
                    val pkgName = intent.getStringExtra("package.name")

                    val installState = InstallState(
                        installStatus, errorCode, bytesDownloaded, totalBytes, pkgName)
                    registry.logger.debug("ListenerRegistryBroadcastReceiver.onReceive: %s", installState)

                    // Listeners are iterated over a copy taken under the registry lock, so a
                    // listener that adds or removes listeners during its callback does not disturb
                    // the loop. Each listener must be a HomeInstallListener, or the cast throws.
                    synchronized(registry) {
                        val listenersCopy = HashSet(registry.listeners)
                        for (listener in listenersCopy) {
                            val stateListener = listener as InstallStateListener
                            HomePageViewModel.onInstallStateUpdated(
                                (stateListener as HomeInstallListener).viewModel, installState)
                        }
                    }
                }
            }

            2 -> {
                // Nullable cast: after the first successful handoff target is null, so any later
                // broadcast falls through without doing work.
                val receiver = target as MessagingSyncTask?

                if (receiver != null && receiver.isConnected()) {
                    if (Log.isLoggable("FirebaseMessaging", 3)) {
                        Log.d("FirebaseMessaging", "Connectivity changed. Starting background sync.")
                    }
                    val syncTask = target as MessagingSyncTask
                    FirebaseMessaging.b(syncTask, 0L)
                    ((target as MessagingSyncTask).messaging as FirebaseMessaging).b.unregisterReceiver(this)
                    target = null
                }
            }

            3 -> {
                val handler = target as ReceiverCallback
                handler.onReceived()
            }

            4 -> {
                val action = intent!!.action
                if ("android.intent.action.BATTERY_CHANGED" == action) {
                    // A missing plugged extra reads as -1, so both it and 0 count as unplugged; a
                    // value of 2, for example, gives isUnplugged false.
                    val extraInt = intent.getIntExtra("plugged", -1)
                    val isUnplugged = extraInt <= 0
                    val monitor = target as PowerMonitor
                    val handler = monitor.handler as Handler
                    // The result is posted to the monitor's Handler, so it is handled on that
                    // handler's thread, not within this onReceive call.
                    handler.post(PowerStateTask(2, this, isUnplugged))
                }
            }

            5 -> {
                (target as CustomTabActivity).finish()
            }

            else -> {
                // Fallback for every other mode: relaunches CustomTabMainActivity and copies
                // across the extra stored under targetUrlKey; intent must be non-null because of
                // the !!.
                val appContext = target as CustomTabMainActivity
                val relaunchIntent = Intent(appContext, CustomTabMainActivity::class.java)
                relaunchIntent.action = CustomTabMainActivity.u
                val targetUrlKey = CustomTabMainActivity.s
                relaunchIntent.putExtra(targetUrlKey, intent!!.getStringExtra(targetUrlKey))
                // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
                relaunchIntent.addFlags(603979776)
                appContext.startActivity(relaunchIntent)
            }
        }
    }
}
