/*
 * Pairs a feedback presenter with its view. The presenter loads the feedback types and uploads a
 * Submit. The view receives the type list, a SubmitResult, or a load or upload failure.
 */
package com.media.tobed.g;

import com.media.tobed.basic.ActivityConfig;
import com.media.tobed.http.feedback.FeedBackList;
import com.media.tobed.http.feedback.Submit;
import com.media.tobed.http.feedback.SubmitResult;

public interface FeedbackContract {

    interface FeedbackPresenter extends ActivityConfig.BasePresenter {
        void loadFeedbackList();

        void upload(Submit submit);
    }

    interface FeedbackView extends ActivityConfig.BaseView {
        void showFeedbackTypes(FeedBackList list);

        void showUploadFail();

        void showLoadError();

        void onSubmitResult(SubmitResult result);
    }
}
