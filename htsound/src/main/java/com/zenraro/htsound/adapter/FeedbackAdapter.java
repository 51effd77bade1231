/*
 * Lists feedback reasons as single-choice rows, each showing a Feedback's description. Its
 * isChecked flag drives the text selection, the background colour and the radio image. Taps go to
 * the caller's OnItemClickListener with the item and its position. selectItem marks the given
 * position checked and every other entry unchecked, then redraws all rows; setFeedbacks replaces
 * the whole list the same way.
 */
package com.zenraro.htsound.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenraro.htsound.R;
import com.zenraro.htsound.http.feedback.Feedback;

import java.util.List;

public class FeedbackAdapter extends RecyclerView.Adapter<FeedbackViewHolder> {
    private OnItemClickListener listener;
    private List<Feedback> feedbacks;

    public FeedbackAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setFeedbacks(List<Feedback> datas) {
        this.feedbacks = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // feedbacks stays null until setFeedbacks is called, so the list shows no rows before
        // then.
        return feedbacks == null ? 0 : feedbacks.size();
    }

    @NonNull
    @Override
    public FeedbackViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FeedbackViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_report, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FeedbackViewHolder holder, int position) {
        Feedback report = feedbacks.get(position);
        // A null entry is skipped, and the row is not bound.
        if (report == null) return;
        holder.reportText.setText(report.desc);
        holder.reportText.setSelected(report.isChecked);
        holder.layoutReport.setBackgroundResource(report.isChecked ? R.color.feedback_item_bg_selected : R.color.feedback_item_bg_unselected);
        holder.radioButton.setSelected(report.isChecked);
        // position is captured at bind time and passed to the listener unchanged.
        holder.layoutReport.setOnClickListener(view -> listener.onItemClick(report, position));
    }

    /**
     * setFeedbacks must have supplied a list first. A position outside the list unchecks every
     * row. For example, selectedPosition 2 in a list of 4 leaves only index 2 checked.
     */
    public void selectItem(int selectedPosition) {
        for (int i = 0; i < feedbacks.size(); i++) {
            Feedback report = feedbacks.get(i);
            if (selectedPosition == i) {
                report.isChecked = true;
            } else {
                report.isChecked = false;
            }
        }
        this.notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(Feedback report, int position);
    }
}
