/*
 * Drives a paged RecyclerView list. The host passes each result batch to setData, which either
 * replaces the adapter's items on a refresh or appends them on a load-more, moves the page
 * counter, and then shows the content or an inflated empty view. Setup is chained: setAdapter,
 * then setLayoutManager (which attaches that adapter), plus a presenter and an optional retry
 * listener. The empty view's retry button passes the replace flag back through RetryListener, so
 * the caller knows whether to refresh or reload.
 */
package com.zenraro.htsound.play;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.zenraro.htsound.R;
import com.zenraro.htsound.application.BaseApplication;
import com.zenraro.htsound.base.BaseContract;
import com.zenraro.htsound.base.BaseModelPresenter;
import com.zenraro.htsound.base.adapter.ListAdapter;
import com.zenraro.htsound.data.IEntity;
import com.zenraro.htsound.utils.LogUtil;

import java.util.List;

public class ListPage<T extends IEntity> {


    private int pageSize = 10;
    /**
     * Chooses the setData branch: true replaces all items and resets page, false appends. Callers
     * set it before each request.
     */
    public boolean refreshing = true;
    private View rootView;
    private RecyclerView recyclerView;
    private BaseContract.ListCallback host;
    private BaseModelPresenter presenter;
    private ListAdapter adapter;
    /**
     * Next page to request. Every refresh resets it to 2 and each non-empty load-more adds one, so
     * after a refresh and two non-empty loads it is 4.
     */
    public int page = 2;
    private boolean emptyViewEnabled = true;
    private boolean emptyButtonVisible = true;
    private int emptyMessageRes = R.string.data_empty;
    private RetryListener retryListener;
    private TextView emptyText;
    private TextView emptyButton;

    public ListPage(View root, BaseContract.ListCallback host) {
        rootView = root;
        this.host = host;
        recyclerView = rootView.findViewById(R.id.recycler);
    }


    private void initRecyclerView() {
        if (rootView == null) {
            LogUtil.e("TAG_REFRESH", "mRootView is null,break init");
            return;
        }
        if (this.recyclerView == null) {
            this.recyclerView = rootView.findViewById(R.id.recycler);
        }
    }

    public ListPage setRetryListener(RetryListener listener) {
        retryListener = listener;
        return this;
    }

    public ListPage setAdapter(ListAdapter listAdapter) {
        adapter = listAdapter;
        return this;
    }

    public void showContent() {
        adapter.hideEmptyView();
    }

    /**
     * Attaches whatever adapter is held when this is called, so setAdapter has to come first or
     * the RecyclerView is given null.
     */
    public ListPage setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        return self();
    }

    /**
     * Only BaseModelPresenter instances are accepted; anything else, null included, throws
     * IllegalStateException.
     */
    public ListPage setPresenter(BaseContract.Presenter presenter) {
        if (presenter instanceof BaseModelPresenter) {
            this.presenter = (BaseModelPresenter) presenter;
        } else {

            throw new IllegalStateException("this " + (presenter == null ? "page not exist!!!" : presenter.getClass().getSimpleName()) + " must extends BaseListPresenter");

        }
        return this;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setData(List<T> data) {
        LogUtil.d("TAG_DEBUG_TEST", "start set data================================");
        // A null batch counts as zero items, so a null or empty load-more leaves both page and the
        // items unchanged.
        int size = data == null ? 0 : data.size();
        if (this.refreshing) {
            page = 2;
            adapter.setItems(data);
            LogUtil.d("TAG_DEBUG_TEST", "set new data");
        } else {
            LogUtil.d("TAG_DEBUG_TEST", "set load data");
            if (size > 0) {
                page++;
                adapter.addItems(data);
            }
        }
        if (!emptyViewEnabled) {
            return;
        }
        // The empty view appears only when the batch and the adapter both hold nothing, for
        // example a refresh that returns an empty list.
        if (size + (adapter.getItems() == null ? 0 : adapter.getItems().size()) == 0) {
            LogUtil.e("TAG_REFRESH", "data list is empty,show empty view");
            showEmptyState(true);
        } else {
            showContent();
        }
    }

    public List<T> getData() {
        return adapter.getItems();
    }

    private void showEmptyState(boolean replace) {
        showEmptyMessage(emptyMessageRes, replace);
    }

    /**
     * When replace is false, messageRes is ignored and the request-failed text is shown instead.
     * Any exception while building the view is swallowed.
     */
    public void showEmptyMessage(@StringRes int messageRes, final boolean replace) {
        try {
            buildEmptyView((replace ? BaseApplication.appContext.getString(messageRes) : BaseApplication.appContext.getString(R.string.request_data_failed)), replace);
        } catch (Exception ignored) {
        }
    }

    public void buildEmptyView(String message, final boolean replace) {
        // A new empty view is inflated on every call and handed to the adapter. Its button is
        // visible only while emptyButtonVisible is true, and a tap does nothing if no retry
        // listener is set.
        @SuppressLint("InflateParams") View emptyView = LayoutInflater.from(BaseApplication.appContext).inflate(R.layout.layout_empty_view, null);
        emptyButton = emptyView.findViewById(R.id.btn_empty);
        emptyButton.setText(R.string.click_retry);
        emptyButton.setVisibility(emptyButtonVisible ? View.VISIBLE : View.GONE);
        emptyButton.setOnClickListener(view -> {
            if (retryListener == null) return;
            retryListener.onRetry(view, replace);
        });
        emptyText = emptyView.findViewById(R.id.empty_text);
        emptyText.setText(message);
        adapter.setEmptyView(emptyView);
    }

    private ListPage self() {
        return this;
    }

    public interface RetryListener {
        void onRetry(View retry, boolean replace);
    }
}
