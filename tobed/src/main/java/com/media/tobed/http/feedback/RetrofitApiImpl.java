package com.media.tobed.http.feedback;

import io.reactivex.z;

public class RetrofitApiImpl extends IRetrofitApi {

    public static RetrofitApiImpl getApi() {
        return new RetrofitApiImpl();
    }

    public z<FeedBackList> loadFeedbackList() {
        return getRetrofit(NetConst.BASE_URL)
                .create(MethodGet.class)
                .loadFeedbackList();
    }

    public z<SubmitResult> upload(Submit submit) {
        return getRetrofit(NetConst.BASE_URL)
                .create(MethodPost.class)
                .upload(submit);
    }
}
