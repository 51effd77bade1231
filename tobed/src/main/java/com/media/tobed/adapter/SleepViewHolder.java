/*
 * Holds a list row and looks up each child view by id only once, keeping it in a SparseArray for
 * later binds. The setters build on getView and return the holder so calls can be chained.
 * setSound binds the shared sound tile layout from a MediaEntrance and is used by more than one
 * adapter.
 */
package com.media.tobed.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.media.tobed.R;
import com.media.tobed.data.MediaEntrance;

/**
 * Row holder that caches the views it looks up.
 */
public class SleepViewHolder extends RecyclerView.ViewHolder {

    /**
     * Maps a view id to the child view found for it. A view is looked up again only while its
     * stored entry is null.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public SleepViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * The cast is unchecked. Asking for a type that does not match the view fails with a
     * ClassCastException where the result is assigned.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }

    public SleepViewHolder setText(int id, CharSequence text) {
        TextView view = getView(id);
        view.setText(text);
        return this;
    }

    public SleepViewHolder setText(int id, int resId) {
        TextView view = getView(id);
        view.setText(resId);
        return this;
    }

    public SleepViewHolder setImageResource(int id, int resId) {
        ImageView view = getView(id);
        view.setImageResource(resId);
        return this;
    }

    public SleepViewHolder setVisible(int id, boolean visible) {
        // Hidden views use GONE rather than INVISIBLE, so they also give up their space in the
        // layout.
        getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /** The sound tile's icon (bright when on) and name, in the rows with sound_icon and sound_name. */
    public void setSound(MediaEntrance entrance, boolean on) {
        // Zero resource ids are skipped, so the icon or name keeps whatever it last showed. A
        // sound without soundRes only gets its name, with a null name shown as empty text.
        if (entrance.soundRes != null) {
            int img = on ? entrance.soundRes.imgSelected : entrance.soundRes.imgNormal;
            if (img != 0) {
                setImageResource(R.id.sound_icon, img);
            }
            if (entrance.soundRes.nameRes != 0) {
                setText(R.id.sound_name, entrance.soundRes.nameRes);
            }
        } else {
            setText(R.id.sound_name, entrance.soundName == null ? "" : entrance.soundName);
        }
        // The icon's selected state follows on in every case, including sounds without soundRes.
        getView(R.id.sound_icon).setSelected(on);
    }
}
