/*
 * Wraps GlideLoader for putting images into ImageViews with fixed placeholders. URL and plain
 * resource loads are tied to the ImageView, while the cropped loads go through the application
 * context and apply a circle crop.
 */
package com.zenraro.htsound.base;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.zenraro.htsound.R;
import com.zenraro.htsound.application.BaseApplication;
import com.bumptech.glide.request.RequestOptions;
import com.zenraro.htsound.config.GlideLoader;

public class ImageLoader {
    public static void loadUrl(ImageView iv, String url) {
        // An empty or null URL shows default_player_bg through loadResource, whose own placeholder
        // is default_a.
        if (TextUtils.isEmpty(url)) {
            loadResource(iv, R.drawable.default_player_bg);
        } else {
            GlideLoader.with(iv).load(url)
                    .placeholder(R.drawable.default_player_bg).into(iv);
        }
    }

    public static int getDefaultCoverRes() {
        return R.drawable.default_a;
    }

    /**
     * Loads resId circle-cropped with default_a as placeholder.
     */
    public static void loadResourceWithDefault(ImageView iv, @DrawableRes int resId) {
        loadResourceWithPlaceholder(iv, resId, getDefaultCoverRes());
    }

    public static void loadUrlCropped(ImageView iv, String url) {
        // Uses the application context rather than iv, unlike loadUrl and loadResource, and has no
        // empty-URL check.
        GlideLoader.with(BaseApplication.appContext)
                .load(url).placeholder(R.drawable.default_a)
                .apply(RequestOptions.circleCropTransform())
                .into(iv);

    }

    public static void loadResource(ImageView iv, @DrawableRes int resId) {
        GlideLoader.with(iv).load(resId).placeholder(R.drawable.default_a).into(iv);
    }

    public static void loadResourceWithPlaceholder(ImageView iv, @DrawableRes int resId, @DrawableRes int placeholder) {
        GlideLoader.with(BaseApplication.appContext)
                .load(resId).placeholder(placeholder)
                .apply(RequestOptions.circleCropTransform())
                .into(iv);
    }

}
