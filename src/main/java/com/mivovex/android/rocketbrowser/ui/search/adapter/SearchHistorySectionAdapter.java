/*
 * Wraps the whole search history in one section card. The card has a header with delete,
 * delete-all, toggle and complete controls, and a nested RecyclerView that runs a
 * SearchHistoryAdapter under a flexbox layout limited to two lines. The outer adapter holds the
 * items list and the editMode flag, and shows one row when items exist and none otherwise.
 * setEditMode sends payload 2, which refreshes only the edit state through updateEditMode; that
 * method in turn sends payload 1 to the inner adapter. A full bind creates the nested adapter
 * once, submits a snapshot of the list and wires every header button to the shared
 * SearchHistoryCallback.
 */
package com.mivovex.android.rocketbrowser.ui.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewKt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.allen.library.shape.ShapeConstraintLayout;
import com.mivovex.android.rocketbrowser.databinding.ItemSearchHistorySectionBinding;
import com.mivovex.android.rocketbrowser.views.FlexBoxMaxLinesLayout;
import com.cshzm.browser.R;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import callback.SearchHistoryCallback;
import kotlin.collections.CollectionsKt;
import model.SearchHistoryItem;
import util.DelayedAction;
import kotlin.jvm.internal.Intrinsics;
import util.ViewUtils;

/**
 * 搜索历史列表
 */
public final class SearchHistorySectionAdapter extends RecyclerView.Adapter {

    /**
     * Passed both to the header buttons and, on first bind, to the inner SearchHistoryAdapter, so
     * one callback handles every history action.
     */
    public final SearchHistoryCallback adapterCallback;
    /**
     * Filled from outside and converted through CollectionsKt.toList on every bind, so changes
     * show only after a notify.
     */
    public final ArrayList items;

    /**
     * Change it through setEditMode rather than directly, since only that path notifies the row.
     */
    public boolean editMode;

    public SearchHistorySectionAdapter(@NotNull SearchHistoryCallback adapterCallback) {
        super();
        this.adapterCallback = adapterCallback;
        this.items = new ArrayList();
    }

    public final void setEditMode(boolean value) {
        // Setting the value it already has returns early, so no rebind or delayed refresh is
        // queued.
        if (this.editMode == value) return;
        this.editMode = value;

        // Position 0 is the only row; payload 2 routes the bind to updateEditMode instead of a
        // full rebind.
        this.notifyItemChanged(0, Integer.valueOf(2));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search_history_section, parent, false);
        // missingId advances before each lookup, so the error names the first absent child.
        // btn_complete, ll_edit_mode and title are only verified here and are looked up again
        // later with findViewById.
        int missingId = R.id.btn_complete;
        if (ViewBindings.findChildViewById(view, R.id.btn_complete) != null) {
            missingId = R.id.btn_delete_all;
            TextView btnDeleteAll = ViewBindings.findChildViewById(view, R.id.btn_delete_all);
            if (btnDeleteAll != null) {
                missingId = R.id.btn_toggle;
                TextView btnToggle = ViewBindings.findChildViewById(view, R.id.btn_toggle);
                if (btnToggle != null) {
                    missingId = R.id.iv_delete;
                    ImageView ivDelete = ViewBindings.findChildViewById(view, R.id.iv_delete);
                    if (ivDelete != null) {
                        missingId = R.id.ll_edit_mode;
                        if (ViewBindings.findChildViewById(view, R.id.ll_edit_mode) != null) {
                            missingId = R.id.recycler_view;
                            RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recycler_view);
                            if (recyclerView != null) {
                                missingId = R.id.title;
                                if (ViewBindings.findChildViewById(view, R.id.title) != null) {
                                    // The root must be a ShapeConstraintLayout for this cast to
                                    // succeed.
                                    ItemSearchHistorySectionBinding binding = new ItemSearchHistorySectionBinding((ShapeConstraintLayout) view,
                                            btnDeleteAll, btnToggle, ivDelete, recyclerView);
                                    return new SearchHistorySectionViewHolder(binding);
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // Empty payloads mean a full rebind; super delegates to the two-argument onBindViewHolder.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            for (Object payload : payloads) {
                if (Intrinsics.areEqual(payload, 2)) {
                    SearchHistorySectionViewHolder sectionViewHolder = (SearchHistorySectionViewHolder) holder;
                    // Passes a fresh copy of items, so the delayed action queued in updateEditMode
                    // works on the list as it stands now.
                    sectionViewHolder.updateEditMode(CollectionsKt.toList(this.items), this.editMode);
                } else {
                    super.onBindViewHolder(holder, position, payloads);
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SearchHistorySectionViewHolder sectionViewHolder = (SearchHistorySectionViewHolder) holder;
        List<SearchHistoryItem> it = CollectionsKt.toList(this.items);
        boolean edit = this.editMode;
        SearchHistoryCallback callback = this.adapterCallback;
        // items is non-empty whenever getItemCount reports a row, so an empty snapshot leaves the
        // bind with nothing to do.
        if (!it.isEmpty()) {

            ItemSearchHistorySectionBinding binding = sectionViewHolder.binding;

            // The nested adapter and layout manager are set up once per holder; a recycled holder
            // keeps them, and later binds only resubmit the list.
            if (binding.recyclerView.getAdapter() == null) {
                binding.recyclerView.setAdapter(new SearchHistoryAdapter(callback));

                FlexBoxMaxLinesLayout flexboxLayoutManager = new FlexBoxMaxLinesLayout(sectionViewHolder.itemView.getContext());
                // Caps the flexbox at two lines of keyword chips.
                flexboxLayoutManager.setMaxLine(2);
                binding.recyclerView.setLayoutManager(flexboxLayoutManager);
            }

            // 更新编辑状态
            sectionViewHolder.updateEditMode(it, edit);

            // submitList
            RecyclerView.Adapter adapter = binding.recyclerView.getAdapter();
            // After the setup above the inner adapter is a SearchHistoryAdapter, so this branch
            // runs on every non-empty bind.
            if (adapter instanceof SearchHistoryAdapter) {
                SearchHistoryAdapter searchHistoryAdapter = (SearchHistoryAdapter) adapter;
                // submitList diffs against the previous snapshot with the keyword-based callback,
                // so unchanged keywords keep their views.
                searchHistoryAdapter.submitList(it);

                RecyclerView recyclerView = binding.recyclerView;
                // A full bind therefore posts this action twice, once inside updateEditMode and
                // once here after the list is submitted, both 200 ms out with the same list.
                recyclerView.postDelayed(new DelayedAction(sectionViewHolder, it, 13), 200);
            }

            // 删除
            ViewUtils.onClick(binding.ivDelete, new DeleteClickListener(callback));

            // 删除全部
            ViewUtils.onClick(binding.btnDeleteAll, new DeleteAllClickListener(callback));

            // 切换展开和收起
            ViewUtils.onClick(binding.btnToggle, new ToggleClickListener(sectionViewHolder, it));

            // 完成
            View view = binding.rootView.findViewById(R.id.btn_complete);
            // Looked up by id because the binding holds no field for the complete button; if it is
            // absent, nothing gets a listener.
            if (view != null) {
                ViewUtils.onClick(view, new CompleteClickListener(callback));
            }
        }
    }


    @Override
    public int getItemCount() {
        // Returning zero when empty hides the whole section, header included.
        return this.items.isEmpty() ? 0 : 1;
    }

    public static final class SearchHistorySectionViewHolder extends RecyclerView.ViewHolder {

        public static final int DEFAULT_VALUE = 0;

        public final ItemSearchHistorySectionBinding binding;

        public SearchHistorySectionViewHolder(ItemSearchHistorySectionBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }

        // 更新编辑状态
        public final void updateEditMode(List<SearchHistoryItem> items, boolean edit) {
            ItemSearchHistorySectionBinding binding = this.binding;

            // Returns before the inner adapter exists, so a call ahead of the first full bind
            // changes neither the flag nor the views.
            RecyclerView.Adapter adapter = binding.recyclerView.getAdapter();
            if (!(adapter instanceof SearchHistoryAdapter)) return;

            SearchHistoryAdapter searchHistoryAdapter = (SearchHistoryAdapter) adapter;
            searchHistoryAdapter.editMode = edit;// 所有item编辑状态更新
            // The range covers every inner row and carries payload 1, which the inner adapter
            // answers by toggling only the close button.
            searchHistoryAdapter.notifyItemRangeChanged(0, searchHistoryAdapter.getItemCount(), Integer.valueOf(1));


            View view = binding.rootView.findViewById(R.id.ll_edit_mode);

            // The edit-mode bar and the delete icon are shown opposite each other: editing shows
            // the bar and hides the icon.
            if (view != null) ViewKt.setVisible(view, edit);
            ViewKt.setVisible(binding.ivDelete, !edit);

            // 延迟刷新
            RecyclerView recyclerView = binding.recyclerView;
            // Posted through the RecyclerView, so it runs on the UI thread about 200 ms later with
            // this holder and the list passed in.
            recyclerView.postDelayed(new DelayedAction(this, items, 13), 200);
        }
    }
}
