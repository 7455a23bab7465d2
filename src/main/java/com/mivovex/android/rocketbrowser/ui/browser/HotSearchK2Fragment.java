/*
 * Shows up to six hot-search entries in a two-column grid without a title bar. The constructor
 * creates the adapter over hotSearchList. onCreateView inflates the layout and stores the binding.
 * onViewCreated reads the SourceType argument, attaches the layout manager, adapter and item-click
 * listener, and then starts a HotSearchK2Collector coroutine in the view lifecycle scope.
 * updateHotSearchList refills the shared list with at most six items and refreshes the adapter.
 */
package com.mivovex.android.rocketbrowser.ui.browser;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.core.state.ItemClickLambda;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.browser.jobs.FragmentActivityProvider;
import jobs.HotSearchK2Collector;
import jobs.ViewModelInitializer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivovex.android.rocketbrowser.databinding.FragmentHotSearchK2Binding;
import com.mivovex.android.rocketbrowser.ui.browser.adapter.HotSearchK2Adapter;
import com.cshzm.browser.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

import kotlin.collections.CollectionsKt;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import model.RecommendItem;

import java.util.ArrayList;
import java.util.List;

public final class HotSearchK2Fragment extends Fragment {
    public static final int EMPTY_INDEX = 0;
    public FragmentHotSearchK2Binding mBinding;
    /**
     * Created lazily without synchronisation, so it should only be touched from one thread.
     */
    public final Lazy lazyViewModel;
    public final ArrayList hotSearchList;
    public final HotSearchK2Adapter adapter;
    public int sourceType = 4;

    public HotSearchK2Fragment() {
        super();
        FragmentActivityProvider ownerProvider = new FragmentActivityProvider(this, 5);
        this.lazyViewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelInitializer(this, ownerProvider, 5));
        this.hotSearchList = new ArrayList();
        this.adapter = new HotSearchK2Adapter(hotSearchList);
    }

    /**
     * Clears and refills the list the adapter was built with, keeping only indices 0 to 5. Every
     * element is cast to RecommendItem. An empty input leaves the grid empty.
     */
    public static final void updateHotSearchList(HotSearchK2Fragment fragment, List list) {
        ArrayList hotSearchList = fragment.hotSearchList;
        hotSearchList.clear();
        int index = 0;
        for (Object item : list) {
            // Only true after the int counter wraps past Integer.MAX_VALUE, and then the Kotlin
            // helper throws.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }

            RecommendItem recommendItem = (RecommendItem) item;
            // only the first six entries are shown
            if (index < 6) {
                hotSearchList.add(recommendItem);
            }
            index++;
        }

        // A full refresh is needed because both the size and the items may differ from before.
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_hot_search_k2, container, false);
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
        // Only recyclerView is required here, so this is the single failure path.
        if (recyclerView == null) {
            String resourceName = view.getResources().getResourceName(R.id.recyclerView);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The layout's root must be a QMUILinearLayout or this cast throws.
        QMUILinearLayout root = (QMUILinearLayout) view;
        this.mBinding = new FragmentHotSearchK2Binding(root, recyclerView);
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Without arguments sourceType stays 4, and an argument bundle lacking the key also yields
        // 4.
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.sourceType = arguments.getInt("SourceType", 4);
        }

        // mBinding is null if onCreateView did not run first, and the Kotlin helper then throws.
        FragmentHotSearchK2Binding binding = this.mBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }

        // A two-column grid, so six items fill three rows.
        GridLayoutManager layoutManager = new GridLayoutManager(this.requireContext(), 2);
        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(layoutManager);
        BaseQuickAdapter quickAdapter = this.adapter;
        recyclerView.setAdapter(quickAdapter);
        quickAdapter.setOnItemClickListener(new ItemClickLambda(this, 7));
        LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
        // Bound to the view lifecycle's scope, so collection stops when the view is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HotSearchK2Collector(this, null));
    }

}
