/*
 * Groups media entities into one collection whose id is rebuilt from their feature ids on each
 * setMediaEntities call, alongside display and play-state fields.
 */
package com.zenraro.htsound.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MediaCollection implements Serializable{

    /**
     * Created in the constructor; setMediaEntities refills this same list in place instead of
     * storing the caller's list.
     */
    private List<MediaEntity> mediaEntities;

    public String id;
    public boolean isCustom;
    public boolean isFavorite;
    /**
     * Transient, so both flags come back false after Java deserialization.
     */
    public transient boolean isPlaying;
    public transient boolean isSelected;
    public String iconDrawableUrl;
    public String name;
    public String bgUrl;

    public int customNum;

    public MediaCollection() {
        mediaEntities = new ArrayList<>();
    }

    // The id is the concatenation of all feature ids
    private void createId() {
        // An empty list gives the empty id.
        if (mediaEntities == null) return;

        StringBuilder sb = new StringBuilder();
        for (MediaEntity mediaEntity : mediaEntities) {
            sb.append(mediaEntity.featureId);
        }

        // Entities with feature ids "12" and "7" give the id "127", with no separator.
        id = sb.toString();
    }

    public List<MediaEntity> getMediaEntities() {
        return mediaEntities;
    }

    public void setMediaEntities(List<MediaEntity> mediaEntities) {
        this.mediaEntities.clear();
        this.mediaEntities.addAll(mediaEntities);

        createId();
    }
}
