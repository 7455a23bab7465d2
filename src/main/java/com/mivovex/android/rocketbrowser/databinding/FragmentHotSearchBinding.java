/*
 * Holds the hot-search list screen's root, its list, the title bar and the title text. All the
 * views come in through the constructor.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.allen.library.shape.ShapeTextView;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

/** View binding of fragment_hot_search. */
public final class FragmentHotSearchBinding implements ViewBinding {
    public final QMUILinearLayout rootView;

    public final RecyclerView recyclerView;

    public final LinearLayout title;

    public final ShapeTextView titleStv;

    /**
     * Looks nothing up; the caller must pass views of the right types.
     */
    public FragmentHotSearchBinding(QMUILinearLayout rootView, RecyclerView recyclerView, LinearLayout title, ShapeTextView titleStv) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.title = title;
        this.titleStv = titleStv;
    }

    @Override
    public QMUILinearLayout getRoot() {
        return rootView;
    }
}
