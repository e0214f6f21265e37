/*
 * Reports one device location to a LocationResult, either at once from a cached fix or later on
 * the main looper. The Boolean only says whether any provider was enabled.
 */
package com.alvarix.utils

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper

/** One location fix: the newest last-known one of the enabled providers, else the next update. */
class MyLocation {
    abstract class LocationResult {
        abstract fun gotLocation(location: Location?)
    }

    @SuppressLint("MissingPermission")
    fun getLocation(context: Context, result: LocationResult): Boolean {
        val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val providers = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
            .filter { lm.isProviderEnabled(it) }
        // With neither GPS nor network enabled, it returns false without ever calling back.
        if (providers.isEmpty()) return false
        // Picks the most recent cached fix by time. For example, a GPS fix five minutes old loses
        // to a network fix one minute old.
        val last = providers.mapNotNull { lm.getLastKnownLocation(it) }.maxByOrNull { it.time }
        if (last != null) result.gotLocation(last)
        else lm.requestSingleUpdate(providers[0], { result.gotLocation(it) }, Looper.getMainLooper())
        return true
    }
}
