/*
 * Observer base that converts stream errors into an IException for subclasses. toIException never
 * returns null: it reuses an incoming IException, adjusting its message, and otherwise builds a
 * new one with code -1.
 */
package com.zenraro.htsound.rx;

import com.zenraro.htsound.R;
import com.zenraro.htsound.application.BaseApplication;
import com.zenraro.htsound.error.IException;
import com.zenraro.htsound.marker.ApiClient;
import com.zenraro.htsound.utils.ToastUtils;

import java.net.UnknownHostException;

public abstract class ErrorHandlingObserver<T> extends io.reactivex.observers.DefaultObserver<T> {

	private static final String emptyErrorText = "null empty！";

	protected IException toIException(Throwable throwable) {
		// A null throwable yields code -1 and a fixed text instead of failing.
		if (throwable == null) {
			IException exception = new IException();
			exception.responseCode = -1;
			exception.errMessage = emptyErrorText;
			return exception;
		}
		throwable.printStackTrace();
		IException exception;
		if (throwable instanceof IException) {
			exception = (IException) throwable;
			// network unavailable
			if (exception.responseCode == -10000) {
				// Shows the localized text as a toast and also stores it in errMessage, replacing
				// the original message.
				ToastUtils.showShortToast(R.string.net_work_bed);
				exception.errMessage = BaseApplication.appContext.getString(R.string.net_work_bed);
			}
		} else {
			exception = new IException();
			exception.responseCode = -1;
			// getMessage can be null, so errMessage may end up null.
			exception.errMessage = throwable.getMessage();
			if (throwable instanceof UnknownHostException) {
				// 刷新host
				ApiClient.getInstance().reset();
			}
		}

		return exception;
	}
}
