/*
 * Holds a hot-search layout's root, its list and the more text. All three views come in through
 * the constructor.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding of fragment_hot_search_v2. */
public final class FragmentHotSearchV2Binding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView more;

    public final RecyclerView recyclerView;

    /**
     * Looks nothing up; each view is stored as given, null included.
     */
    public FragmentHotSearchV2Binding(ConstraintLayout rootView, TextView more, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.more = more;
        this.recyclerView = recyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
