/*
 * Serializable wrapper around a list of SleepTrackInfo name-and-volume entries.
 */
package com.media.tobed.data;

import java.io.Serializable;
import java.util.List;

/**
 * 白噪音author或者收藏夹实体
 */
public class SleepTrackSelection implements Serializable {
    public List<SleepTrackInfo> mediaInfos;
}
