/*
 * Exposes the feedback list GET and the feedback submit POST as Observables, each built on a fresh
 * Retrofit whose OkHttpClient is the one cached by HttpClientFactory.
 */
package com.zenraro.htsound.marker;

import com.zenraro.htsound.http.feedback.FeedBackList;
import com.zenraro.htsound.http.feedback.Submit;
import com.zenraro.htsound.http.feedback.SubmitResult;

import io.reactivex.Observable;

public class FeedBackRepository extends HttpClientFactory {

    public static FeedBackRepository newInstance() {
        return new FeedBackRepository();
    }

    public Observable<FeedBackList> getFeedBackList() {
        // The absolute annotation URL wins over BASE_URL, and no request is sent until the
        // returned Observable is subscribed.
        return createRetrofit(ApiConstants.BASE_URL).create(FeedBackApi.class).getFeedBackList();
    }

    public Observable<SubmitResult> submitFeedBack(Submit bean) {
        return createRetrofit(ApiConstants.BASE_URL).create(SubmitApi.class).submitFeedBack(bean);
    }
}
