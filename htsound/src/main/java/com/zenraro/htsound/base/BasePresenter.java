/*
 * Holds the attached view cast to V; detachView is left to subclasses.
 */
package com.zenraro.htsound.base;

public abstract class BasePresenter<V extends BaseContract.BaseView> implements BaseContract.Presenter {

    protected V view;

    @Override
    public void attachView(BaseContract.BaseView v) {
        // The cast is unchecked, so a wrong view type fails only where view is used.
        this.view = (V) v;
    }

}
