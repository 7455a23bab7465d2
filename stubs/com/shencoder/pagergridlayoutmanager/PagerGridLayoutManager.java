package com.shencoder.pagergridlayoutmanager;

import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the paged grid layout manager library (not served), with the members the app
 * calls: pages of rows × columns side by side, swiped sideways, settling on a whole page.
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager {
    private boolean handlingSlidingConflictsEnabled;

    private int rows;

    private final int columns;

    /** How far the pages are moved sideways, in pixels. */
    private int offset;

    private RecyclerView recyclerView;

    public PagerGridLayoutManager(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
    }

    /** The library's debug logging switch; nothing is logged here. */
    public static void setDebug(boolean debug) {
    }

    /** The library's switch for sliding conflicts with a scrolling parent. */
    public boolean isHandlingSlidingConflictsEnabled() {
        return handlingSlidingConflictsEnabled;
    }

    public void setHandlingSlidingConflictsEnabled(boolean enabled) {
        handlingSlidingConflictsEnabled = enabled;
    }

    /** Sets the rows of a page. */
    public void setRows(int rows) {
        this.rows = rows;
        requestLayout();
    }

    /** The first item of the page at the left edge. */
    public int findFirstVisibleItemPosition() {
        return getWidth() == 0 ? 0 : offset / getWidth() * rows * columns;
    }

    private int maxOffset() {
        return Math.max(0, (getItemCount() - 1) / (rows * columns)) * getWidth();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        recyclerView = view;
    }

    /** Lays out every cell: item i on page i / (rows × columns), row by row within its page. */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        offset = Math.min(offset, maxOffset());
        int width = getWidth() / columns;
        int height = getHeight() / rows;
        for (int i = 0; i < getItemCount(); i++) {
            int cell = i % (rows * columns);
            int left = i / (rows * columns) * getWidth() + cell % columns * width - offset;
            int top = cell / columns * height;
            View view = recycler.getViewForPosition(i);
            addView(view);
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            layoutDecorated(view, left, top, left + width, top + height);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int moved = Math.max(-offset, Math.min(dx, maxOffset() - offset));
        offset += moved;
        offsetChildrenHorizontal(-moved);
        return moved;
    }

    /** Once a swipe or fling stops, the nearest page slides fully into view. */
    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE && getWidth() > 0 && offset % getWidth() != 0) {
            recyclerView.smoothScrollBy(Math.round((float) offset / getWidth()) * getWidth() - offset, 0);
        }
    }
}
