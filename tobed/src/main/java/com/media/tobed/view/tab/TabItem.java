/*
 * Holds one tab's title, public and mutable, read by CustomTabLayout.
 */
package com.media.tobed.view.tab;

public class TabItem {

    public String title;

    public TabItem(String title) {
        this.title = title;
    }
}
