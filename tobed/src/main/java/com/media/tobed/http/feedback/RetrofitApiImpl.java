/*
 * Each getApi call makes a new facade, but all share the static client; every method builds a
 * Retrofit and returns an Observable that sends nothing until subscribed.
 */
package com.media.tobed.http.feedback;

import io.reactivex.Observable;

public class RetrofitApiImpl extends IRetrofitApi {

    public static RetrofitApiImpl getApi() {
        return new RetrofitApiImpl();
    }

    public Observable<FeedBackList> loadFeedbackList() {
        return getRetrofit(NetConst.BASE_URL)
                .create(MethodGet.class)
                .loadFeedbackList();
    }

    public Observable<SubmitResult> upload(Submit submit) {
        return getRetrofit(NetConst.BASE_URL)
                .create(MethodPost.class)
                .upload(submit);
    }
}
