/*
 * One sound category from the response: its category id and its list of sounds.
 */
package com.zenraro.htsound.data;

import java.util.List;

public class MediaTotalEntity extends IEntity {
    //{"sounds":[{"cateId":0,"cateSounds":[]}],"code":0,"message":""}

    public int cateId;
    public List<MediaEntity> cateSounds;
}
