/*
 * Holds the shortcut link page's search input, its list and the item page frame under a
 * LinearLayout root. inflate finds these views by id, while the public constructor lets a caller
 * supply them directly.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cshzm.browser.R;

/** View binding of fragment_link_short_cut_new. */
public final class FragmentLinkShortCutNewBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final EditText searchInput;

    public final RecyclerView recyclerView;

    public final FrameLayout itemPage;

    public FragmentLinkShortCutNewBinding(LinearLayout rootView, EditText searchInput, RecyclerView recyclerView, FrameLayout itemPage) {
        this.rootView = rootView;
        this.searchInput = searchInput;
        this.recyclerView = recyclerView;
        this.itemPage = itemPage;
    }

    public static FragmentLinkShortCutNewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that the parent's layout params apply; the view is added to the
        // parent only when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_link_short_cut_new, parent, false);
        if (attachToParent) parent.addView(root);
        // The cast throws if the root is not a LinearLayout, and any id the layout lacks gives a
        // null field.
        return new FragmentLinkShortCutNewBinding((LinearLayout) root, root.findViewById(R.id.search_input),
                root.findViewById(R.id.recycler_view), root.findViewById(R.id.item_page));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
