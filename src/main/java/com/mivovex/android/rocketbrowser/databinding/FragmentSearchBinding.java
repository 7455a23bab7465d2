/*
 * Holds the search page's input, search and refresh buttons, engine label and result list. The
 * constructor is private, so instances come only from inflate, which finds each view by id.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cshzm.browser.R;

/** View binding of fragment_search. */
public final class FragmentSearchBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final EditText editSearch;

    public final TextView btnSearch;

    public final ImageView btnRefresh;

    public final TextView imageSearchEngine;

    public final RecyclerView recyclerView;

    /**
     * Views are resolved once here; an id the layout lacks leaves that field null.
     */
    private FragmentSearchBinding(LinearLayout rootView) {
        this.rootView = rootView;
        editSearch = rootView.findViewById(R.id.edit_search);
        btnSearch = rootView.findViewById(R.id.btn_search);
        btnRefresh = rootView.findViewById(R.id.btn_refresh);
        imageSearchEngine = rootView.findViewById(R.id.image_search_engine);
        recyclerView = rootView.findViewById(R.id.recycler_view);
    }

    public static FragmentSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, then added to the parent only on request; with attachToParent true,
        // the parent must not be null.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.fragment_search, parent, false);
        if (attachToParent) parent.addView(root);
        return new FragmentSearchBinding(root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
