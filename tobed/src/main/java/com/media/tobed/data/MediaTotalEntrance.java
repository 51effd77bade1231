/*
 * Groups a list of MediaEntrance sounds under one categoryId, and inherits IEntrance's isEmpty
 * flag.
 */
package com.media.tobed.data;

import java.util.List;

/**
 * 白噪音author或者收藏夹实体
 */
public class MediaTotalEntrance extends IEntrance {

    public List<MediaEntrance> medias;
    public int categoryId;
}
