/*
 * Holds the three views of one feedback row, looked up once when the holder is created so
 * FeedbackAdapter can bind them without searching the layout again.
 */
package com.zenraro.htsound.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenraro.htsound.R;

public class FeedbackViewHolder extends RecyclerView.ViewHolder {
    public TextView reportText;
    public ImageView radioButton;
    public View layoutReport;

    public FeedbackViewHolder(View itemView) {
        super(itemView);
        reportText = itemView.findViewById(R.id.tv_report);
        radioButton = itemView.findViewById(R.id.radioBtn);
        layoutReport = itemView.findViewById(R.id.layout_report);
    }
}
