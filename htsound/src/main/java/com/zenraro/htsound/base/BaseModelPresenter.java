/*
 * Presenter base adding model and data type parameters, with no extra behavior.
 */
package com.zenraro.htsound.base;

public abstract class BaseModelPresenter<V extends BaseContract.BaseView, M extends BaseContract.BaseModel, T> extends BasePresenter<V> {
}
