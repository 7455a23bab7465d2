/*
 * Shows up to six hot-search entries in a two-column grid under a title whose text and fill colour
 * depend on a source type. The constructor builds the adapter over the hotSearchList field.
 * onCreateView inflates the layout and fills mBinding, which onViewCreated needs in order to style
 * the title and wire the grid, the click handlers and a coroutine tied to the view lifecycle.
 * updateHotSearchList refills that same list and refreshes the adapter, so the adapter always
 * reflects the list's latest contents.
 */
package com.mivovex.android.rocketbrowser.ui.browser;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.core.state.ItemClickLambda;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.browser.jobs.FragmentActivityProvider;
import app.browser.jobs.HotSearchLifecycleCollectorKt;
import jobs.ViewModelInitializer;

import com.allen.library.helper.ShapeBuilder;
import com.allen.library.shape.ShapeTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivovex.android.rocketbrowser.databinding.FragmentHotSearchBinding;
import com.mivovex.android.rocketbrowser.ui.browser.adapter.HotSearchAdapter;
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

import click.ClickHandler;

import model.RecommendItem;

import java.util.ArrayList;
import java.util.List;
import util.ViewUtils;

public final class HotSearchFragment extends Fragment {
    public static final int EMPTY_INDEX = 0;
    public FragmentHotSearchBinding mBinding;
    /**
     * Built on first access by the ViewModelInitializer; LazyThreadSafetyMode.NONE means no
     * locking, so it must only be read from a single thread such as the main thread.
     */
    public final Lazy lazyViewModel;
    /**
     * This list instance is handed to the adapter's constructor, and updateHotSearchList mutates
     * it in place rather than replacing it.
     */
    public final ArrayList hotSearchList;
    public final HotSearchAdapter adapter;
    /**
     * Stays 4 when no arguments are supplied, and onViewCreated forces any value other than 1, 2,
     * 5 or 10 back to 4.
     */
    public int sourceType = 4;

    public HotSearchFragment() {
        super();
        FragmentActivityProvider ownerProvider = new FragmentActivityProvider(this, 4);
        this.lazyViewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelInitializer(this, ownerProvider, 4));
        this.hotSearchList = new ArrayList();
        this.adapter = new HotSearchAdapter(hotSearchList);
    }

    /**
     * Replaces the contents with at most the first six items and then redraws. Every element is
     * cast to RecommendItem, even past the sixth, so a foreign type throws. An empty list empties
     * the grid. For example, nine items keep indices 0 to 5 and iterate 6 to 8 without adding
     * them.
     */
    public static final void updateHotSearchList(HotSearchFragment fragment, List list) {
        ArrayList hotSearchList = fragment.hotSearchList;
        hotSearchList.clear();
        int index = 0;
        for (Object item : list) {
            // The counter only goes negative after wrapping past Integer.MAX_VALUE, and then the
            // Kotlin helper throws instead of continuing with a wrong index.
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

        // A full refresh is used because both the item count and the contents may have changed.
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_hot_search, container, false);
        // missingId always holds the id being looked up, so the exception names the first view
        // that is absent. For example, if recyclerView is found but title is not, the throw
        // reports R.id.title.
        int missingId = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
        if (recyclerView != null) {
            missingId = R.id.title;
            LinearLayout title = (LinearLayout) ViewBindings.findChildViewById(view, R.id.title);
            if (title != null) {
                missingId = R.id.title_stv;
                ShapeTextView titleStv = (ShapeTextView) ViewBindings.findChildViewById(view, R.id.title_stv);
                if (titleStv != null) {
                    // The layout's root must be a QMUILinearLayout or this cast throws.
                    QMUILinearLayout root = (QMUILinearLayout) view;
                    this.mBinding = new FragmentHotSearchBinding(root, recyclerView, title, titleStv);
                    return root;
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Arguments are optional, and without them sourceType keeps its field value.
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.sourceType = arguments.getInt("SourceType", 4);
        }

        // title text and colour depend on the hot search source
        switch (this.sourceType) {
            // Source 1 gets its own title text and the fill #FF8200. Without a ShapeBuilder the
            // text still changes, but the fill stays as it was laid out.
            case 1: {
                FragmentHotSearchBinding binding = this.mBinding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }

                binding.titleStv.setText("微博热搜");
                ShapeBuilder shapeBuilder = binding.titleStv.getShapeBuilder();
                if (shapeBuilder != null) {
                    shapeBuilder.setShapeSolidColor(Color.parseColor("#FF8200"));
                    // into applies the builder's updated settings to titleStv.
                    shapeBuilder.into(binding.titleStv);
                }
                break;
            }
            // Sources 2 and 10 keep the title from the layout and keep their own sourceType value.
            case 2:
            case 10:
                break;
            // Source 5 gets its own title text and the fill #F04142.
            case 5: {
                FragmentHotSearchBinding binding = this.mBinding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }

                binding.titleStv.setText("头条热搜");
                ShapeBuilder shapeBuilder = binding.titleStv.getShapeBuilder();
                if (shapeBuilder != null) {
                    shapeBuilder.setShapeSolidColor(Color.parseColor("#F04142"));
                    shapeBuilder.into(binding.titleStv);
                }
                break;
            }
            // Any other value, including 4, is normalised to 4. For example, an argument of 7 ends
            // with sourceType 4 and a #2932E1 title.
            default: {
                this.sourceType = 4;
                FragmentHotSearchBinding binding = this.mBinding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }

                binding.titleStv.setText("百度热搜");
                ShapeBuilder shapeBuilder = binding.titleStv.getShapeBuilder();
                if (shapeBuilder != null) {
                    shapeBuilder.setShapeSolidColor(Color.parseColor("#2932E1"));
                    shapeBuilder.into(binding.titleStv);
                }
                break;
            }
        }

        FragmentHotSearchBinding binding = this.mBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }

        // Two columns, so the six-item cap fills at most three rows.
        GridLayoutManager layoutManager = new GridLayoutManager(this.requireContext(), 2);
        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(layoutManager);
        BaseQuickAdapter quickAdapter = this.adapter;
        recyclerView.setAdapter(quickAdapter);
        quickAdapter.setOnItemClickListener(new ItemClickLambda(this, 6));

        binding = this.mBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }

        LinearLayout title = binding.title;
        Intrinsics.checkNotNullExpressionValue(title, "title");
        ViewUtils.onClick(title, new ClickHandler(this, 9));
        LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
        // Launched in the view lifecycle's scope, so the coroutine is cancelled when the view is
        // destroyed and starts again with the next onViewCreated.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> HotSearchLifecycleCollectorKt.HotSearchLifecycleCollector(this, cont));
    }
}
