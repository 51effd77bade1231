/*
 * Observer that accepts every signal, including errors, and does nothing with any of them.
 */
package com.zenraro.htsound.rx;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class EmptyObserver<T> implements Observer<T> {

	@Override
	public void onSubscribe(Disposable d) {
	}

	@Override
	public void onNext(T t) {
	}

	@Override
	public void onError(Throwable e) {
	}

	@Override
	public void onComplete() {
	}
}
