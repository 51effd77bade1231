/*
 * A serializable list of tracks, each with id and volume.
 */
package com.zenraro.htsound.data;

import java.io.Serializable;
import java.util.List;

public class MusicTrackSelection implements Serializable {
    public List<MusicTrackInfo> musicTrackInfos;
}
