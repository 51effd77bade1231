/*
 * Forwards a connectivity check to NetworkUtils.isConnected and adds nothing to it.
 */
package com.zenraro.htsound.utils

/**
 * The same check as NetworkUtils.isConnected, under the name the policy page calls.
 */
object NetworkTool {
    fun isNetworkReady(): Boolean {
        return NetworkUtils.isConnected()
    }
}
