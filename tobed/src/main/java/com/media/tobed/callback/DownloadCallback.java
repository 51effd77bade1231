/*
 * Receives the outcome of a sound download; onFailed has an empty default, so a subclass only has
 * to implement onReady.
 */
package com.media.tobed.callback;

/**
 * Told on the main thread when the sound files of a download are all on the device, or when one
 * of them failed.
 */
public abstract class DownloadCallback {

    public abstract void onReady();

    public void onFailed() {
    }
}
