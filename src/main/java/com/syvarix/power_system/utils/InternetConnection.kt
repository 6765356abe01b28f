/*
 * Reports whether the active network is connected. When no network is active, the null-safe
 * comparison gives false.
 */
package com.syvarix.power_system.utils

import android.content.Context
import android.net.ConnectivityManager

object InternetConnection {

    fun checkConnection(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }
}
