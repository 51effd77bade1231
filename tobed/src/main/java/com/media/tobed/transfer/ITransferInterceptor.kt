/*
 * An implementation finishes by calling one method on result; if it calls none, dispatch stalls.
 */
package com.media.tobed.transfer

import android.content.Intent

/**
 * Looks at a page start before it happens and lets it continue or interrupts it.
 */
interface ITransferInterceptor {
    fun intercept(intent: Intent, result: TransferResultListener)
}
