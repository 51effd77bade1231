/*
 * Pairs the feedback presenter and view: the presenter starts loading the feedback types and
 * submitting feedback, and the view receives each result or a matching error callback.
 */
package com.zenraro.htsound.feedback.view;

import com.zenraro.htsound.base.BaseContract;
import com.zenraro.htsound.http.feedback.FeedBackList;
import com.zenraro.htsound.http.feedback.Submit;
import com.zenraro.htsound.http.feedback.SubmitResult;

public interface FeedBackContract {

    interface FeedBackPresenter extends BaseContract.Presenter{
        void loadFeedBack();
        void submitFeedBack(Submit submit);
    }

    interface FeedBackView extends BaseContract.BaseView{
        void showFeedBackTypes(FeedBackList feedBackList);
        void showLoadError();
        void showSubmitResult(SubmitResult submitResult);
        void showSubmitError();
    }
}
