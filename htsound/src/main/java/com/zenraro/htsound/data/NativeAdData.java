/*
 * Plain holder of three public, writable strings set by the constructor; any of them may be null.
 */
package com.zenraro.htsound.data;

/**
 * What the banner row shows of a loaded native ad.
 */
public class NativeAdData {
    public String title;
    public String desc;
    public String imgUrl;

    public NativeAdData(String title, String desc, String imgUrl) {
        this.title = title;
        this.desc = desc;
        this.imgUrl = imgUrl;
    }
}
