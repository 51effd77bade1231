/*
 * Routes to an activity class by building an intent that carries the data bundle as extras, with
 * the new-task flag added for non-activity contexts. When interceptors are registered, the intent
 * goes through SwipeToBackHelper.InterceptorChain with a RouterCallback; otherwise it starts at
 * once. RouterCallback resumes the jump on the main looper or shows the interrupt message as a
 * toast. startPage then either asks for a result or does a plain start.
 */
package com.zenraro.htsound.jumper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.orhanobut.logger.Logger
import com.zenraro.htsound.error.IException
import com.zenraro.htsound.utils.ToastUtils
import java.util.Collections

enum class JumpCenter {
    INSTANCE;

    /**
     * Wrapped in a synchronized list, so single calls such as size are locked against concurrent
     * changes.
     */
    private val routerInterceptors: MutableList<IJumpInterceptor> =
        Collections.synchronizedList(mutableListOf())

    /**
     * Its data field receives the caller's options bundle, which startPage then uses as launch
     * options.
     */
    class RouterCallback(
        private val context: Context,
        private val requestCode: Int,
        private val data: Bundle?
    ) : JumpResultCallback {
        class ExceptionToastTask(private val exception: IException) : Runnable {
            override fun run() {
                ToastUtils.showShortToast("${exception.message}")
            }
        }

        override fun handleContinue(intent: Intent?) {
            // Posting to the context's main looper makes the start run on the main thread,
            // whichever thread the chain resumes from.
            Handler(context.mainLooper).post {
                startPage(context, intent!!, requestCode, data)
            }
        }

        override fun interrupt(exception: IException) {
            // TD:给调用方提示，路由中断原因
            Handler(Looper.getMainLooper())
                .post(ExceptionToastTask(exception))
        }
    }

    private fun realPageRouter(
        context: Context?,
        page: Class<*>?,
        requestCode: Int,
        data: Bundle?,
        options: Bundle?
    ) {
        if (context == null || page == null) return
        val intent = Intent(context, page)
        data?.let {
            // The bundle is stored twice: whole under the page's simple class name, and flattened
            // into individual extras.
            intent.putExtra(page.simpleName, it)
            intent.putExtras(it)
        }
        val isActivity = context is Activity
        if (!isActivity) {
            // Android needs this flag to start an activity from a non-activity context such as the
            // application.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        if (routerInterceptors.size > 0) {
            SwipeToBackHelper.InterceptorChain.chain(
                intent,
                routerInterceptors,
                RouterCallback(
                    context,
                    requestCode,
                    options
                )
            )
        } else {
            startPage(context, intent, requestCode, options)
        }
    }

    @JvmOverloads
    fun routerToPager(
        context: Context?,
        page: Class<*>?,
        requestCode: Int = -1,
        data: Bundle? = null,
        options: Bundle? = null
    ) {
        realPageRouter(context, page, requestCode, data, options)
    }

    /**
     * Passes -1, so a page with data is started normally and never for a result.
     */
    fun routerToPager(
        context: Context?,
        page: Class<*>?,
        data: Bundle?
    ) {
        routerToPager(context, page, -1, data)
    }

}

/**
 * Starts the page. Only a positive requestCode asks for a result, and only from an activity; zero
 * or the default -1 starts the page normally.
 */
private fun startPage(context: Context, intent: Intent, requestCode: Int, options: Bundle?) {
    if (requestCode > 0) {
        // A non-activity context only logs the error, and the page is not started.
        if (context !is Activity) {
            Logger.e(
                IException("context is not activity!"),
                "please use Activity as Context fot startActivityForResult()"
            )
        } else {
            ActivityCompat.startActivityForResult(
                context,
                intent,
                requestCode,
                options
            )
        }
    } else {
        ContextCompat
            .startActivity(
                context,
                intent,
                options
            )
    }
}
