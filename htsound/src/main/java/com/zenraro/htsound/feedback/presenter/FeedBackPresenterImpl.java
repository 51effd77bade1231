package com.zenraro.htsound.feedback.presenter;

import com.zenraro.htsound.base.BasePresenter;
import com.zenraro.htsound.feedback.view.FeedBackContract;
import com.zenraro.htsound.marker.FeedBackRepository;
import com.zenraro.htsound.marker.SimpleObserver;
import com.zenraro.htsound.http.feedback.FeedBackList;
import com.zenraro.htsound.http.feedback.Submit;
import com.zenraro.htsound.http.feedback.SubmitResult;

import io.reactivex.r0.b;
import io.reactivex.r0.c_2;

import java.util.concurrent.TimeUnit;

/**
 * Each request's subscription goes to disposables in onSubscribe, and detachView calls dispose on
 * that same object.
 */
public class FeedBackPresenterImpl extends BasePresenter<FeedBackContract.FeedBackView> implements FeedBackContract.FeedBackPresenter{

    private b disposables;
    private FeedBackList feedBackList;

    public FeedBackPresenterImpl(){
        disposables = new b();
    }

    @Override
    public void detachView() {
        disposables.dispose();
    }

    @Override
    public void loadFeedBack() {
        // If no item arrives within 180 seconds, the timeout ends the stream with an error, so
        // onError shows the load error.
        FeedBackRepository.getPackageInfo2()
                .buildInterceptor()
                .timeout(180, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.y0.b.b())
                .observeOn(io.reactivex.q0.d.a.a())
                .subscribe(new SimpleObserver<FeedBackList>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.e FeedBackList feedBackList) {
                        // The list is cached even when types is null, so the field always holds
                        // the last response received.
                        FeedBackPresenterImpl.this.feedBackList = feedBackList;
                        // A list without types counts as a failed load.
                        if(feedBackList.types != null) {
                            view.showFeedBackTypes(FeedBackPresenterImpl.this.feedBackList);
                        }else {
                            view.showLoadError();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.e Throwable e) {
                        view.showLoadError();
                    }

                    @Override
                    public void onSubscribe(@io.reactivex.annotations.e c_2 d) {
                        disposables.c(d);
                    }
                });

    }

    @Override
    public void submitFeedBack(Submit submit) {
        // This uses the same 180 second timeout as loading. A timeout or a request failure reaches
        // showSubmitError.
        FeedBackRepository.getPackageInfo2()
                .submitFeedBack(submit)
                .timeout(180, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.y0.b.b())
                .observeOn(io.reactivex.q0.d.a.a())
                .subscribe(new SimpleObserver<SubmitResult>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.e SubmitResult submitResult) {
                        // The result goes to the view as received, and no field keeps it.
                        view.showSubmitResult(submitResult);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.e Throwable e) {
                        view.showSubmitError();
                    }

                    @Override
                    public void onSubscribe(@io.reactivex.annotations.e c_2 d) {
                        disposables.c(d);
                    }
                });
    }
}
