/*
 * Drives the small play widget of a page through views looked up once from the activity. Each
 * setter first checks that its view was found, so pages whose layout lacks part of the widget can
 * call every method without a crash.
 */
package com.media.tobed.common;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.media.tobed.R;
import com.media.tobed.basic.ImageUtils;

/**
 * The small play widget of a page (layout_play_control): play state, cover and sound count.
 */
public class PlayControlView {

    private final ImageView stateView;
    private final ImageView coverView;
    private final TextView countView;

    public PlayControlView(Activity activity) {
        stateView = activity.findViewById(R.id.play_control_state);
        coverView = activity.findViewById(R.id.play_control_cover);
        countView = activity.findViewById(R.id.play_control_count);
    }

    public void showPlaying() {
        if (stateView != null) {
            stateView.setImageResource(R.drawable.ic_control_playing);
            // The selected state mirrors playback, set while playing and cleared by showPaused.
            stateView.setSelected(true);
        }
    }

    public void showPaused() {
        if (stateView != null) {
            stateView.setImageResource(R.drawable.ic_control_paused);
            stateView.setSelected(false);
        }
    }

    /** An empty url shows the default cover. */
    public void setCover(String url) {
        if (coverView == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            coverView.setImageResource(R.drawable.ic_control_cover);
        } else {
            ImageUtils.loadImage(coverView, url);
        }
    }

    /** -1 hides the count. */
    public void setCount(int count) {
        if (countView == null) {
            return;
        }
        // Any negative count hides the view; 0 and above are shown as text, so 0 displays "0".
        if (count < 0) {
            countView.setVisibility(View.GONE);
        } else {
            countView.setVisibility(View.VISIBLE);
            countView.setText(String.valueOf(count));
        }
    }
}
