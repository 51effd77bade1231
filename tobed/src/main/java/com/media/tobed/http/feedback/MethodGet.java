package com.media.tobed.http.feedback;

import io.reactivex.z;

import retrofit2.q.f;

public interface MethodGet {

    @f("http://api.feedback.example/contact/type-my")
    z<FeedBackList> loadFeedbackList();

}
