package com.zenraro.htsound.rx;

import com.zenraro.htsound.error.IException;
import com.zenraro.htsound.utils.LogUtil;

/**
 * Sends onError, and any Exception thrown by onSuccess, to onFailure after conversion by
 * toIException.
 */
public abstract class RxObserver<T> extends MessageErrorObserver<T> {

	@Override
	protected void onStart() {
		super.onStart();
		LogUtil.d("onStart");
	}

	@Override
	public void onComplete() {
		// Completion is only logged. Subclasses get no callback for it.
		LogUtil.d("onComplete");
	}

	@Override
	public void onError(Throwable e) {
		// onFailure always receives a non-null IException.
		onFailure(toIException(e));
	}

	@Override
	public void onNext(T t) {
		// Only Exception is caught. An Error thrown by onSuccess leaves onNext unhandled.
		try {
			onSuccess(t);
		} catch (Exception e) {
			// an exception thrown by onSuccess is reported through onError
			LogUtil.e(e,"Exception in RxObserver onNext method: " + e);
			this.onError(e);
		}
	}

	/**
	 * 处理失败: called with the converted error when the stream fails or onSuccess throws.
	 *
	 * @param exception the converted error
	 */
	public abstract void onFailure(IException exception);

	/**
	 * 业务处理成功
	 *
	 * @param t the received item
	 */
	public abstract void onSuccess(T t);

}
