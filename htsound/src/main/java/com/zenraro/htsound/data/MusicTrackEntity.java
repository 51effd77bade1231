/*
 * Describes one track-list entry: music or banner type, image resource entry names, a track
 * selection with volumes, a default time, state and vip flags, and favorite texts.
 */
package com.zenraro.htsound.data;

import com.zenraro.htsound.data.res.FavoriteRes;

import java.io.Serializable;

public class MusicTrackEntity implements Serializable {

    /**Item类型*/
    public enum ItemType{
        TYPE_MUSIC,
        TYPE_BANNER
    }

    /**
     * New entries default to TYPE_MUSIC.
     */
    public ItemType type = ItemType.TYPE_MUSIC;
    public String imageResourceEntryName;
    public String bigImageResourceEntryName;
    public String selectedImageResourceEntryName;
    public int id;
    public MusicTrackSelection musicTrackSelection;
    public int defaultTime;
    public boolean isSelected;
    public boolean isPlaying;
    public boolean vip;
    public long lastBuyTime;
    public boolean tempCanPlay;

    public FavoriteRes favoriteRes;
}
