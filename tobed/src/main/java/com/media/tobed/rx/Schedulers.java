/*
 * Applied with compose(): io threads run the subscription and upstream work, and every downstream
 * callback moves to the main thread.
 */
package com.media.tobed.rx;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Work runs on the io scheduler and results come back on the main thread.
 */
public class Schedulers {

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        // Written out in full because this class's own name hides RxJava's Schedulers.
        return upstream -> upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
