/*
 * Bundles the Android resource ids for one sound: its name string, raw audio file, and normal and
 * selected drawables.
 */
package com.zenraro.htsound.data.res;

import java.io.Serializable;

public class SoundRes implements Serializable{
    /**@StringRes*/
    public int nameRes;
    /**@RawRes*/
    public int mediaRes;
    /**@DrawableRes*/
    public int imgNormal;
    /**@DrawableRes*/
    public int imgSelected;

    /**
     * Arguments go in the same order as the fields.
     */
    public SoundRes(int nameRes, int mediaRes, int imgNormal, int imgSelected) {
        this.nameRes = nameRes;
        this.mediaRes = mediaRes;
        this.imgNormal = imgNormal;
        this.imgSelected = imgSelected;
    }
}
