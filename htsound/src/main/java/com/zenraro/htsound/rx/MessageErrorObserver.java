/*
 * Disposable observer base, so callers can cancel the subscription, that turns any error into an
 * IException. toIException never returns null: an incoming IException is reused and may get a
 * localized message, and anything else becomes a new IException with code -1.
 */
package com.zenraro.htsound.rx;

import com.zenraro.htsound.R;
import com.zenraro.htsound.application.BaseApplication;
import com.zenraro.htsound.error.IException;
import com.zenraro.htsound.marker.ApiClient;
import com.zenraro.htsound.utils.ToastUtils;

import java.net.UnknownHostException;

public abstract class MessageErrorObserver<T> extends io.reactivex.observers.DisposableObserver<T> {

	private static final String nullMessageText = "null message！";

	protected IException toIException(Throwable throwable) {
		// Null input gets code -1 and the fixed text rather than a NullPointerException.
		if (throwable == null) {
			IException exception = new IException();
			exception.responseCode = -1;
			exception.errMessage = nullMessageText;
			return exception;
		}
		throwable.printStackTrace();
		IException exception;
		if (throwable instanceof IException) {
			exception = (IException) throwable;
			// network unavailable
			if (exception.responseCode == -10000) {
				// The toast and errMessage use the same string resource, so the user and the
				// subclass see matching text.
				ToastUtils.showShortToast(R.string.net_work_bed);
				exception.errMessage = BaseApplication.appContext.getString(R.string.net_work_bed);
			}
		} else {
			exception = new IException();
			exception.responseCode = -1;
			// The result keeps the throwable's message, which can be null.
			exception.errMessage = throwable.getMessage();
			if (throwable instanceof UnknownHostException) {
				// 刷新host
				ApiClient.getInstance().reset();
			}
		}

		return exception;
	}
}
