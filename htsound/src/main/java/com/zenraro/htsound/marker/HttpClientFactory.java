package com.zenraro.htsound.marker;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.zenraro.htsound.application.BaseApplication;
import com.zenraro.htsound.http.data.ConverterFactory;
import com.zenraro.htsound.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionSpec;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Holds one static client shared by every instance and subclass.
 */
public class HttpClientFactory {

    private static OkHttpClient client;

    /**
     * The client is built lazily, once. synchronized stops two threads from building separate
     * clients.
     */
    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            List<ConnectionSpec> specs = new ArrayList<ConnectionSpec>();
            specs.add(ConnectionSpec.f);
            specs.add(ConnectionSpec.g);
            specs.add(ConnectionSpec.h);

            client = new OkHttpClient.Builder()
                    .a(15, TimeUnit.SECONDS)
                    .d(15, TimeUnit.SECONDS)
                    .c(15, TimeUnit.SECONDS)
                    .c(true)
                    .sslSocketFactory(SslUtils.createSslSocketFactory(), SslUtils.createTrustManager())
                    .hostnameVerifier(SslUtils.defaultHostnameVerifier())
                    .a(true)
                    .b(true)
                    .connectionSpecs(specs)
                    .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                    .a(buildInterceptor())
                    .build();
        }
        return client;
    }

    private static PackageInfo getPackageInfo2() throws PackageManager.NameNotFoundException {
        // Needs BaseApplication.appContext to be set before the first request.
        return BaseApplication.appContext.getPackageManager().getPackageInfo(BaseApplication.appContext.getPackageName(), 0);
    }

    /**
     * Returns an empty string if the package lookup fails. The int is turned into text, for
     * example 42 becomes "42".
     */
    public static String getVersionCode() {
        String versionCode = "";
        try {
            versionCode = "" + getPackageInfo2().versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Returns an empty string if the lookup throws.
     */
    public static String getVersionName() {
        String versionName = "";
        try {
            versionName = getPackageInfo2().versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }


    /**
     * Builds a new Retrofit on every call, but all of them share the static client from getClient.
     */
    public Retrofit createRetrofit(String url) {
        return new Retrofit.Builder()
                .baseUrl(url)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ConverterFactory.create())
                .client(getClient())
                .build();
    }

    // Adds device and app information headers to every request
    private static Interceptor buildInterceptor() {
        // Runs for every request. Device id and version are looked up again on each call, not
        // cached.
        return chain -> {
            Request original = chain.request();
            Request request = original.newBuilder()
                    .a(ApiConstants.PARAM_M2, Utils.getDeviceId(BaseApplication.appContext))
                    .a(ApiConstants.PARAM_DEVICE_ID, Utils.getDeviceId(BaseApplication.appContext))
                    .a(ApiConstants.HEADER_KEEP_ALIVE, ApiConstants.KEEP_ALIVE_VALUE)
                    .a(ApiConstants.PARAM_TS, "" + System.currentTimeMillis() / 1000L)
                    .a(ApiConstants.HEADER_CONNECTION, ApiConstants.HEADER_KEEP_ALIVE_VALUE)
                    .a(ApiConstants.HEADER_CACHE_CONTROL, ApiConstants.NO_CACHE)
                    .a(ApiConstants.PARAM_APP_NAME, "com.sleepmaster.hypnosis")
                    .a(ApiConstants.PARAM_PHONE_MD, Build.MODEL)
                    .a(ApiConstants.PARAM_VC, getVersionCode())
                    .a(ApiConstants.PARAM_VN, getVersionName())
                    .a(ApiConstants.PARAM_CHANNEL, ApiConstants.CHANNEL_SELF_PUSH)
                    .a(ApiConstants.PARAM_LANGUAGE, "zh_cn")
                    .build();
            return chain.proceed(request);
        };
    }

}
