/*
 * Resolves the app's Locale from the language type saved under the LANGUAGE_TYPE_INT preference,
 * which defaults to following the system. The first result is cached in applicationLocal, and both
 * getters return that cached value afterwards. Later preference or system-locale changes are
 * therefore not picked up. The companion's instance property gives one shared instance.
 */
package com.zenraro.htsound.utils

import android.os.Build
import android.os.LocaleList
import android.util.Log
import com.zenraro.htsound.application.BaseApplication
import java.util.Locale

class LanMgr private constructor() {


    private var applicationLocal: Locale? = null

    /**
     * Fills the cache through lanLocale on first read; after that it returns the same value as
     * lanLocale.
     */
    val applicalicationLocal: Locale?
        get() {
            if (applicationLocal == null) {
                applicationLocal = lanLocale
            }
            return applicationLocal
        }

    val lanLocale: Locale?
        get() {
            if (applicationLocal != null) return applicationLocal
            val languageType: Int = this.languageType

            // For example, a stored 2 gives Locale("hi", "IN"), while 0 or any unknown value uses
            // the system locale.
            applicationLocal = when (languageType) {
                LANGUAGE_EN -> {
                    Locale.US
                }
                LANGUAGE_FOLLOW_SYSTEM -> {
                    systemLocale
                }
                LANGUAGE_HINDI -> {//hindi
                    Locale("hi", "IN")
                }
                LANGUAGE_CHINESE_SIMPLIFIED -> {
                    Locale.SIMPLIFIED_CHINESE
                }
                LANGUAGE_CHINESE_TRADITIONAL -> {
                    Locale.TRADITIONAL_CHINESE
                }
                else -> {
                    systemLocale
                }
            }

            return applicationLocal
        }

    companion object {
        const val TAG = "LanMgr"
        /**
         * 跟随系统
         */
        const val LANGUAGE_FOLLOW_SYSTEM = 0

        /**
         * 英文
         */
        const val LANGUAGE_EN = 1

        /**
         * 印地语
         */
        const val LANGUAGE_HINDI = 2

        /**
         * 汉语简体
         */
        const val LANGUAGE_CHINESE_SIMPLIFIED = 3

        /**
         * 汉语繁体
         */
        const val LANGUAGE_CHINESE_TRADITIONAL = 4


        @JvmStatic
        val instance: LanMgr
            get() = SingleTonHolder.INSTANCE


    }

    /**
     * The holder is initialized, and LanMgr constructed, only when instance is first read.
     */
    private object SingleTonHolder {
        val INSTANCE = LanMgr()
    }

    val languageType: Int
        get() {
            // Reads the preference again on every call; this getter does not cache the value.
            val instance: SPUtil = SPUtil.getInstance(BaseApplication.context)!!
            val languageType: Int = instance.get("LANGUAGE_TYPE_INT", LanMgr.LANGUAGE_FOLLOW_SYSTEM)
            Log.e(TAG, "getLanguageType$languageType")
            return languageType
        }

    val systemLocale: Locale
        get() {
            val locale: Locale
            // From API 24 the first entry of the user's locale list is taken; older versions use
            // the default locale.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locale = LocaleList.getDefault().get(0)
            } else {
                locale = Locale.getDefault()
            }
            return locale
        }

}
