/*
 * One list row, typed by ItemType as a title or an item, with a title string resource and a media
 * entity.
 */
package com.zenraro.htsound.data;

public class MusicItemEntity extends IEntity implements Cloneable{
    public interface ItemType{
        int TYPE_TITLE = 0;
        int TYPE_ITEM = 1;
    }

    /**
     * @see ItemType
     */
    public int type;
    /**@StringRes*/
    public int titleRes;

    public MediaEntity mediaEntity;
}
