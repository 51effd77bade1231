/*
 * Presenter for the feedback screen: it fetches the list of feedback types and submits feedback
 * through the repository, then routes each outcome to the attached view. Both requests run on the
 * IO scheduler, deliver on the Android main thread, fail with a timeout after TIMEOUT_LONG
 * seconds, and register their subscription in one CompositeDisposable. detachView disposes that
 * composite, which cancels pending requests so no callback reaches the view afterward. Any request
 * started after that is disposed as soon as it subscribes.
 */
package com.zenraro.htsound.feedback.presenter;

import com.zenraro.htsound.base.BasePresenter;
import com.zenraro.htsound.feedback.view.FeedBackContract;
import com.zenraro.htsound.marker.ApiConstants;
import com.zenraro.htsound.marker.FeedBackRepository;
import com.zenraro.htsound.marker.SimpleObserver;
import com.zenraro.htsound.http.feedback.FeedBackList;
import com.zenraro.htsound.http.feedback.Submit;
import com.zenraro.htsound.http.feedback.SubmitResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class FeedBackPresenterImpl extends BasePresenter<FeedBackContract.FeedBackView> implements FeedBackContract.FeedBackPresenter{

    /**
     * Created once in the constructor and never replaced; after detachView it stays disposed,
     * since a disposed CompositeDisposable cannot be reused.
     */
    private CompositeDisposable disposables;
    private FeedBackList feedBackList;

    public FeedBackPresenterImpl(){
        disposables = new CompositeDisposable();
    }

    @Override
    public void detachView() {
        disposables.dispose();
    }

    @Override
    public void loadFeedBack() {
        FeedBackRepository.newInstance()
                .getFeedBackList()
                .timeout(ApiConstants.TIMEOUT_LONG, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<FeedBackList>() {
                    @Override
                    public void onNext(@NonNull FeedBackList feedBackList) {
                        // Stored in the field even when types is null; a list without types is
                        // reported to the view as a load error.
                        FeedBackPresenterImpl.this.feedBackList = feedBackList;
                        if(feedBackList.types != null) {
                            view.showFeedBackTypes(FeedBackPresenterImpl.this.feedBackList);
                        }else {
                            view.showLoadError();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.showLoadError();
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Registering here lets detachView cancel this request while it is still
                        // running.
                        disposables.add(d);
                    }
                });

    }

    @Override
    public void submitFeedBack(Submit submit) {
        FeedBackRepository.newInstance()
                .submitFeedBack(submit)
                .timeout(ApiConstants.TIMEOUT_LONG, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<SubmitResult>() {
                    @Override
                    public void onNext(@NonNull SubmitResult submitResult) {
                        view.showSubmitResult(submitResult);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Receives any error from the request, including the TimeoutException
                        // raised when no result arrives within TIMEOUT_LONG seconds.
                        view.showSubmitError();
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }
                });
    }
}
