/*
 * Loads a remote image into an ImageView with Glide and skips the call when either the view or the
 * url is missing.
 */
package com.media.tobed.basic;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageUtils {

    /**
     * Loads the url into the view with Glide; an empty url leaves the view as it is.
     */
    public static void loadImage(ImageView imageView, String url) {
        // A null view is skipped the same way an empty url is.
        if (imageView == null || TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(imageView).load(url).into(imageView);
    }
}
