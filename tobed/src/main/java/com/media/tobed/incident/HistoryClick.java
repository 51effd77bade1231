/*
 * Holds the favorite and custom flags for one click. The constructor takes them in the order
 * custom, favorite, and leaves mediaId at 0 until it is assigned.
 */
package com.media.tobed.incident;

public class HistoryClick {
    public boolean isFavorite;
    public boolean isCustom;
    public int mediaId;

    public HistoryClick(boolean custom, boolean favorite) {
        isFavorite = favorite;
        isCustom = custom;

    }
}
