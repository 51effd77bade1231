/*
 * Declares the app-level Glide module; its empty body keeps Glide's default settings.
 */
package com.media.tobed.config;

@com.bumptech.glide.annotation.GlideModule
public final class GlideConfig extends com.bumptech.glide.module.AppGlideModule {
}
