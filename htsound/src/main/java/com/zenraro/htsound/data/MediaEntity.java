/*
 * Extends MusicEntity with public, freely written flags and a player. FullPlayActivity copies
 * isPlaying into isSave whenever a sound is switched.
 */
package com.zenraro.htsound.data;

import android.media.MediaPlayer;

/**
 * A sound of the catalogue as the player uses it: selection, playing state and its player.
 */
public class MediaEntity extends MusicEntity {
    public boolean isPlaying;
    public boolean isSelected;
    public boolean isSave;
    /** Volume set in the full player before it is saved. */
    public int temSound;
    /** Live player: never serialised with the entity. */
    public transient MediaPlayer mediaPlayer;
}
