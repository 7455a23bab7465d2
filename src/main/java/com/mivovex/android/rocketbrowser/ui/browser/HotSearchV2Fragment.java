/*
 * Shows hot-search entries in a two-column grid with a "more" text view, fed by two coroutines
 * started for each view. The constructor builds the adapter over hotSearchList and also creates a
 * separate extraList. onCreateView checks that the line, more, recyclerView and title views exist
 * but keeps only more and recyclerView in the binding. onViewCreated wires the grid, item clicks
 * and the more click, and then launches HotSearchV2Collector and HotSearchV2ExtraCollector in the
 * view lifecycle scope.
 */
package com.mivovex.android.rocketbrowser.ui.browser;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.core.state.ItemClickLambda;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.browser.jobs.FragmentActivityProvider;
import jobs.HotSearchV2Collector;
import jobs.HotSearchV2ExtraCollector;
import jobs.ViewModelInitializer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivovex.android.rocketbrowser.databinding.FragmentHotSearchV2Binding;
import com.mivovex.android.rocketbrowser.ui.browser.adapter.HotSearchV2Adapter;
import com.cshzm.browser.R;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import click.ClickHandler;

import java.util.ArrayList;
import util.ViewUtils;

public final class HotSearchV2Fragment extends Fragment {
    public static final int EMPTY_INDEX = 0;
    public FragmentHotSearchV2Binding binding;
    /**
     * Created on first access without locking, so it must be read from one thread.
     */
    public final Lazy lazyViewModel;
    /**
     * This list instance is what the adapter receives in the constructor below.
     */
    public final ArrayList hotSearchList;
    public final HotSearchV2Adapter adapter;
    public final ArrayList extraList;
    public Function0<Object> listener;
    public Function1<Object, Object> helper;

    public HotSearchV2Fragment() {
        super();
        FragmentActivityProvider ownerProvider = new FragmentActivityProvider(this, 6);
        this.lazyViewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelInitializer(this, ownerProvider, 6));
        this.hotSearchList = new ArrayList();
        this.adapter = new HotSearchV2Adapter(hotSearchList);
        this.extraList = new ArrayList();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hot_search_v2, container, false);
        // missingId tracks the view currently being checked. If more exists but recyclerView does
        // not, the exception names R.id.recyclerView.
        int missingId = R.id.line;
        if (ViewBindings.findChildViewById(view, R.id.line) != null) {
            missingId = R.id.more;
            TextView more = (TextView) ViewBindings.findChildViewById(view, R.id.more);
            if (more != null) {
                missingId = R.id.recyclerView;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
                if (recyclerView != null) {
                    missingId = R.id.title;
                    // The title view only has to exist, and no reference to it is kept in the
                    // binding.
                    if ((ImageView) ViewBindings.findChildViewById(view, R.id.title) != null) {
                        // The layout's root must be a ConstraintLayout or this cast throws.
                        ConstraintLayout root = (ConstraintLayout) view;
                        this.binding = new FragmentHotSearchV2Binding(root, more, recyclerView);
                        return root;
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // binding is null if onCreateView has not assigned it, and the Kotlin helper then throws.
        FragmentHotSearchV2Binding viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }

        // Two columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this.requireContext(), 2);
        RecyclerView recyclerView = viewBinding.recyclerView;
        recyclerView.setLayoutManager(layoutManager);
        BaseQuickAdapter quickAdapter = this.adapter;
        recyclerView.setAdapter(quickAdapter);
        quickAdapter.setOnItemClickListener(new ItemClickLambda(this, 8));
        viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }

        TextView more = viewBinding.more;
        Intrinsics.checkNotNullExpressionValue(more, "more");
        // The more view's click goes to a ClickHandler holding this fragment.
        ViewUtils.onClick(more, new ClickHandler(this, 10));
        LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
        // Both coroutines use the view lifecycle's scope, so both are cancelled together when the
        // view is destroyed and start again on the next onViewCreated.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HotSearchV2Collector(this, null));
        LifecycleOwner extraLifecycleOwner = this.getViewLifecycleOwner();
        // A second, independent collector is started in the same scope. The two run concurrently,
        // with no ordering between them.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(extraLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HotSearchV2ExtraCollector(this, null));
    }

}
