/*
 * Receives the outcome of interceptor dispatch and either starts the Intent or shows the exception
 * message as a short toast. Both paths are posted to the main thread. The context, requestCode and
 * option bundle captured at construction decide how the page is started.
 */
package com.media.tobed.transfer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.media.tobed.exception.IException
import com.media.tobed.tools.ShowToastTools

class RouteResultHandler(context: Context, requestCode: Int, optBundle: Bundle?) :
    TransferResultListener {
    private val context: Context
    private val requestCode: Int
    private val optBundle: Bundle?

    override fun handleContinue(intent: Intent?) {
        Handler(context.mainLooper).post {
            // A positive requestCode starts for a result, which casts the context to Activity;
            // zero or a negative value starts the page without a result.
            if (requestCode > 0) {
                ActivityCompat.startActivityForResult(context as Activity, intent!!, requestCode, optBundle)
            } else {
                ContextCompat.startActivity(context, intent!!, optBundle)
            }
        }
    }

    override fun interrupt(exception: IException) {
        Handler(Looper.getMainLooper()).post(ShowExceptionToast(exception))
    }

    internal class ShowExceptionToast(private val exception: IException) :
        Runnable {
        override fun run() {
            // Concatenating with an empty string turns a null message into the text "null" instead
            // of passing null.
            ShowToastTools.showShortToast("" + exception.message)
        }
    }

    init {
        this.context = context
        this.requestCode = requestCode
        this.optBundle = optBundle
    }
}
