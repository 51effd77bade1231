package com.media.tobed.http.feedback;

import io.reactivex.z;

import retrofit2.q.a;
import retrofit2.q.o;

public interface MethodPost {

    @o("http://api.feedback.example/contact/post")
    z<SubmitResult> upload(@a Submit submit);
}
