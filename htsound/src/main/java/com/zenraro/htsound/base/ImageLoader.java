package com.zenraro.htsound.base;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.zenraro.htsound.R;
import com.zenraro.htsound.application.BaseApplication;
import com.zenraro.htsound.config.GlideLoader;

/**
 * Static helpers. default_player_bg and default_a are the fallback drawables.
 */
public class ImageLoader {
    public static void loadUrl(ImageView iv, String url) {
        // A null or empty url never reaches the URL load. It shows default_player_bg through
        // loadResource instead.
        if (TextUtils.isEmpty(url)) {
            loadResource(iv, R.drawable.default_player_bg);
        } else {
            GlideLoader.with(iv).a(url)
                    .e(R.drawable.default_player_bg).a(iv);
        }
    }

    public static int getDefaultCoverRes() {
        return R.drawable.default_a;
    }

    /**
     * Uses default_a as the placeholder.
     */
    public static void loadResourceWithDefault(ImageView iv, @DrawableRes int resId) {
        loadResourceWithPlaceholder(iv, resId, getDefaultCoverRes());
    }

    /**
     * Loads through the application context rather than the view. An empty url is not redirected
     * to a drawable here.
     */
    public static void loadUrlCropped(ImageView iv, String url) {
        GlideLoader.with(BaseApplication.appContext)
                .a(url).e(R.drawable.default_a)
                .a(com.bumptech.glide.s.h.T())
                .a(iv);

    }

    public static void loadResource(ImageView iv, @DrawableRes int resId) {
        GlideLoader.with(iv).a(resId).e(R.drawable.default_a).a(iv);
    }

    /**
     * Uses the application context, like loadUrlCropped.
     */
    public static void loadResourceWithPlaceholder(ImageView iv, @DrawableRes int resId, @DrawableRes int placeholder) {
        GlideLoader.with(BaseApplication.appContext)
                .a(resId).e(placeholder)
                .a(com.bumptech.glide.s.h.T())
                .a(iv);
    }

}
