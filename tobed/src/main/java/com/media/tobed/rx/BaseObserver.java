package com.media.tobed.rx;

import com.media.tobed.http.feedback.MultiObserver;

/**
 * The app's observer base under its rx name: MultiObserver, whose four callbacks do nothing;
 * subclasses override the ones they need.
 */
public class BaseObserver<T> extends MultiObserver<T> {
}
