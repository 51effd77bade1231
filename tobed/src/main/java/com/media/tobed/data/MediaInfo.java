/*
 * Describes a sound collection through display fields and state flags, and owns its MediaEntrance
 * list. setMediaEntities copies the given entries into that list and then rebuilds id from them.
 */
package com.media.tobed.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 白噪音author或者收藏夹实体
 */
public class MediaInfo implements Serializable {

    public int mediaId;
    public String id; // 由各音效的soundName拼接而成
    public String name;
    public String bgUrl;
    public String iconDrawableUrl;
    public int customNum;
    public boolean isSelected;
    public boolean isFavorite;
    public boolean isCustom;
    public boolean isPlaying;

    private List<MediaEntrance> mediaEntities = new ArrayList<>();


    /**
     * Joins the soundName values with no separator, so "rain" then "wind" gives "rainwind". An
     * empty list leaves id at its previous value.
     */
    private void createId() {
        if (mediaEntities == null || mediaEntities.isEmpty()) return;

        StringBuilder builder = new StringBuilder();
        for (MediaEntrance mediaEntity : mediaEntities) {
            builder.append(mediaEntity.soundName);
        }
        id = builder.toString();
    }

    public List<MediaEntrance> getMediaEntities() {
        return mediaEntities;
    }

    /**
     * A null argument throws NullPointerException after the clear. Edits made through
     * getMediaEntities do not rebuild id.
     */
    public void setMediaEntities(List<MediaEntrance> mediaEntities) {
        this.mediaEntities.clear();
        this.mediaEntities.addAll(mediaEntities);
        createId();
    }

}
