/*
 * Holds one track card: a media id, a cover, VIP, download, play and selection flags, a LikeRes
 * text pair, and a SleepTrackSelection in mediaList.
 */
package com.media.tobed.data;

import com.media.tobed.data.mapping.LikeRes;

import java.io.Serializable;

public class SleepTrackEntrance implements Serializable {

    public enum ItemType {
        TYPE_MUSIC,
        TYPE_BANNER
    }

    public int mediaId;
    public String cover;
    public boolean isVip;
    public boolean isDownloading;
    public boolean tempCanPlay;
    public boolean isSelected;
    public boolean isPlaying;
    public LikeRes favoriteRes;
    public SleepTrackSelection mediaList;

    /**
     * Defaults to TYPE_MUSIC, so only banner entries need to set type.
     */
    public ItemType type = ItemType.TYPE_MUSIC;

    public long lastBuyTime; //上次试听时间
}
