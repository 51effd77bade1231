/*
 * Application class that fills the music and like resource maps on the main thread, then runs the
 * rest of setup on an IO thread. That setup restarts the sleep service after the first launch and
 * sets up splash ads, logging, analytics, the file downloader and the Rx config. Its result
 * reaches InitSubscriber on the main thread. Activity lifecycle callbacks share the background
 * flag and sAppState to spot a return from the background and open SplashADActivity when
 * SplashAdRecord and AdManager allow it.
 */
package com.media.tobed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.multidex.MultiDexApplication
import com.liulishuo.filedownloader.FileDownloader
import com.media.tobed.activity.SplashADActivity
import com.media.tobed.ad.AdManager
import com.media.tobed.ad.SplashAdRecord
import com.media.tobed.data.mapping.LikeResMap
import com.media.tobed.data.mapping.MusicResMap
import com.media.tobed.rx.BaseObserver
import com.media.tobed.rx.RxConfig
import com.media.tobed.service.SleepService
import com.media.tobed.tools.CommonSleepUtils
import com.media.tobed.tools.SleepLog
import com.media.tobed.tools.UIUtils
import com.media.tobed.tools.UserConfigs
import com.qq.e.comm.managers.GDTADManager
import com.umeng.commonsdk.UMConfigure
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.FormatStrategy
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class SleepApp : MultiDexApplication() {

    /**
     * The STATE_ values are the codes stored in sAppState.
     */
    val STATE_BACK_TO_FRONT = 0

    val STATE_NORMAL = 1

    val STATE_FRONT_TO_BACK = 2

    /**
     * Set to STATE_FRONT_TO_BACK when a stop leaves the app off the top, to STATE_NORMAL on the
     * resume that follows, and to STATE_BACK_TO_FRONT on other resumes.
     */
    var sAppState = 0

    companion object {
        /**
         * Null until onCreate runs; initUmeng passes it to UMConfigure.init.
         */
        @JvmField
        var appContext: Context? = null
    }

    /**
     * Set by onActivityStopped and cleared by onActivityResumed, so a true value makes the next
     * resume count as a return to the front.
     */
    private var background = false
    private var isBackFlag = false

    init {
        sAppState = STATE_BACK_TO_FRONT
    }

    override fun onCreate() {
        super.onCreate()
        appContext = this.applicationContext
        // 载入资源: filled here, before the launch screen's background loads read the maps.
        MusicResMap.initMaps()
        LikeResMap.initMaps()
        init()
    }

    private fun init() {
        // The emitter never calls onNext, so the subscriber sees onComplete after every step
        // succeeds, or onError on the first exception, which skips the steps after it.
        Observable.create<Any>(object : ObservableOnSubscribe<Any> {
            override fun subscribe(e: ObservableEmitter<Any>) {
                try {
                    // The service is not started on the first open.
                    if (!UserConfigs.isFirstOpen) {
                        // 重启服务
                        CommonSleepUtils.startService(
                            this@SleepApp, Intent(
                                this@SleepApp, SleepService::class.java
                            )
                        )
                    }
                    // 开屏广告
                    initSplashAd()
                    // 日志
                    initLog()
                    // 友盟
                    initUmeng()
                    // 下载器
                    FileDownloader.setup(this@SleepApp)
                    // init
                    RxConfig.init()
                    e.onComplete()
                } catch (err: Exception) {
                    err.printStackTrace()
                    e.onError(err)
                }
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(InitSubscriber())
    }

    /**
     * 日志
     */
    private fun initLog() {
        try {
            val logAdapterPrettyStrategy = PrettyFormatStrategy.newBuilder().tag("TAG_DEF").showThreadInfo(true)
                .build()
            Logger.addLogAdapter(LogAdapter(logAdapterPrettyStrategy))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * isLoggable returns false, so nothing sent to Logger through this adapter is printed.
     */
    private class LogAdapter(strategy: FormatStrategy) : AndroidLogAdapter(strategy) {

        override fun isLoggable(priority: Int, tag: String?): Boolean {
            return false
        }
    }

    /**
     * 开屏广告
     */
    private fun initSplashAd() {
        // The ad SDK is set up only after the policy has been shown, but the lifecycle callbacks
        // are registered in either case.
        if (UserConfigs.hasShowPolicy) {
            GDTADManager.getInstance().initWith(applicationContext, "YOUR_GDT_APP_ID")
        }
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(
                activity: Activity,
                savedInstanceState: Bundle?
            ) {
            }

            override fun onActivityStarted(activity: Activity) {}

            override fun onActivityResumed(activity: Activity) {
                // Example: the user presses Home, onActivityStopped finds the app not on top and
                // sets background, and the next resume takes this branch once and clears it, so
                // later resumes within the app skip it.
                if (background || isBackFlag) {
                    background = false
                    isBackFlag = false
                    sAppState = STATE_NORMAL
                    if (SplashAdRecord.canShow() && AdManager.getInstance().isAdEnabled()) {
                        // The show is recorded before the start.
                        SplashAdRecord.markShown()
                        activity.startActivity(Intent(activity, SplashADActivity::class.java))
                    }
                } else {
                    sAppState = STATE_BACK_TO_FRONT
                }
            }

            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {

                // A stop that leaves another of this app's activities on top does not mark the
                // background.
                if (!UIUtils.isCurAppTop(activity)) {
                    sAppState = STATE_FRONT_TO_BACK
                    background = true
                }
            }

            override fun onActivitySaveInstanceState(
                activity: Activity,
                outState: Bundle
            ) {
            }

            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    /**
     * 友盟
     */
    private fun initUmeng() {
        try {
            // Failures are caught and logged under TAG_UM, so the downloader and Rx setup still
            // run.
            UMConfigure.init(
                appContext,
                "YOUR_UMENG_APP_KEY",
                "google",
                1,
                ""
            )
            UMConfigure.setLogEnabled(false)
        } catch (e: Exception) {
            e.printStackTrace()
            SleepLog.e("TAG_UM", "register push fail:" + e.message)
        }
    }

    /**
     * Gets the init chain's result on the main thread after calling through to BaseObserver.
     */
    private class InitSubscriber : BaseObserver<Any>() {
        override fun onComplete() {
            super.onComplete()
            SleepLog.d("init complete")
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            SleepLog.e("init err:" + e.message)
        }

        override fun onNext(t: Any) {
            super.onNext(t)
            SleepLog.d("init next")
        }
    }

}
