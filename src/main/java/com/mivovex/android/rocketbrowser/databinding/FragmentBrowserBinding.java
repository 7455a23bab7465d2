/*
 * Binds the browser home page. It holds a search bar with scan, search, collect and action
 * buttons; three source titles, each with a more button and a marquee; a shortcut list with its
 * dot indicator; a feed ad frame; and a coordinator layout. The constructor is private, so inflate
 * is the only way to build this class: it inflates the layout, attaches it if asked, then resolves
 * every view by id under the root.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cshzm.browser.R;

import indicator.DotIndicator;
import marquee.MarqueeView;

/** View binding of fragment_browser. */
public final class FragmentBrowserBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView btnScan, textSearch, btnSearch, btnCollect, btnAction;
    public final TextView textSource1, textSource2, textSource3, btnMore1, btnMore2, btnMore3;
    public final MarqueeView marqueeView1, marqueeView2, marqueeView3;
    public final RecyclerView recyclerView;
    public final DotIndicator dotIndicator;
    public final FrameLayout feedAdContainer;
    public final CoordinatorLayout coordinatorLayout;

    /**
     * Each view is looked up once here; an id the layout lacks leaves its field null.
     */
    private FragmentBrowserBinding(LinearLayout root) {
        rootView = root;
        btnScan = root.findViewById(R.id.btn_scan);
        textSearch = root.findViewById(R.id.text_search);
        btnSearch = root.findViewById(R.id.btn_search);
        btnCollect = root.findViewById(R.id.btn_collect);
        btnAction = root.findViewById(R.id.btn_action);
        textSource1 = root.findViewById(R.id.text_source1);
        textSource2 = root.findViewById(R.id.text_source2);
        textSource3 = root.findViewById(R.id.text_source3);
        btnMore1 = root.findViewById(R.id.btn_more1);
        btnMore2 = root.findViewById(R.id.btn_more2);
        btnMore3 = root.findViewById(R.id.btn_more3);
        marqueeView1 = root.findViewById(R.id.marquee_view1);
        marqueeView2 = root.findViewById(R.id.marquee_view2);
        marqueeView3 = root.findViewById(R.id.marquee_view3);
        // The field named recyclerView is bound to the shortcut_recycler id.
        recyclerView = root.findViewById(R.id.shortcut_recycler);
        dotIndicator = root.findViewById(R.id.dot_indicator);
        feedAdContainer = root.findViewById(R.id.feed_ad_container);
        coordinatorLayout = root.findViewById(R.id.coordinator_layout);
    }

    public static FragmentBrowserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so the parent supplies layout params without taking the view. The
        // view is added below only when asked, and passing true with a null parent throws at
        // addView.
        View root = inflater.inflate(R.layout.fragment_browser, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Throws ClassCastException if the layout's root is not a LinearLayout.
        return new FragmentBrowserBinding((LinearLayout) root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
