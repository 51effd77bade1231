/*
 * Reports whether the device has a connected active network, using the application context that
 * BaseApplication holds.
 */
package com.zenraro.htsound.utils

import android.content.Context
import android.net.ConnectivityManager
import com.zenraro.htsound.application.BaseApplication

class NetworkUtils {
    companion object {
        /**
         * True while the active network is connected.
         */
        fun isConnected(): Boolean {
            // BaseApplication.appContext must be set before the first call, or the !! throws; a
            // missing service reports false.
            val manager = BaseApplication.appContext!!
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                ?: return false
            val info = manager.activeNetworkInfo
            // No active network (null) counts as offline.
            return info != null && info.isConnected
        }
    }
}
