package com.zenraro.htsound.config;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module; Glide's annotation processor makes GlideLoader, the app's entry to Glide,
 * from it.
 */
@GlideModule(glideName = "GlideLoader")
public final class GlideConfig extends AppGlideModule {
}
