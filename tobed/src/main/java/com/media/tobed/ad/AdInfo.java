/*
 * Plain holder that AdManager.parseAd fills from the ad's title, description and icon URL.
 */
package com.media.tobed.ad;

/**
 * The texts and picture of one native ad, as shown in the ad row of the track list.
 */
public class AdInfo {
    public String title;
    public String description;
    public String imageUrl;
}
