/*
 * dispatch copies the list under its lock, then next runs one interceptor at a time through a
 * wrapper listener that moves on to index + 1. The chain advances only when an interceptor
 * answers, so answers may come later or on another thread.
 */
package com.media.tobed.transfer

import android.content.Intent
import com.media.tobed.exception.IException

/**
 * Runs the interceptors one after another; the last continue reaches the listener.
 */
object TransferInterceptorDispatcher {

    fun dispatch(intent: Intent, interceptors: List<ITransferInterceptor>, listener: TransferResultListener) {
        val snapshot = synchronized(interceptors) { ArrayList(interceptors) }
        next(intent, snapshot, 0, listener)
    }

    private fun next(intent: Intent?, interceptors: List<ITransferInterceptor>, index: Int, listener: TransferResultListener) {
        // An empty list, or a null intent passed on by any interceptor, ends the chain and hands
        // that intent, possibly null, to the listener.
        if (intent == null || index >= interceptors.size) {
            listener.handleContinue(intent)
            return
        }
        interceptors[index].intercept(intent, object : TransferResultListener {
            override fun handleContinue(intent: Intent?) {
                next(intent, interceptors, index + 1, listener)
            }

            // An interrupt skips every later interceptor.
            override fun interrupt(exception: IException) {
                listener.interrupt(exception)
            }
        })
    }
}
