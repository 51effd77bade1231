/*
 * Carries one sound's ids, its bundled resources as a SoundRes, and flags for vip, built-in and
 * temporary play access.
 */
package com.zenraro.htsound.data;

import com.zenraro.htsound.data.res.SoundRes;

public class MusicEntity extends IEntity implements Cloneable{
    public String featureId;
    public String soundId;
    public int sound;
    public int id;
    public SoundRes soundRes;
    /**是不是vip*/
    public boolean vip;
    /**是否内置*/
    public boolean builtIn;
    public long lastBuyTime;
    public boolean tempCanPlay;
}
