package com.zenraro.htsound.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.q.h;
import com.bumptech.glide.q.m;

import java.io.File;
import java.net.URL;

/**
 * Request manager whose requests are AppRequestBuilder instances and whose
 * request options are always wrapped in AppRequestOptions.
 */
public class AppRequestManager extends com.bumptech.glide.l {

    /**
     * Options that are already AppRequestOptions pass through unchanged. Anything else is first
     * copied into a fresh AppRequestOptions, so the superclass only ever receives that type from
     * here.
     */
    public AppRequestManager(@NonNull com.bumptech.glide.f glide, @NonNull h lifecycle, @NonNull m treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    protected void c(@NonNull com.bumptech.glide.s.h options) {
        if (options instanceof AppRequestOptions) {
            super.c(options);
        } else {
            super.c(new AppRequestOptions().a(options));
        }
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<File> d() {
        // Each narrowing cast in these overrides succeeds only when the inherited call returns an
        // AppRequestBuilder. Otherwise it throws ClassCastException at the call site.
        return (AppRequestBuilder<File>) super.d();
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<File> f() {
        return (AppRequestBuilder<File>) super.f();
    }

    @CheckResult
    @NonNull
    @Override
    public <ResourceType> AppRequestBuilder<ResourceType> a(@NonNull Class<ResourceType> resourceClass) {
        // Builders made here are always AppRequestBuilder instances, created with this manager and
        // the requested resource class.
        return new AppRequestBuilder<>(a, this, resourceClass, b);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<Drawable> b() {
        return (AppRequestBuilder<Drawable>) super.b();
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<Drawable> a(@Nullable Bitmap bitmap) {
        return (AppRequestBuilder<Drawable>) super.a(bitmap);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<Drawable> a(@Nullable Drawable drawable) {
        return (AppRequestBuilder<Drawable>) super.a(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<Drawable> a(@Nullable String string) {
        return (AppRequestBuilder<Drawable>) super.a(string);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<Drawable> a(@Nullable Uri uri) {
        return (AppRequestBuilder<Drawable>) super.a(uri);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<File> b(@Nullable Object model) {
        return (AppRequestBuilder<File>) super.b(model);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<Drawable> a(@Nullable File file) {
        return (AppRequestBuilder<Drawable>) super.a(file);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<Drawable> a(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (AppRequestBuilder<Drawable>) super.a(resourceId);
    }

    @CheckResult
    @Deprecated
    @Override
    public AppRequestBuilder<Drawable> a(@Nullable URL url) {
        return (AppRequestBuilder<Drawable>) super.a(url);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<Drawable> a(@Nullable byte[] model) {
        return (AppRequestBuilder<Drawable>) super.a(model);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<Drawable> a(@Nullable Object model) {
        return (AppRequestBuilder<Drawable>) super.a(model);
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<Bitmap> a() {
        return (AppRequestBuilder<Bitmap>) super.a();
    }

    @CheckResult
    @NonNull
    @Override
    public AppRequestBuilder<com.bumptech.glide.load.resource.gif.b> e() {
        return (AppRequestBuilder<com.bumptech.glide.load.resource.gif.b>) super.e();
    }

    /**
     * synchronized is not inherited in Java, so the override repeats it. The cast narrows the
     * return type so chained calls keep this subclass type.
     */
    @NonNull
    @Override
    public synchronized AppRequestManager a(@NonNull com.bumptech.glide.s.h options) {
        return (AppRequestManager) super.a(options);
    }

    @NonNull
    @Override
    public AppRequestManager a(com.bumptech.glide.s.g<Object> requestListener) {
        return (AppRequestManager) super.a(requestListener);
    }

    @NonNull
    @Override
    public synchronized AppRequestManager b(@NonNull com.bumptech.glide.s.h options) {
        return (AppRequestManager) super.b(options);
    }
}
