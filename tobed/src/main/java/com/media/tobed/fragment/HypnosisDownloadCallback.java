/*
 * Download callback for one hypnosis grid tap. It captures the fragment's current sound and the
 * tapped row when it is created. When the download ends it clears that sound's downloading flag
 * and refreshes the grid. On success it also makes that sound current again and plays the row.
 */
package com.media.tobed.fragment;

import com.media.tobed.callback.DownloadCallback;
import com.media.tobed.data.MediaEntrance;

/**
 * Clears the item's downloading mark and plays it once its sound is on the device.
 */
public class HypnosisDownloadCallback extends DownloadCallback {
    private final HypnosisFragment fragment;
    private final int position;
    /** The sound being downloaded: the fragment's current one when the tap started the download. */
    private final MediaEntrance media;

    public HypnosisDownloadCallback(HypnosisFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
        this.media = fragment.currentMedia;
    }

    @Override
    public void onReady() {
        if (clearMark()) {
            // the finished download plays its own sound, not the one tapped last
            fragment.currentMedia = media;
            fragment.playEntrance(position);
        }
    }

    @Override
    public void onFailed() {
        clearMark();
    }

    private boolean clearMark() {
        // With no adapter nothing is cleared, and onReady then skips playback as well.
        if (fragment.adapter == null) {
            return false;
        }
        media.isDownloading = false;
        fragment.adapter.notifyDataSetChanged();
        return true;
    }
}
