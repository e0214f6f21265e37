/*
 * Keeps the home screen's lists in Compose-observable state and drives the in-app update check
 * through MyApp.appUpdateManager. Each setter replaces one list wholesale, so the UI redraws from
 * the latest data. An install-state listener is registered when the ViewModel is built and removed
 * in onCleared. Both that listener and checkAppUpdate set popupForCompleteUpdate to true when the
 * install status is 11. Otherwise checkAppUpdate starts a flexible update flow if the update info
 * reports one as available.
 */
package com.alvarix.ui.home

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import android.app.Activity
import android.content.IntentSender
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alvarix.base.MyApp
import com.alvarix.model.Banner
import com.alvarix.model.Cuisine
import com.alvarix.model.Restaurant
import com.alvarix.utils.UPDATE_REQUEST_CODE
import com.alvarix.utils.showCustomToast
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

@HiltViewModel
class HomePageViewModel @Inject constructor() : ViewModel() {
    /**
     * Compose reads these SnapshotStateLists directly, so every clear or addAll below causes a
     * recomposition of whatever reads them.
     */
    val listOfBanners = SnapshotStateList<Banner>()
    val listOfCuisines = SnapshotStateList<Cuisine>()
    val listOfRestaurants = SnapshotStateList<Restaurant>()
    val popularRestaurant = SnapshotStateList<Restaurant>()
    val listOfFavRestaurants = SnapshotStateList<Int>()

    /**
     * Clearing and then adding replaces the whole list; an empty input leaves it empty, and
     * duplicates are kept as given.
     */
    fun setCuisines(cuisine: List<Cuisine>) {
        listOfCuisines.clear()
        listOfCuisines.addAll(cuisine)
    }

    fun setBanners(banners: List<Banner>) {
        listOfBanners.clear()
        listOfBanners.addAll(banners)
    }

    fun setAllRestaurants(allRestaurants: List<Restaurant>) {
        listOfRestaurants.clear()
        listOfRestaurants.addAll(allRestaurants)
    }

    fun setPopularRestaurants(restaurants: List<Restaurant>) {
        popularRestaurant.clear()
        popularRestaurant.addAll(restaurants)
    }

    /**
     * This list holds restaurant ids as Int values rather than Restaurant objects, and it is
     * replaced wholesale like the other lists.
     */
    fun addFavouriteList(list: List<Int>) {
        listOfFavRestaurants.clear()
        listOfFavRestaurants.addAll(list)
    }

    /*
    * This callback is invoked when state of installation changes.
    * When the update has been downloaded (install status 11), the listener is unregistered and the observable value is set to true to prompt to complete the update.*/
    private var listener: InstallStateUpdatedListener? = object : InstallStateUpdatedListener {
        override fun onStateUpdate(state: InstallState) {
            // Unregistering inside the callback stops further status events once the popup has
            // been requested.
            if (state!!.installStatus() == 11) {
                MyApp.appUpdateManager?.unregisterListener(listener!!)
                _popupForCompleteUpdate.value = true
            }
        }
    }

    /**
     * Detaching the listener here means the update manager no longer calls into a ViewModel that
     * has been cleared.
     */
    override fun onCleared() {
        super.onCleared()
        listener?.let { MyApp.appUpdateManager?.unregisterListener(it) }
    }



    /**
     * This starts false, so no popup shows until the listener or checkAppUpdate sees status 11.
     */
    private val _popupForCompleteUpdate = MutableLiveData(false)
    val popupForCompleteUpdate: LiveData<Boolean> get() = _popupForCompleteUpdate

    /**
     * Property initialisers and init blocks run in declaration order, so _popupForCompleteUpdate
     * already exists when the listener is registered and can first fire.
     */
    init {
        MyApp.appUpdateManager?.registerListener(listener!!)
    }

    /**
     * Only a success listener is attached, so nothing is shown if fetching the update info fails.
     * Status 11 is checked first, so an update that is already downloaded prompts for completion
     * instead of starting another flow.
     */
    fun checkAppUpdate(activity: Activity) {
        MyApp.appUpdateManager?.getAppUpdateInfo()?.addOnSuccessListener { info: AppUpdateInfo? ->

            if (info!!.installStatus() == 11) {
                _popupForCompleteUpdate.value = true
            } else if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                try {
                    // With FLEXIBLE the user can keep using the app during the download, and the
                    // outcome returns to the activity under UPDATE_REQUEST_CODE.
                    MyApp.appUpdateManager?.startUpdateFlowForResult(
                        info, activity, AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE), UPDATE_REQUEST_CODE
                    )
                    activity.showCustomToast("Started update flow")
                } catch (e: IntentSender.SendIntentException) {
                    // The failure is logged and shown; the app carries on without the update.
                    e.printStackTrace()
                    activity.showCustomToast("Error starting update flow :$e")
                }
            }
        }

    }

}
