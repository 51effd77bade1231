package com.zenraro.htsound.marker;

import com.zenraro.htsound.http.feedback.FeedBackList;

import io.reactivex.z;

import retrofit2.http.GET;

/**
 * Feedback list endpoint.
 */
public interface FeedBackApi {
    /**
     * A full URL in the annotation overrides the Retrofit base URL.
     */
    @GET(ApiConstants.CONTACT_MY_URL)
    z<FeedBackList> getFeedBackList();
}
