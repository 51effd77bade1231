/*
 * Subclasses implement only onSuccess and onFailure, and every error reaches onFailure as an
 * IException, so callers handle one error type.
 */
package com.media.tobed.rx;

import com.media.tobed.exception.IException;

import io.reactivex.annotations.NonNull;

/**
 * Maps onNext to onSuccess and onError to onFailure. A throwable that is not an IException is
 * wrapped in one carrying its message.
 */
public abstract class ResultObserver<T> extends BaseObserver<T> {

    public abstract void onSuccess(T t);

    public abstract void onFailure(IException e);

    @Override
    public void onNext(@NonNull T t) {
        onSuccess(t);
    }

    @Override
    public void onError(@NonNull Throwable e) {
        if (e instanceof IException) {
            onFailure((IException) e);
        } else {
            // String.valueOf turns a null message into the text "null", and initCause keeps the
            // original throwable for its stack trace.
            IException exception = new IException(String.valueOf(e.getMessage()));
            exception.initCause(e);
            onFailure(exception);
        }
    }
}
