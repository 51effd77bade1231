/*
 * When a header view is set, adapter and data positions differ by one: the header is always
 * adapter position 0 with view type TYPE_HEADER, and every other method subtracts getHeaderCount
 * before touching data. Subclasses supply convert and may override getDataViewType and
 * getLayoutRes to use several row layouts. A row's click listener is set once for each holder
 * created and reads the position when tapped.
 */
package com.media.tobed.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter of the app: one row layout, an optional header view, a row click listener that
 * gets the data position. Rows are filled in convert().
 */
public abstract class SleepBaseAdapter<T> extends RecyclerView.Adapter<SleepViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(SleepBaseAdapter<?> adapter, View view, int position);
    }

    /**
     * No subclass view type may be -1, or its rows would be taken for the header.
     */
    protected static final int TYPE_HEADER = -1;

    @LayoutRes
    private final int layoutRes;
    /**
     * The list is held by reference, not copied, so changes made to the caller's list show only
     * after a notify call.
     */
    protected List<T> data;
    private View headerView;
    private OnItemClickListener onItemClickListener;

    public SleepBaseAdapter(@LayoutRes int layoutRes, @Nullable List<T> data) {
        this.layoutRes = layoutRes;
        // A null list becomes an empty one, so data is never null.
        this.data = data == null ? new ArrayList<>() : data;
    }

    protected abstract void convert(SleepViewHolder holder, T item);

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(@Nullable List<T> list) {
        data = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    @Nullable
    public T getItem(int position) {
        // A position out of range, including -1, gives null instead of throwing.
        if (position >= 0 && position < data.size()) {
            return data.get(position);
        }
        return null;
    }

    public void addHeaderView(View header) {
        // Only one header is kept; a second call replaces the first.
        headerView = header;
        notifyDataSetChanged();
    }

    protected int getHeaderCount() {
        return headerView == null ? 0 : 1;
    }

    /** Row layout for a view type; one layout for all rows unless overridden. */
    @LayoutRes
    protected int getLayoutRes(int viewType) {
        return layoutRes;
    }

    protected int getDataViewType(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            return TYPE_HEADER;
        }
        return getDataViewType(position - getHeaderCount());
    }

    @Override
    public int getItemCount() {
        return data.size() + getHeaderCount();
    }

    @NonNull
    @Override
    public SleepViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // There is only one header View, and a View can have only one parent, so if an earlier
            // holder's parent still holds it, it is removed first; the header gets no click
            // listener.
            if (headerView.getParent() != null) {
                ((ViewGroup) headerView.getParent()).removeView(headerView);
            }
            return new SleepViewHolder(headerView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(viewType), parent, false);
        SleepViewHolder holder = new SleepViewHolder(view);
        view.setOnClickListener(v -> {
            // For example, with a header set, the first data row is adapter position 1 and reports
            // 0; NO_POSITION (-1) gives a negative value and is ignored.
            int position = holder.getAdapterPosition() - getHeaderCount();
            if (onItemClickListener != null && position >= 0) {
                onItemClickListener.onItemClick(this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull SleepViewHolder holder, int position) {
        // The header is a ready-made View and needs no binding.
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        convert(holder, data.get(position - getHeaderCount()));
    }

    /** The data position of a holder. */
    protected int dataPosition(SleepViewHolder holder) {
        return holder.getAdapterPosition() - getHeaderCount();
    }
}
