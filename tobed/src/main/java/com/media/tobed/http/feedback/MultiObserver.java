package com.media.tobed.http.feedback;

import io.reactivex.Observer;
import io.reactivex.annotations.e;
import io.reactivex.disposables.Disposable;

public abstract class MultiObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(@e Disposable disposable) {

    }

    @Override
    public void onNext(@e T value) {

    }

    @Override
    public void onError(@e Throwable e) {

    }

    @Override
    public void onComplete() {

    }

}
