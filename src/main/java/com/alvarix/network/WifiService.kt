/*
 * Reports whether the device has an active network carried over cellular, Wi-Fi or Ethernet.
 * Callers use the shared instance. Each check fetches fresh system services from the application
 * context first, so no separate setup call is needed before it.
 */
package com.alvarix.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager

import com.alvarix.base.MyApp

class WifiService {
    private lateinit var wifiManager: WifiManager
    private lateinit var connectivityManager: ConnectivityManager

    /**
     * Must run before either manager is read, because reading a lateinit field before it is
     * assigned throws.
     */
    fun initializeWithApplicationContext(context: Context) {
        wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    /**
     * Returns false when the app context is null, when there is no active network, or when the
     * network shows none of the three transports.
     */
    fun isOnline(): Boolean {
        MyApp.context?.let {
            initializeWithApplicationContext(it)
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                ?.apply {
                    if (hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        return true
                    } else if (hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        return true
                    } else if (hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                        return true
                    }
                }
        }
        return false
    }

    companion object {

        val instance = WifiService()
    }
}
