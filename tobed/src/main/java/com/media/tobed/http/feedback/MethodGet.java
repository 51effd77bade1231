/*
 * Retrofit contract for the feedback type list; its absolute URL overrides whatever base URL
 * Retrofit was given.
 */
package com.media.tobed.http.feedback;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface MethodGet {

    @GET("http://api.feedback.example/contact/type-my")
    Observable<FeedBackList> loadFeedbackList();

}
