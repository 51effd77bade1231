/*
 * Builds the HTTP stack for the feedback calls. One lazily created OkHttpClient is held in a
 * static field and shared by every instance and subclass, and each getRetrofit call puts a new
 * Retrofit on top of it. Every request passes through a header interceptor that stamps device, app
 * version and time, plus fixed channel and language values. The version helpers read the installed
 * package info and fall back to an empty string when the lookup fails.
 */
package com.media.tobed.http.feedback;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.media.tobed.SleepApp;
import com.media.tobed.http.data.DataConverters;
import com.media.tobed.tools.CommonSleepUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionSpec;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class IRetrofitApi {

    /**
     * Header names added by the interceptor; the *_VALUE and KEEP_ALIVE_TIME constants below are
     * the fixed values some of them carry.
     */
    public static final String PKG_NAME = "app_name";
    public static final String PHONE_MD = "phone_md";
    public static final String DEVICE_ID = "device_id";
    public static final String CHANNEL = "channel";
    public static final String DEFAULT_CHANNEL = "selfpush";
    public static final String VERSION_CODE = "vc";
    public static final String VERSION_NAME = "vn";
    public static final String LANGUAGE = "language";
    public static final String M_2 = "m2";

    public static final String TIME_STAMP = "ts";
    public static final String KEEP_ALIVE = "Keep-Alive";
    public static final String CONNECTION = "Connection";
    public static final String CACHE_CONTROL = "Cache-Control";

    public static final String CONNECTION_VALUE = "Keep-Alive";
    public static final String KEEP_ALIVE_TIME = "300";
    public static final String CACHE_CONTROL_VALUE = "no-cache";

    public static final long TIME_OUT = 180L;
    /**
     * Seconds applied separately to connect, read and write, so a whole request can take longer
     * than 15 seconds in total.
     */
    public static final long TIME_OUT_SECONDS = 15L;
    private static OkHttpClient okHttpClient;

    private static Interceptor getHeaderInterceptor() {
        // Runs on every request, so the timestamp and version headers are recomputed each time.
        // The timestamp is in whole seconds, e.g. 1234567 ms becomes "1234". M_2 and DEVICE_ID
        // carry the same device id. addHeader appends, so a request that already has one of these
        // names ends up with two values.
        return chain -> chain.proceed(chain
                .request()
                .newBuilder()
                .addHeader(M_2, CommonSleepUtils.getDeviceId(SleepApp.appContext))
                .addHeader(DEVICE_ID, CommonSleepUtils.getDeviceId(SleepApp.appContext))
                .addHeader(KEEP_ALIVE, KEEP_ALIVE_TIME)
                .addHeader(TIME_STAMP, System.currentTimeMillis() / 1000 + "")
                .addHeader(CONNECTION, KEEP_ALIVE)
                .addHeader(CACHE_CONTROL, CACHE_CONTROL_VALUE)
                .addHeader(PKG_NAME, "com.umeng.commonsdk")
                .addHeader(PHONE_MD, Build.MODEL)
                .addHeader(VERSION_CODE, getVersionCode())
                .addHeader(VERSION_NAME, getVersionName())
                .addHeader(CHANNEL, DEFAULT_CHANNEL)
                .addHeader(LANGUAGE, "zh_cn")
                .build());
    }
    public static synchronized OkHttpClient getOkHttpClient() {
        // The method is synchronized, so concurrent first callers build only one client; later
        // calls return that cached instance unchanged.
        if (okHttpClient == null) {
            // Modern and compatible TLS are offered, with cleartext also allowed so plain http
            // URLs such as NetConst.BASE_URL can connect.
            ArrayList<ConnectionSpec> specs = new ArrayList<>();
            specs.add(ConnectionSpec.MODERN_TLS);
            specs.add(ConnectionSpec.COMPATIBLE_TLS);
            specs.add(ConnectionSpec.CLEARTEXT);

            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .sslSocketFactory(SSLSocketClient.getSSLSocketFactory(), SSLSocketClient.getTrustManager()) // ssl证书
                    .hostnameVerifier(SSLSocketClient.getHostnameVerifier()) // ssl证书
                    .followRedirects(true)
                    .followSslRedirects(true)
                    .connectionSpecs(specs)
                    .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                    .addInterceptor(getHeaderInterceptor())
                    .build();
        }
        return okHttpClient;
    }

    private static PackageInfo getPackageInfo() throws PackageManager.NameNotFoundException {
        return SleepApp.appContext.getPackageManager()
                .getPackageInfo(SleepApp.appContext.getPackageName(), 0);
    }

    /**
     * Returns the package versionCode as text, e.g. 12 becomes "12", or an empty string if the
     * lookup throws.
     */
    public static String getVersionCode() {
        String versionCode = "";
        try {
            versionCode = getPackageInfo().versionCode + "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String getVersionName() {
        String versionName = "";
        try {
            versionName = getPackageInfo().versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public Retrofit getRetrofit(String url) {
        return new Retrofit.Builder()
                .baseUrl(url)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(DataConverters.create())
                .client(getOkHttpClient())
                .build();
    }
}
