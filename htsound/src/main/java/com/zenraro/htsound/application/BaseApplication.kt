/*
 * Sets up process-wide services once, when the app process starts. It stores the application
 * context in a static field for helpers, installs logging, analytics and an Rx error handler,
 * restarts DaemonService on later launches and starts the ad SDK. It then watches every activity's
 * lifecycle to spot a return from the background and reopens the splash-ad page, spaced out by
 * AdsInterval.
 */
package com.zenraro.htsound.application

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.multidex.MultiDexApplication
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.FormatStrategy
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import com.qq.e.comm.managers.GDTADManager
import com.umeng.commonsdk.UMConfigure
import com.zenraro.htsound.base.AdsInterval
import com.zenraro.htsound.rx.RxHelper
import com.zenraro.htsound.service.DaemonService
import com.zenraro.htsound.ui.activity.SplashADActivity
import com.zenraro.htsound.utils.LocalSettings
import com.zenraro.htsound.utils.LogUtil
import com.zenraro.htsound.utils.Utils

class BaseApplication : MultiDexApplication() {

    companion object {
        @JvmField
        var appContext: Context? = null

        /**
         * The same context as appContext, under the name the Kotlin helpers read.
         */
        val context: Context?
            get() = appContext
    }

    /**
     * Shared by the two lifecycle callbacks below, both on the main thread. onActivityStopped sets
     * it when the app leaves the screen, and the next onActivityResumed clears it.
     */
    private var background = false

    override fun onCreate() {
        super.onCreate()
        // This must be set before init runs, because initUmeng passes appContext to the analytics
        // SDK.
        appContext = this.applicationContext
        init()
    }

    private fun init() {
        // 日志
        initLog()
        // 友盟
        initUmeng()
        RxHelper.installErrorHandler()
        // 重启服务: only when this is not the first launch
        if (!LocalSettings.isFirstOpen) {
            Utils.startService(this, Intent(this, DaemonService::class.java))
        }
        // 开屏广告
        initSplashAd()
    }

    private fun initLog() {
        try {
            val strategy = PrettyFormatStrategy.newBuilder().tag("TAG_DEF").showThreadInfo(true)
                .build()
            // The adapter answers false to isLoggable, so Logger calls print nothing through it.
            Logger.addLogAdapter(LogAdapter(strategy))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private class LogAdapter(strategy: FormatStrategy) : AndroidLogAdapter(strategy) {
        override fun isLoggable(priority: Int, tag: String?): Boolean {
            return false
        }
    }

    private fun initUmeng() {
        // A failure is only logged and not rethrown, so startup goes on without analytics.
        try {
            UMConfigure.init(appContext, "YOUR_UMENG_APP_KEY", "google", UMConfigure.DEVICE_TYPE_PHONE, "")
            UMConfigure.setLogEnabled(false)
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.e("TAG_UM", "register fail:" + e.message)
        }
    }

    /**
     * The ad SDK starts only after the policy was accepted; the return-from-background check is
     * registered either way.
     */
    private fun initSplashAd() {
        if (LocalSettings.hasShowPolicy) {
            GDTADManager.getInstance().initWith(applicationContext, "YOUR_GDT_APP_ID")
        }
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {
                if (background) {
                    // Clearing the flag first means that resuming the splash page itself, or the
                    // screen after it, opens no second splash page.
                    background = false
                    if (AdsInterval.isIntervalElapsed()) {
                        // Recording the show before starting the page means that a return to the
                        // background within the interval opens no new one.
                        AdsInterval.recordAdShown()
                        // The page is started from the resumed activity, so it opens on top of the
                        // screen the user came back to.
                        activity.startActivity(Intent(activity, SplashADActivity::class.java))
                    }
                }
            }

            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {
                // Stopping one screen while another of this app is on top is no trip to the
                // background.
                if (!Utils.isCurAppTop(activity)) {
                    background = true
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }
}
