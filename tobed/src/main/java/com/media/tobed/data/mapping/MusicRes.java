/*
 * Bundles three int resource ids for one sound: its name, plus an image for its normal state and
 * one for its selected state.
 */
package com.media.tobed.data.mapping;

import java.io.Serializable;

/**
 * 白噪音资源实体
 */
public class MusicRes implements Serializable {

    public int nameRes;
    public int imgNormal;
    public int imgSelected;

    public MusicRes(int nameRes, int imgNormal, int imgSelected) {
        this.nameRes = nameRes;
        this.imgNormal = imgNormal;
        this.imgSelected = imgSelected;
    }
}
