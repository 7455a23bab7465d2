/*
 * Holds a hot-search layout's root and its list, both passed in by the caller. getRoot returns the
 * root for the fragment to show.
 */
package com.mivovex.android.rocketbrowser.databinding;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.layout.QMUILinearLayout;

/** View binding of fragment_hot_search_k2. */
public final class FragmentHotSearchK2Binding implements ViewBinding {
    public final QMUILinearLayout rootView;

    public final RecyclerView recyclerView;

    public FragmentHotSearchK2Binding(QMUILinearLayout rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public QMUILinearLayout getRoot() {
        return rootView;
    }
}
