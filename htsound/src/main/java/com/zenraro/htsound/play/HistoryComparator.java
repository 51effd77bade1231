/*
 * Orders media collections by customNum from largest to smallest, so after a sort the first
 * element holds the highest number; it subtracts the first argument's number from the second's.
 */
package com.zenraro.htsound.play;

import com.zenraro.htsound.data.MediaCollection;

import java.util.Comparator;

class HistoryComparator implements Comparator<MediaCollection> {
    final PlayController playController;

    HistoryComparator(PlayController playController) {
        this.playController = playController;
    }

    @Override
    public int compare(MediaCollection o1, MediaCollection o2) {
        return o2.customNum - o1.customNum;
    }
}
