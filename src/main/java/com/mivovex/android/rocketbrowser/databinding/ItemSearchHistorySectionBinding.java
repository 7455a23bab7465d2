/*
 * Holds the search history section's root and its controls: the delete-all and toggle buttons, a
 * delete icon, and the list of history keywords.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.allen.library.shape.ShapeConstraintLayout;

/** View binding of item_search_history_section. */
public final class ItemSearchHistorySectionBinding implements ViewBinding {
    public final ShapeConstraintLayout rootView;

    public final TextView btnDeleteAll;

    public final TextView btnToggle;

    public final ImageView ivDelete;

    public final RecyclerView recyclerView;

    /**
     * Looks nothing up; each view is stored as the caller passes it.
     */
    public ItemSearchHistorySectionBinding(ShapeConstraintLayout rootView, TextView btnDeleteAll, TextView btnToggle, ImageView ivDelete,
            RecyclerView recyclerView) {
        this.rootView = rootView;
        this.btnDeleteAll = btnDeleteAll;
        this.btnToggle = btnToggle;
        this.ivDelete = ivDelete;
        this.recyclerView = recyclerView;
    }

    @Override
    public ShapeConstraintLayout getRoot() {
        return rootView;
    }
}
