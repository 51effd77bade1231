/*
 * Download callback for one row of the packed list. When the download ends it clears that row's
 * downloading mark through the adapter. On success it also plays the track at that row.
 */
package com.media.tobed.fragment;

import com.media.tobed.callback.DownloadCallback;

/**
 * Clears the row's downloading mark and plays the track once its sounds are on the device.
 */
public class PackedDownloadCallback extends DownloadCallback {
    private final PackedFragment fragment;
    private final int position;

    public PackedDownloadCallback(PackedFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onReady() {
        // With no adapter neither the mark nor playback is touched.
        if (fragment.adapter == null) {
            return;
        }
        fragment.adapter.setDownloading(position, false);
        fragment.playTrack(position, true);
    }

    @Override
    public void onFailed() {
        if (fragment.adapter != null) {
            fragment.adapter.setDownloading(position, false);
        }
    }
}
