/*
 * Base for list screens. It supplies the shared list layout, and after BaseActivity's onCreate
 * wraps rootLayout in a ListPage with the subclass adapter and layout manager, runs initList,
 * hands over the presenter and, when autoLoad is set, calls onLoadMore then onRefresh.
 */
package com.zenraro.htsound.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zenraro.htsound.R;
import com.zenraro.htsound.base.adapter.ListAdapter;
import com.zenraro.htsound.data.IEntity;
import com.zenraro.htsound.play.ListPage;
import com.zenraro.htsound.view.CustomLinearLayoutManager;

public abstract class BaseListActivity<P extends BaseContract.Presenter<V>, V extends BaseContract.BaseView, T extends IEntity> extends BaseActivity<P> implements BaseContract.ListCallback {

    protected ListPage listController;
    protected boolean refreshOnStart;
    protected boolean autoLoad;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_base_list;
    }


    protected void setPage(int size) {
        listController.setPageSize(size);
    }

    @Override
    public void onLoadMore() {
        // Both callbacks only set page to 2 and mark the ListPage refreshing; subclasses override
        // them to act on the list.
        listController.page = 2;
        listController.refreshing = true;
    }

    @Override
    public void onRefresh(boolean auto) {
        listController.page = 2;
        listController.refreshing = true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built after super.onCreate because rootLayout exists only once the shell is inflated,
        // which also means initData and loadData run before listController exists.
        listController = new ListPage<>(rootLayout, this).setAdapter(createAdapter()).setLayoutManager(createLayoutManager());
        // autoLoad and refreshOnStart are read right after this hook, so initList is where a
        // subclass sets them.
        initList(savedInstanceState);
        listController.setPresenter(presenter);
        if (autoLoad) {
            onLoadMore();
            onRefresh(refreshOnStart);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy, which has already detached and dropped the presenter.
        listController = null;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

    }

    protected void initList(@Nullable Bundle savedInstanceState) {

    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new CustomLinearLayoutManager(this);
    }

    protected abstract ListAdapter createAdapter();
}
