/*
 * Keeps its own list of Feedback rows: setData replaces the contents, and setSelectedPosition
 * rewrites each entry's isChecked flag. Binding copies each entry's desc and isChecked onto its
 * row's TextView. A tap only reports the item and its position to the listener; nothing here
 * changes the selection on a tap.
 */
package com.media.tobed.c;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.media.tobed.R;
import com.media.tobed.http.feedback.Feedback;

import java.util.ArrayList;
import java.util.List;

/**
 * The feedback types, one row each; the picked one is shown selected.
 */
public class FeedbackAdapter extends RecyclerView.Adapter<FeedbackAdapter.FeedbackHolder> {
    private final List<Feedback> data = new ArrayList<>();
    private final FeedbackItemListener listener;

    public interface FeedbackItemListener {
        void onFeedbackSelected(Feedback data, int position);
    }

    public FeedbackAdapter(FeedbackItemListener listener) {
        this.listener = listener;
    }

    /**
     * The entries are copied into the adapter's own list, so later changes to the caller's list
     * are not seen until setData runs again.
     */
    public void setData(List<Feedback> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * At most one entry stays checked; a position outside the list, such as -1, leaves every entry
     * unchecked.
     */
    public void setSelectedPosition(int position) {
        for (int i = 0; i < data.size(); i++) {
            data.get(i).isChecked = i == position;
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public FeedbackHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback_type, parent, false);
        return new FeedbackHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FeedbackHolder holder, int position) {
        Feedback feedback = data.get(position);
        holder.type.setText(feedback.desc);
        holder.type.setSelected(feedback.isChecked);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, so a row that has moved since binding reports its
            // current index; NO_POSITION means the row is being removed and the tap is ignored.
            int pos = holder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION && listener != null) {
                listener.onFeedbackSelected(data.get(pos), pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class FeedbackHolder extends RecyclerView.ViewHolder {
        final TextView type;

        FeedbackHolder(@NonNull View itemView) {
            super(itemView);
            type = itemView.findViewById(R.id.tv_feedback_type);
        }
    }
}
