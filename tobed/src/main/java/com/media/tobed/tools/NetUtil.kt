/*
 * Answers whether the active network is connected; a missing app context or connectivity service
 * gives false instead of throwing.
 */
package com.media.tobed.tools

import android.content.Context
import android.net.ConnectivityManager
import com.media.tobed.SleepApp

object NetUtil {

    /**
     * True when an active network is connected.
     */
    fun isNetworkReady(): Boolean {
        val cm = SleepApp.appContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        // Uses the deprecated NetworkInfo calls; the annotations only silence their warnings.
        @Suppress("DEPRECATION")
        val info = cm.activeNetworkInfo
        @Suppress("DEPRECATION")
        return info != null && info.isConnected
    }
}
