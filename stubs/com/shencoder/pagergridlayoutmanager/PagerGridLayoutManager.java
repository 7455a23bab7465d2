package com.shencoder.pagergridlayoutmanager;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Stand-in for the paged grid layout manager library (not served), under the short member names
 * the app calls: a grid of the given columns that scrolls through its rows.
 */
public class PagerGridLayoutManager extends GridLayoutManager {
    /** The library's debug logging switch; nothing is logged here. */
    public static boolean B;

    /** The library's switch for sliding conflicts with a scrolling parent. */
    public boolean w;

    public PagerGridLayoutManager(int rows, int columns) {
        super(null, columns);
    }

    /** Sets the rows of a page; a plain grid has no pages, so the rows are those the view's height shows. */
    public void q(int rows) {
    }
}
