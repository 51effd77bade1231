/*
 * Only errors raised after init runs reach this handler, which logs the message alone; a null
 * message prints as "null".
 */
package com.media.tobed.rx;

import com.media.tobed.tools.SleepLog;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * Errors that arrive after a stream was disposed are logged instead of crashing the app.
 */
public class RxConfig {

    public static void init() {
        RxJavaPlugins.setErrorHandler(throwable -> SleepLog.e("rx error:" + throwable.getMessage()));
    }
}
