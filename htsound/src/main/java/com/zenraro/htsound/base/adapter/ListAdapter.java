/*
 * Maps adapter positions onto one data list, with an optional header in front. Position 0 is the
 * header when it has children. Later positions index data after the header count is subtracted,
 * and while the empty view shows it replaces all data rows. Subclasses fill data rows in convert.
 * Header and empty rows are views the adapter owns, reused and never bound. Every call that
 * changes the list ends in notifyDataSetChanged, so the whole list redraws.
 */
package com.zenraro.htsound.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over one data list: an optional header row on top, one item layout (and a title
 * layout for view type TITLE_VIEW), an empty view while the list is empty. Click positions count
 * data items only, without the header.
 */
public abstract class ListAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * These view types must differ from each other and from 0, the type getItemViewType gives data
     * rows.
     */
    public static final int HEADER_VIEW = 0x111;
    public static final int EMPTY_VIEW = 0x555;
    /** The view type of rows drawn with the title layout. */
    public static final int TITLE_VIEW = 0x666;

    /**
     * Taken from the parent in onCreateViewHolder, so it stays null until the first holder is
     * made.
     */
    protected Context context;
    private final int layoutResId;
    private final int titleLayoutResId;
    private List<T> data;
    private LinearLayout headerLayout;
    private FrameLayout emptyLayout;
    /**
     * Set by hideEmptyView, and cleared again when setEmptyView is called.
     */
    private boolean emptyHidden;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(ListAdapter adapter, View view, int position);
    }

    public ListAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        // A title layout of 0 makes TITLE_VIEW rows fall back to the item layout in
        // onCreateViewHolder.
        this(data, layoutResId, 0);
    }

    public ListAdapter(@Nullable List<T> data, @LayoutRes int itemLayoutResId, @LayoutRes int titleLayoutResId) {
        // A null list becomes a new ArrayList. Otherwise the caller's list is kept as it is, not
        // copied.
        this.data = data == null ? new ArrayList<>() : data;
        this.layoutResId = itemLayoutResId;
        this.titleLayoutResId = titleLayoutResId;
    }

    protected abstract void convert(VH helper, T item);

    @NonNull
    public List<T> getData() {
        return data;
    }

    /**
     * The data item at a position, or null outside the list.
     */
    @Nullable
    public T getItem(int position) {
        if (position >= 0 && position < data.size()) {
            return data.get(position);
        }
        return null;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public int getHeaderLayoutCount() {
        // A header counts only once it has children. All header views share one LinearLayout, so
        // any number of them make a single row.
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    public void addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            // The header is as wide as the list and as tall as its stacked children.
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headerLayout.addView(header);
        notifyDataSetChanged();
    }

    // ---- list page calls ----

    public List<T> getItems() {
        return data;
    }

    public void setItems(@Nullable List<T> items) {
        // The given list replaces the held one by reference, so later changes to it show after the
        // next notify.
        this.data = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    public void addItems(@NonNull List<T> items) {
        // Appends into whichever list the adapter holds at the time, including one handed in by
        // the caller.
        data.addAll(items);
        notifyDataSetChanged();
    }

    public void setEmptyView(View emptyView) {
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(emptyView.getContext());
            emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Only one empty view is held: a new one replaces the old one inside the same frame.
        emptyLayout.removeAllViews();
        emptyLayout.addView(emptyView);
        emptyHidden = false;
        notifyDataSetChanged();
    }

    public void hideEmptyView() {
        emptyHidden = true;
        notifyDataSetChanged();
    }

    private boolean showsEmpty() {
        // A header does not stop the empty row. With a header and no data, both rows show.
        return emptyLayout != null && !emptyHidden && data.isEmpty();
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        // For example, a header and 5 items give 1 + 5 = 6 rows. A header with an empty list and
        // an empty view gives 1 + 1 = 2.
        return getHeaderLayoutCount() + (showsEmpty() ? 1 : data.size());
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderLayoutCount();
        if (position < headers) {
            return HEADER_VIEW;
        }
        if (showsEmpty()) {
            return EMPTY_VIEW;
        }
        // This base method never returns TITLE_VIEW, so title rows appear only when a subclass's
        // override returns it.
        return 0;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        if (viewType == HEADER_VIEW) {
            // A view can have only one parent. When RecyclerView makes a new holder for the same
            // header or empty layout, the layout is first removed from its old parent so that
            // adding it again does not throw.
            detach(headerLayout);
            return (VH) new BaseViewHolder(headerLayout);
        }
        if (viewType == EMPTY_VIEW) {
            detach(emptyLayout);
            return (VH) new BaseViewHolder(emptyLayout);
        }
        // Every type other than header and empty inflates the item layout, except TITLE_VIEW when
        // a title layout was given.
        int layout = viewType == TITLE_VIEW && titleLayoutResId != 0 ? titleLayoutResId : layoutResId;
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        VH holder = (VH) new BaseViewHolder(view);
        view.setOnClickListener(v -> {
            // Subtracting the header count turns the adapter position into a data index: with a
            // header, row 3 reports position 2. A holder without a position gives a negative
            // value, and that click is dropped.
            int position = holder.getAdapterPosition() - getHeaderLayoutCount();
            if (onItemClickListener != null && position >= 0) {
                onItemClickListener.onItemClick(ListAdapter.this, v, position);
            }
        });
        return holder;
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** In a grid, the header, empty and title rows take the whole row. */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    // In a grid of 2 spans, header, empty and title rows take both columns, and
                    // every other row takes one.
                    return type == HEADER_VIEW || type == EMPTY_VIEW || type == TITLE_VIEW ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        int type = holder.getItemViewType();
        if (type == HEADER_VIEW || type == EMPTY_VIEW) {
            return;
        }
        // A title row is bound through convert like a data row, from the same list and with the
        // same header offset.
        convert(holder, data.get(position - getHeaderLayoutCount()));
    }
}
