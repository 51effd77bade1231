package com.zenraro.htsound.rx;

import com.zenraro.htsound.utils.LogUtil;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

public class RxHelper {

	/**
	 * Replaces any RxJava error handler set earlier, process-wide. Call it before streams start,
	 * or earlier undeliverable errors reach the previous handler.
	 */
	public static void installErrorHandler() {
		RxJavaPlugins.setErrorHandler(e -> {
            // Network and interruption errors are ignored, programming errors are passed to the
            // thread's uncaught exception handler, anything else is logged.
            if (e instanceof UndeliverableException) {
                // unwrap the original error
                e = e.getCause();
            }
            // SocketTimeoutException and SocketException are both IOException subclasses, so these
            // returns give the same result whatever their order.
            if (e instanceof SocketTimeoutException) {
                return;
            }
            if (e instanceof IOException || e instanceof SocketException) {
                return;
            }
            if (e instanceof InterruptedException) {
                return;
            }
            // These are treated as bugs and passed to the current thread's uncaught exception
            // handler. On Android that normally ends the process.
            if ((e instanceof NullPointerException) || (e instanceof IllegalArgumentException)) {
                Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                return;
            }
            if (e instanceof IllegalStateException) {
                Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                return;
            }
            // Anything not matched above is logged as a warning and otherwise dropped.
            LogUtil.w("Undeliverable exception received, not sure what to do", e);
        });
	}

	/**
	 * Transformer that subscribes and unsubscribes on the {@code Schedulers.io()} scheduler
	 * and observes on the scheduler returned by {@code AndroidSchedulers.mainThread()}.
	 */
    public static <R> ObservableTransformer<R, R> ioToMainTransformer() {
		// observeOn comes last, so only operators and observers after this transformer run on its
		// scheduler. Subscription and disposal share one scheduler.
		return rObservable -> rObservable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
	}
}
