/*
 * Runs a list of launch interceptors in order, one at a time. Each one answers through its own
 * callback, and that callback starts the next interceptor, so an interceptor may answer later and
 * from another thread.
 */
package com.zenraro.htsound.jumper

import android.content.Intent
import com.zenraro.htsound.error.IException

/**
 * Runs the page router's interceptors before a launch.
 */
class SwipeToBackHelper {

    /**
     * Hands the intent to each interceptor in turn: handleContinue moves on to the next one (with
     * the intent it passes), interrupt stops the chain and reaches the final callback. After the
     * last interceptor the final callback continues with the intent.
     */
    object InterceptorChain {
        @JvmStatic
        fun chain(intent: Intent?, interceptors: List<IJumpInterceptor>, callback: JumpResultCallback) {
            // The copy means that changes to the caller's list during a running chain do not shift
            // the indexes.
            proceed(intent, ArrayList(interceptors), 0, callback)
        }

        private fun proceed(intent: Intent?, interceptors: List<IJumpInterceptor>, index: Int, callback: JumpResultCallback) {
            if (index >= interceptors.size) {
                // An empty list reaches this line at once, and the final callback gets the
                // original intent.
                callback.handleContinue(intent)
                return
            }
            // An interceptor that calls neither handleContinue nor interrupt ends the chain with
            // no final callback at all.
            interceptors[index].intercept(intent, object : JumpResultCallback {
                override fun handleContinue(intent: Intent?) {
                    proceed(intent, interceptors, index + 1, callback)
                }

                override fun interrupt(exception: IException) {
                    callback.interrupt(exception)
                }
            })
        }
    }
}
