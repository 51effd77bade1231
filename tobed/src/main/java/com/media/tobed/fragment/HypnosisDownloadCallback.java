package com.media.tobed.fragment;

import com.media.tobed.callback.DownloadCallback;
import com.media.tobed.data.SleepItemEntrance;

/**
 * Clears the item's downloading mark and plays it once its sound is on the device.
 */
public class HypnosisDownloadCallback extends DownloadCallback {
    private final HypnosisFragment fragment;
    private final int position;

    public HypnosisDownloadCallback(HypnosisFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onReady() {
        if (clearMark()) {
            // the finished download plays its own item, not the one tapped last
            SleepItemEntrance item = fragment.adapter.getItem(position);
            if (item != null && item.mediaEntity != null) {
                fragment.currentMedia = item.mediaEntity;
            }
            fragment.playEntrance(position);
        }
    }

    @Override
    public void onFailed() {
        clearMark();
    }

    private boolean clearMark() {
        if (fragment.adapter == null) {
            return false;
        }
        SleepItemEntrance item = fragment.adapter.getItem(position);
        if (item != null && item.mediaEntity != null) {
            item.mediaEntity.isDownloading = false;
        }
        fragment.adapter.notifyDataSetChanged();
        return true;
    }
}
