/*
 * A single process-wide router that builds an Intent for a target page class and starts it. Every
 * routerToPager overload ends in realPageRouter, filling in -1 for a missing requestCode and null
 * for missing bundles. When interceptors are registered, the Intent goes to
 * TransferInterceptorDispatcher along with a RouteResultHandler that starts it later. Otherwise it
 * is started directly here. optBundle is copied into the Intent as extras, while extraBundle is
 * passed as the start options.
 */
package com.media.tobed.transfer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.orhanobut.logger.Logger
import com.media.tobed.exception.IException
import java.util.ArrayList
import java.util.Collections

enum class TransferCenter {
    INSTANCE;


    /**
     * Wrapped with Collections.synchronizedList so single calls are serialized; while the list is
     * empty, realPageRouter starts pages directly.
     */
    private val routerInterceptors: MutableList<ITransferInterceptor> = Collections.synchronizedList(ArrayList<ITransferInterceptor>())
    /**
     * 跳转到指定页面
     * @param context
     * @param targetClass
     */
    fun routerToPager(context: Context?, targetClass: Class<*>?) {
        // Overloads without a requestCode pass -1, so the page is started without a result
        // request.
        routerToPager(context, targetClass, -1, null, null);
    }

    /**
     * 跳转到指定页面
     *
     * @param context
     * @param targetClass
     * @param requestCode
     */
    fun routerToPager(context: Context?, targetClass: Class<*>?, requestCode: Int) {
        routerToPager(context, targetClass, requestCode, null, null);
    }

    /**
     * 跳转到指定页面
     *
     * @param context
     * @param targetClass
     * @param optBundle
     */
    fun routerToPager(context: Context?, targetClass: Class<*>?, optBundle: Bundle?) {
        realPageRouter(context, targetClass, -1, optBundle, null);
    }

    /**
     * 跳转到指定页面
     *
     * @param context
     * @param targetClass
     * @param requestCode
     * @param optBundle
     */

    fun routerToPager(context: Context?, targetClass: Class<*>?, requestCode: Int, optBundle: Bundle?) {
        realPageRouter(context, targetClass, requestCode, optBundle, null);
    }

    /**
     * 跳转到指定页面
     *
     * @param context
     * @param targetClass
     * @param requestCode
     * @param optBundle
     * @param extraBundle
     */
    fun routerToPager(context: Context?, targetClass: Class<*>?, requestCode: Int, optBundle: Bundle?,
                      extraBundle: Bundle?) {
        realPageRouter(context, targetClass, requestCode, optBundle, extraBundle);
    }

    private fun realPageRouter(context: Context?, targetClass: Class<*>?, requestCode: Int,
                               optBundle: Bundle?, extraBundle: Bundle?) {
        // A null context or target class returns silently; no page is started and nothing is
        // logged.
        if (null == context) {
            return
        }

        if (null == targetClass) {
            return
        }

        val newIntent = Intent(context, targetClass)
        if (optBundle != null) {
            // The bundle is stored twice: nested under the target class's simple name, and with
            // its keys merged flat into the extras, so the target page can read it either way.
            newIntent.putExtra(targetClass.simpleName, optBundle);
            newIntent.putExtras(optBundle);
        }
        // Example: with an Application context, flags is set to FLAG_ACTIVITY_NEW_TASK, which
        // replaces any flags already on the Intent rather than adding to them.
        val isActivityContext: Boolean = context is Activity
        if (!isActivityContext) {
            //非Activity的Context启动页面须设置FLAG_ACTIVITY_NEW_TASK
            newIntent.run { flags = Intent.FLAG_ACTIVITY_NEW_TASK }
        }
        // The handler receives extraBundle as its start options and makes the same requestCode
        // choice as below once dispatch lets the Intent continue.
        if (routerInterceptors.size > 0) {
            //若分发Pager的时候包含路由拦截器，先进行拦截，再传递intent
            TransferInterceptorDispatcher.dispatch(
                newIntent,
                routerInterceptors,
                RouteResultHandler(context, requestCode, extraBundle)
            );
        } else {
            // Only a positive requestCode asks for a result, and only an Activity can receive one;
            // a non-Activity context with a positive code logs an error and starts nothing.
            if (requestCode > 0) {
                if(isActivityContext){
                    ActivityCompat.startActivityForResult(
                        (context as Activity), newIntent,
                        requestCode, extraBundle
                    );
                }else{
                    Logger.e(IException("context is not activity!"),
                        "please use Activity as Context fot startActivityForResult()");
                }
            } else {
                // Here requestCode is zero or negative, such as the -1 default, so the page is
                // started without waiting for a result.
                ContextCompat.startActivity(context, newIntent, extraBundle);
            }
        }
    }
}
