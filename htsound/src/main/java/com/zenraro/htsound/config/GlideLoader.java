package com.zenraro.htsound.config;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.RequestManager;

import java.util.Collections;
import java.util.Set;

/**
 * Entry point of image loads: one application-wide AppRequestManager, started for the life of
 * the process.
 */
public final class GlideLoader {
    private static AppRequestManager requestManager;

    private GlideLoader() {
    }

    @NonNull
    public static AppRequestManager with(@NonNull View view) {
        return with(view.getContext());
    }

    @NonNull
    public static synchronized AppRequestManager with(@NonNull Context context) {
        if (requestManager == null) {
            Context app = context.getApplicationContext();
            requestManager = new AppRequestManager(Glide.get(app), new AppLifecycle(), new NoChildren(), app);
        }
        return requestManager;
    }

    /** The process's lifecycle: started from the first listener on, never stopped. */
    private static class AppLifecycle implements Lifecycle {
        @Override
        public void addListener(@NonNull LifecycleListener listener) {
            listener.onStart();
        }

        @Override
        public void removeListener(@NonNull LifecycleListener listener) {
        }
    }

    private static class NoChildren implements RequestManagerTreeNode {
        @NonNull
        @Override
        public Set<RequestManager> getDescendants() {
            return Collections.emptySet();
        }
    }
}
