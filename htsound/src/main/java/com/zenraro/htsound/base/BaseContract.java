/*
 * Contracts shared by screens and presenters: a view that shows and hides loading, a presenter
 * attached and detached around a view, an empty model marker, and list callbacks.
 */
package com.zenraro.htsound.base;

import androidx.annotation.Nullable;

public interface BaseContract {
    interface BaseView {
        void showLoading(@Nullable String msg, boolean cancelable);

        void showLoading(boolean cancelable);

        void showDefaultLoading();

        void hideLoading();
    }

    interface Presenter<V extends BaseView> {
        void attachView(BaseView v);

        void detachView();
    }

    interface BaseModel {

    }

    interface ListCallback {
        void onRefresh(boolean auto);

        void onLoadMore();
    }
}
