/*
 * One sound entry within a selection: its soundName and a volume level.
 */
package com.media.tobed.data;

import java.io.Serializable;

/**
 * 白噪音author或者收藏夹实体
 */
public class SleepTrackInfo implements Serializable {
    public String soundName;
    public int volume;
}
