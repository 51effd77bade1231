/*
 * Holds one sound entry: its ids, name, cover, a MusicRes resource bundle, VIP and trial flags,
 * and IEntrance's isEmpty marker.
 */
package com.media.tobed.data;

import com.media.tobed.data.mapping.MusicRes;

/**
 * 白噪音选择页面的实体类
 */
public class SleepEntrance extends IEntrance implements Cloneable {

    public String soundId;
    public String soundName;
    public int sound;
    public String cover;
    public MusicRes soundRes;
    public boolean putPrevious;
    public boolean isVip;
    public int mediaId;
    public boolean tempCanPlay;

    public long lastBuyTime; //上次试听时间
}
