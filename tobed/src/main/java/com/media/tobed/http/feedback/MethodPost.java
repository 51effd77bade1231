/*
 * Retrofit contract that sends a Submit as the request body and emits the decoded SubmitResult.
 */
package com.media.tobed.http.feedback;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MethodPost {

    @POST("http://api.feedback.example/contact/post")
    Observable<SubmitResult> upload(@Body Submit submit);
}
