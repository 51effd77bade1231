/*
 * Empty page and presenter contracts whose default attach and detach calls do nothing.
 */
package com.media.tobed.basic;

/**
 * Contracts shared by the pages and their presenters.
 */
public class ActivityConfig {

    public interface BaseView {
    }

    public interface BasePresenter {
        default void attachView(BaseView view) {
        }

        default void detachView() {
        }
    }
}
