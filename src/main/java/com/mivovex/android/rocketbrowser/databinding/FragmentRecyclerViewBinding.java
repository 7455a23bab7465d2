/*
 * Wraps a layout whose root is itself a RecyclerView, and exposes that view both as the root and
 * as the list.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cshzm.browser.R;

/** View binding of fragment_recycler_view, whose root is the list. */
public final class FragmentRecyclerViewBinding implements ViewBinding {
    public final RecyclerView rootView;

    public final RecyclerView recyclerView;

    public FragmentRecyclerViewBinding(RecyclerView rootView) {
        this.rootView = rootView;
        // Both fields hold the same object, so an adapter set through recyclerView also applies to
        // the view that getRoot returns.
        this.recyclerView = rootView;
    }

    public static FragmentRecyclerViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The cast throws ClassCastException if the layout's root is not a RecyclerView.
        RecyclerView root = (RecyclerView) inflater.inflate(R.layout.fragment_recycler_view, parent, false);
        if (attachToParent) parent.addView(root);
        return new FragmentRecyclerViewBinding(root);
    }

    @Override
    public RecyclerView getRoot() {
        return rootView;
    }
}
