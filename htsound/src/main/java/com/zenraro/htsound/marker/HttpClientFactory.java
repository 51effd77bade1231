/*
 * Builds and caches one OkHttpClient for the process and creates Retrofit instances on it with
 * RxJava2 call adapters and the app's converter. Every request through that client passes an
 * interceptor that stamps device id, time in seconds, model, app version and fixed channel and
 * language values as headers. Version lookups read the installed package through
 * BaseApplication.appContext, which must be set before the first request.
 */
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

public class HttpClientFactory {

    /**
     * Created on the first getClient call under the class lock and never replaced afterwards.
     */
    private static OkHttpClient client;

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            // CLEARTEXT sits alongside the TLS specs so plain http endpoints such as BASE_URL are
            // allowed; without it OkHttp refuses http URLs.
            List<ConnectionSpec> specs = new ArrayList<ConnectionSpec>();
            specs.add(ConnectionSpec.MODERN_TLS);
            specs.add(ConnectionSpec.COMPATIBLE_TLS);
            specs.add(ConnectionSpec.CLEARTEXT);

            // Protocols are limited to HTTP/1.1, so HTTP/2 is never negotiated, and all three
            // timeouts are 15 seconds from TIMEOUT_SHORT.
            client = new OkHttpClient.Builder()
                    .connectTimeout(ApiConstants.TIMEOUT_SHORT, TimeUnit.SECONDS)
                    .readTimeout(ApiConstants.TIMEOUT_SHORT, TimeUnit.SECONDS)
                    .writeTimeout(ApiConstants.TIMEOUT_SHORT, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .sslSocketFactory(SslUtils.createSslSocketFactory(), SslUtils.createTrustManager())
                    .hostnameVerifier(SslUtils.defaultHostnameVerifier())
                    .followRedirects(true)
                    .followSslRedirects(true)
                    .connectionSpecs(specs)
                    .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                    .addInterceptor(buildInterceptor())
                    .build();
        }
        return client;
    }

    private static PackageInfo getPackageInfo() throws PackageManager.NameNotFoundException {
        return BaseApplication.appContext.getPackageManager().getPackageInfo(BaseApplication.appContext.getPackageName(), 0);
    }

    public static String getVersionCode() {
        String versionCode = "";
        try {
            // Concatenating with an empty string turns the int into text, so version code 42
            // becomes "42".
            versionCode = "" + getPackageInfo().versionCode;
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


    /**
     * Each call builds a new Retrofit, yet all share the cached client, its connection pool and
     * its interceptor.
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
        return chain -> {
            Request original = chain.request();
            // addHeader appends rather than replaces, so a header already on the original request
            // is sent twice; ts is seconds, for example 12345678 ms becomes 12345.
            Request request = original.newBuilder()
                    .addHeader(ApiConstants.PARAM_M2, Utils.getDeviceId(BaseApplication.appContext))
                    .addHeader(ApiConstants.PARAM_DEVICE_ID, Utils.getDeviceId(BaseApplication.appContext))
                    .addHeader(ApiConstants.HEADER_KEEP_ALIVE, ApiConstants.KEEP_ALIVE_VALUE)
                    .addHeader(ApiConstants.PARAM_TS, "" + System.currentTimeMillis() / 1000L)
                    .addHeader(ApiConstants.HEADER_CONNECTION, ApiConstants.HEADER_KEEP_ALIVE_VALUE)
                    .addHeader(ApiConstants.HEADER_CACHE_CONTROL, ApiConstants.NO_CACHE)
                    .addHeader(ApiConstants.PARAM_APP_NAME, "com.sleepmaster.hypnosis")
                    .addHeader(ApiConstants.PARAM_PHONE_MD, Build.MODEL)
                    .addHeader(ApiConstants.PARAM_VC, getVersionCode())
                    .addHeader(ApiConstants.PARAM_VN, getVersionName())
                    .addHeader(ApiConstants.PARAM_CHANNEL, ApiConstants.CHANNEL_SELF_PUSH)
                    .addHeader(ApiConstants.PARAM_LANGUAGE, "zh_cn")
                    .build();
            // Only the rebuilt copy is sent; the original request object is not modified.
            return chain.proceed(request);
        };
    }

}
