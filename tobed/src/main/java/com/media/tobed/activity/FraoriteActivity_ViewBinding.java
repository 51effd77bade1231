/*
 * Connects FraoriteActivity to its layout. The constructor looks up R.id.iconlist into the
 * activity's recyclerView field and makes the favorite_player view call onPlayWedgitClick through
 * a debouncing click listener. unbind clears both and works only once, because a second call finds
 * target null and throws.
 */
package com.media.tobed.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.media.tobed.R;

public class FraoriteActivity_ViewBinding implements Unbinder {
    private FraoriteActivity target;

    private View favoritePlayerView;

    /**
     * Uses the window's decor view as the root under which the ids are searched.
     */
    @UiThread
    public FraoriteActivity_ViewBinding(FraoriteActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FraoriteActivity_ViewBinding(final FraoriteActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from the layout or the view is not a
        // RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.iconlist, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.favorite_player, "method 'onPlayWedgitClick'");
        favoritePlayerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPlayWedgitClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FraoriteActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        favoritePlayerView.setOnClickListener(null);
        favoritePlayerView = null;
    }
}
