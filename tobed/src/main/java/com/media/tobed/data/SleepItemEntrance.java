/*
 * One list row whose type selects either a title row using titleRes or an item row carrying
 * mediaEntity.
 */
package com.media.tobed.data;

/**
 * 白噪音选择页面的实体类
 */
public class SleepItemEntrance extends IEntrance implements Cloneable {

    public int type;
    public int titleRes;
    public MediaEntrance mediaEntity;

    public interface ItemType {
        int TYPE_TITLE = 0;
        int TYPE_ITEM = 1;
    }
}
