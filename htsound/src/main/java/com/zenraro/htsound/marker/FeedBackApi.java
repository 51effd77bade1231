/*
 * Declares the Retrofit GET that fetches the feedback list as an Observable.
 */
package com.zenraro.htsound.marker;

import com.zenraro.htsound.http.feedback.FeedBackList;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface FeedBackApi {
    @GET(ApiConstants.CONTACT_MY_URL)
    Observable<FeedBackList> getFeedBackList();
}
