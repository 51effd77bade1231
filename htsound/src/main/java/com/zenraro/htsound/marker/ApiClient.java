/*
 * Lazily builds one process-wide Retrofit on an OkHttpClient that adds HeaderInterceptor and logs
 * full bodies, then hands out service proxies from it. getInstance creates it on first use, and
 * reset drops it so the next getInstance builds a fresh client and Retrofit.
 */
package com.zenraro.htsound.marker;

import com.zenraro.htsound.cons.Constants;
import com.zenraro.htsound.http.data.ConverterFactory;
import com.zenraro.htsound.http.data.HeaderInterceptor;
import com.zenraro.htsound.utils.LogUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ApiClient {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile ApiClient instance;

    private Retrofit retrofit;
    private OkHttpClient okHttpClient;

    private ApiClient() {
        retrofit = createRetrofit();
    }

    public static ApiClient getInstance() {
        // The outer check skips locking once built; the inner check stops two threads that both
        // passed it from building two clients.
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    private Retrofit createRetrofit() {
        // okHttpClient is assigned as a side effect during construction, so getOkHttpClient
        // returns the very client the Retrofit uses.
        okHttpClient = createOkHttpClient();
        return new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ConverterFactory.create())
                .baseUrl(Constants.HttpParams.baseUrl)
                .client(okHttpClient)
                .build();
    }

    private OkHttpClient createOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.addInterceptor(new HeaderInterceptor());

        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(message -> LogUtil.d("HTTP", message));
        // BODY level logs headers and full request and response bodies through LogUtil under the
        // tag "HTTP".
        logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        builder.addInterceptor(logInterceptor);

        // Only connect and write get 5 seconds; reads keep OkHttp's default timeout.
        builder.connectTimeout(5, TimeUnit.SECONDS);
        builder.writeTimeout(5, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);

        return builder.build();
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public ApiService getApi() {
        return create(ApiService.class);
    }

    /**
     * Only the static field is cleared; services already created from the old instance keep using
     * the old client.
     */
    public void reset() {
        instance = null;
    }

    public <S> S create(final Class<S> service) {
        return retrofit.create(service);
    }
}
