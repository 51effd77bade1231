/*
 * Holds the title that SlidingTabLayout reads when it builds each tab.
 */
package com.zenraro.htsound.view.tab;

/**
 * One tab of a SlidingTabLayout.
 */
public class TabItem {
    public String title;

    public TabItem(String title) {
        this.title = title;
    }
}
