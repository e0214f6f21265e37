/*
 * Application subclass that sets up process-wide state at startup and keeps cached restaurant,
 * dine-in setting and payment data in memory for other code to read. onCreate stores the instance
 * and context in companion fields, registers for activity lifecycle callbacks so currentActivity
 * follows the resumed activity, creates the update manager, configures Stripe from saved settings
 * and copies the injected database into a static field. Companion fields stay uninitialised or
 * null until onCreate runs.
 */
package com.alvarix.base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alvarix.local.database.AppDatabase
import com.alvarix.model.Cuisine
import com.alvarix.model.Customer
import com.alvarix.model.DineInPaymentMethods
import com.alvarix.model.DineInSiteSettings
import com.alvarix.model.Restaurant
import com.alvarix.ui.common_widget.toNonNullString
import com.alvarix.utils.MyPreferences
import com.alvarix.utils.SocketManagementForDineIn
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.stripe.android.PaymentConfiguration
import dagger.hilt.android.HiltAndroidApp
import java.util.ArrayList
import javax.inject.Inject

@HiltAndroidApp
class MyApp : Hilt_MyApp(), Application.ActivityLifecycleCallbacks {
    @Inject
    lateinit var mDatabase: AppDatabase
    var listOfAllRestaurants : List<Restaurant>? = null
    var listOfDietaryRestaurants : List<Cuisine>? = null
    /**
     * These lists start empty rather than null, unlike the restaurant and cuisine lists above.
     */
    var listOfAllFavRestaurants : ArrayList<Int>? = arrayListOf()
    var listOfDineInSettings: ArrayList<DineInSiteSettings>? = arrayListOf()
    var listOfDineInPayments: ArrayList<DineInPaymentMethods>? = arrayListOf()
    var currentActivity: Activity? = null
    var CHANNEL_ID = "socket_io_service_channel"
    var isCallSplashApi = false
    var eposCustomer: Customer? = null
    var socketManagementForDineIn: SocketManagementForDineIn? = null

    lateinit var myPreferences: MyPreferences
    override fun onCreate() {
        super.onCreate()
        ourInstance = this
        registerActivityLifecycleCallbacks(this)
         context = applicationContext
        myPreferences = MyPreferences(this)
        appUpdateManager = AppUpdateManagerFactory.create(context)
        // Must run after myPreferences is created, because it reads the saved site setting.
        initPaymentConfig()

        // Copied after super.onCreate(), by which point Hilt has injected mDatabase, so static
        // callers can reach it.
        appDatabase = mDatabase
    }
  
    override fun onActivityResumed(activity: Activity) {
        // Updating reference of current activity as our loaded activity
        currentActivity = activity
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }


    override fun onActivityPaused(activity: Activity) {
        // Drop the reference only if the paused activity is the current one
        if(currentActivity == activity){
            currentActivity = null;
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    /**
     * Returns the injected field directly, while the companion version returns the static copy,
     * which is null before onCreate.
     */
    fun appdataBase(): AppDatabase{
        return mDatabase
    }

    fun initPaymentConfig(){
        // Stripe is configured only when the stored publish key, passed through toNonNullString,
        // is not empty; otherwise no init call is made.
        if (myPreferences.getSiteSetting()?.finance_stripe_publishkey.toNonNullString() != "") {
            applicationContext.let {
                val publishableKey = myPreferences.getSiteSetting()!!.finance_stripe_publishkey
                PaymentConfiguration.init(it, publishableKey)
            }
        }
    }

    companion object {
        lateinit var context: Context

        fun getAppContext(): Context {
            return this.context
        }

        lateinit var ourInstance: MyApp

        var appUpdateManager: AppUpdateManager? = null

        var appDatabase: AppDatabase? = null

        fun appdataBase(): AppDatabase? {
            return appDatabase
        }
    }

    /**
     * Returns the first setting whose key equals the given key, or null when none matches; a null
     * key throws at the !! below.
     */
    fun findSetting(key : String?) : DineInSiteSettings?{
        val inputValue = DineInSiteSettings()
        inputValue.key = key!!
        var setting : DineInSiteSettings? = null
        val index = listOfDineInSettings?.indexOfFirst { it.key == inputValue.key }
        if (index != -1) {
            setting = if (listOfDineInSettings?.size != 0 && listOfDineInSettings?.size!! - 1 >= index!!){
                listOfDineInSettings?.get(index)
            }
            else{
                null
            }
            return setting
        }
        return null
    }

    /**
     * Scans the whole list, so the last case-insensitive match wins: with entries "Cash" and
     * "cash", asking for "CASH" returns the second. With no match it returns a new default object
     * instead of null.
     */
    fun findPaymentSetting(name : String?) : DineInPaymentMethods?{
        var value = DineInPaymentMethods()
        listOfDineInPayments!!.forEach {
            if (it.name.equals(name, ignoreCase = true)){
                value = it
            }
        }
        return value
    }

    /**
     * Starts the app's launch activity as a fresh task, then ends the process so the restart
     * begins with no in-memory state.
     */
    fun triggerRebirth(context: Context?) {
        val intent = context?.packageManager?.getLaunchIntentForPackage(context.packageName)
        val componentName = intent?.component
        val mainIntent = Intent.makeRestartActivityTask(componentName)
        context?.startActivity(mainIntent)
        Runtime.getRuntime().exit(0)
    }

}
