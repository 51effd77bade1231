/*
 * One track in a selection: its id and its volume.
 */
package com.zenraro.htsound.data;

import java.io.Serializable;

public class MusicTrackInfo implements Serializable {
    public String id;
    public int volume;
}
