/*
 * Receives the end of an interceptor chain: carry on with an intent, which may be null, or stop
 * with an IException.
 */
package com.media.tobed.transfer

import android.content.Intent
import com.media.tobed.exception.IException

/**
 * Outcome of the interceptors: go on with the (possibly changed) intent, or stop with an error.
 */
interface TransferResultListener {
    fun handleContinue(intent: Intent?)

    fun interrupt(exception: IException)
}
