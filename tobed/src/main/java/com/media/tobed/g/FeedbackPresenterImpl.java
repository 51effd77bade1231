/*
 * Drives a feedback screen through two requests, each made on the API object from
 * RetrofitApiImpl.getApi() and passed through Schedulers.applySchedulers(). Each request then
 * reports to the attached view through a success or a failure callback. Both request paths share
 * the view field and one disposable set. attachView must run first, since results that arrive
 * while the view is null are discarded.
 */
package com.media.tobed.g;

import com.media.tobed.basic.ActivityConfig;
import com.media.tobed.http.feedback.FeedBackList;
import com.media.tobed.http.feedback.MultiObserver;
import com.media.tobed.http.feedback.RetrofitApiImpl;
import com.media.tobed.http.feedback.Submit;
import com.media.tobed.http.feedback.SubmitResult;
import com.media.tobed.rx.Schedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Loads the feedback types and sends a submission through the feedback API; results reach the
 * view on the main thread. Requests still running when the view detaches are dropped.
 */
public class FeedbackPresenterImpl implements FeedbackContract.FeedbackPresenter {
    /**
     * Collects the subscriptions of both requests so detachView can cancel them together; once
     * disposed it disposes anything added later at once, so requests started after detachView are
     * cancelled as they subscribe.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private FeedbackContract.FeedbackView view;

    @Override
    public void attachView(ActivityConfig.BaseView view) {
        // The cast throws ClassCastException for a view that is not a FeedbackView.
        this.view = (FeedbackContract.FeedbackView) view;
    }

    @Override
    public void detachView() {
        // Cancelling before clearing the view stops pending callbacks; the null checks below catch
        // any that still arrive.
        disposables.dispose();
        view = null;
    }

    @Override
    public void loadFeedbackList() {
        RetrofitApiImpl.getApi().loadFeedbackList()
                .compose(Schedulers.applySchedulers())
                .subscribe(new MultiObserver<FeedBackList>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Registering here is what lets detachView cancel this request.
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(FeedBackList value) {
                        // The view may have detached before the response arrived.
                        if (view != null) {
                            view.showFeedbackTypes(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            // The view only learns that loading failed, not the cause.
                            view.showLoadError();
                        }
                    }
                });
    }

    @Override
    public void upload(Submit submit) {
        RetrofitApiImpl.getApi().upload(submit)
                .compose(Schedulers.applySchedulers())
                .subscribe(new MultiObserver<SubmitResult>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Same registration as in loadFeedbackList.
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(SubmitResult value) {
                        if (view != null) {
                            view.onSubmitResult(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.showUploadFail();
                        }
                    }
                });
    }
}
