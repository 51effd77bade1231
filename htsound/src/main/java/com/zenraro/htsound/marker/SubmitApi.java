/*
 * Declares the Retrofit POST that sends a Submit object as the body, converted by the client's
 * converter, and emits the parsed SubmitResult.
 */
package com.zenraro.htsound.marker;

import com.zenraro.htsound.http.feedback.Submit;
import com.zenraro.htsound.http.feedback.SubmitResult;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SubmitApi {
    @POST(ApiConstants.CONTACT_POST_URL)
    Observable<SubmitResult> submitFeedBack(@Body Submit bean);
}
