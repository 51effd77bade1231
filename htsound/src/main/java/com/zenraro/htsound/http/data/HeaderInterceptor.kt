/*
 * An OkHttp interceptor that rebuilds each request with device, language, platform, app,
 * time-zone, time and token headers plus a sign header, keeping the original method and body. The
 * sign is an MD5 of PRIVATE_KEY followed by the request's parameters in name order: form fields
 * for POST, query parameters for GET. Other methods, and requests with no parameters, get an empty
 * sign. The device id is read once, when the interceptor is built, and reused for every request.
 */
package com.zenraro.htsound.http.data

import android.text.TextUtils
import com.zenraro.htsound.application.BaseApplication
import com.zenraro.htsound.cons.Constants
import com.zenraro.htsound.utils.TimeUtils
import com.zenraro.htsound.utils.Utils
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.TreeMap

/**
 * 网络请求"Header" 拦截类
 *
 */
class HeaderInterceptor : Interceptor {
    private val mDeviceId: String

    init {
        // Read only here, so a device id that changes after construction is not picked up.
        mDeviceId = Utils.getDeviceId(BaseApplication.context)
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return try {
            var sign = getParams(request)
            // Null means there are no parameters or the method is neither GET nor POST; header()
            // accepts only a non-null String.
            if (sign == null) {
                sign = ""
            }
            //可以对request进行修改，重新赋值
            chain
                .proceed(
                    request
                        .newBuilder()
                        .header("deviceId", mDeviceId).header("language", Constants.AppConfig.language)
                        .header("platform",  "android").header("appVersion", "1.0.2")
                        .header(
                            "appName",
                            "com.sleepmaster.hypnosis"
                        ).header("timezone", TimeUtils.getTimeZoneId())
                        .header("datetime", TimeUtils.getNowString())
                        .header("timestamp", TimeUtils.getNowSeconds().toString())
                        .header("gcmToken", Constants.AppConfig.userToken)
                        .header("sign", sign)
                        .method(request.method, request.body)
                        .build()
                )
        } catch (e: IOException) {
            // A network error of the signed request goes to the caller; it is not sent again.
            throw e
        } catch (e: Exception) {
            // Any other exception in the try block resends the original request without the
            // added headers.
            e.printStackTrace()
            chain.proceed(request)
        }

    }

    private fun getParams(request: Request): String? {
        return if (TextUtils.equals(request.method, METHOD_POST)) {
            getPostParams(request)
        } else if (TextUtils.equals(request.method, METHOD_GET)) {
            getGetParams(request)
        } else {
            null
        }
    }

    /**
     * @return 如果返回null则表示没有参数
     */
    private fun getPostParams(request: Request): String? {
        val body = request.body
        // JSON, multipart and empty form bodies are not signed. Encoded names and values are used,
        // so a field sent as a%20b is signed as a%20b.
        if (body is FormBody && 0 != body.size) {
            val map = createMap()
            val count = body.size
            for (i in 0 until count) {
                val key = body.encodedName(i)
                val value = body.encodedValue(i)
                // A repeated field name keeps only its last value.
                map[key] = value
            }
            return handleResult(map)
        }
        return null
    }

    private fun handleResult(map: Map<String, String?>?): String? {
        if (null != map && !map.isEmpty()) {
            val keys = map.keys
            val stringBuilder = StringBuilder()
            stringBuilder.append(PRIVATE_KEY).append("&")
            for (key in keys) {
                // For {a=1, b=2} this builds PRIVATE_KEY&a=1&b=2&. A null value is written as the
                // text null.
                stringBuilder.append(key).append("=").append(map[key]).append("&")
            }
            // Drops the trailing ampersand before hashing.
            stringBuilder.delete(stringBuilder.length - 1, stringBuilder.length)
            return Utils.md5(stringBuilder.toString())
        }
        return null
    }

    private fun getGetParams(request: Request): String? {
        // Each name appears once, and queryParameter returns its first value decoded, unlike the
        // encoded values signed for POST.
        val keys = request.url.queryParameterNames
        val map = createMap()
        for (key in keys) {
            map[key] = request.url.queryParameter(key)
        }
        return handleResult(map)
    }

    private fun createMap(): MutableMap<String, String?> {
        // Orders keys by case-sensitive String comparison, so Zeta comes before alpha; this fixes
        // the order in which parameters are signed.
        return TreeMap<String, String?> { o1, o2 -> o1.compareTo(o2) }
    }

    companion object {

        private const val METHOD_POST = "POST"
        private const val METHOD_GET = "GET"
        private const val PRIVATE_KEY = "<PRIVATE_KEY>"
    }
}
