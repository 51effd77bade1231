/*
 * Top-level sounds payload: a list of per-category sound groups.
 */
package com.zenraro.htsound.data;

import java.util.List;

public class SoundsEntity extends IEntity {
    //{"sounds":[{"cateId":0,"cateSounds":[]}],"code":0,"message":""}
    public List<MediaTotalEntity> sounds;
}
