/*
 * Lists search suggestions, reusing the search history row layout to show each suggestion's text.
 * Rows come from submitList and DiffUtil matches them by id. Each bind sets the text and attaches
 * a tap listener that passes the item to RecommendCallback. There is no edit mode or payload
 * handling, so every change is a full rebind.
 */
package com.mivovex.android.rocketbrowser.ui.search.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.mivovex.android.rocketbrowser.databinding.ItemSearchHistoryBinding;

import org.jetbrains.annotations.NotNull;

import callback.RecommendCallback;
import model.RecommendItem;
import kotlin.jvm.internal.Intrinsics;
import util.ViewUtils;

/**
 * 搜索联想适配器
 */
public final class SearchRecommendAdapter extends ListAdapter<RecommendItem, SearchRecommendAdapter.SearchRecommendItemViewHolder>{

    /**
     * Shared by every row's tap listener; it is never replaced after construction.
     */
    public final RecommendCallback adapterCallback;

    /**
     * Rows with the same id count as one row even if their text differs; areContentsTheSame then
     * decides by full equality whether that row is rebound.
     */
    public static final DiffUtil.ItemCallback<RecommendItem> diffCallback = new DiffUtil.ItemCallback<RecommendItem>() {
        @Override
        public boolean areItemsTheSame(RecommendItem oldItem, RecommendItem newItem) {
            // ids are compared with == rather than equals.
            return oldItem.id == newItem.id;
        }

        @Override
        public boolean areContentsTheSame(RecommendItem oldItem, RecommendItem newItem) {
            return Intrinsics.areEqual(oldItem, newItem);
        }
    };

    public SearchRecommendAdapter(@NotNull RecommendCallback adapterCallback) {
        super(diffCallback);
        this.adapterCallback = adapterCallback;
    }


    @Override
    public void onBindViewHolder(@NonNull SearchRecommendItemViewHolder holder, int position) {
        RecommendItem item = getItem(position);
        RecommendCallback callback = this.adapterCallback;
        // The tap listener is replaced on each bind, so a recycled view always reports the item
        // now at its position.
        ItemSearchHistoryBinding binding = holder.binding;

        // keyword
        binding.tvKeyword.setText(item.text);

        // 点击事件
        ViewUtils.onClick(binding.rootView, new RecommendClickListener(item, callback));
    }


    @NonNull
    @Override
    public SearchRecommendItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Shares ItemSearchHistoryBinding with SearchHistoryAdapter; only tvKeyword and the root
        // view are used here.
        ItemSearchHistoryBinding binding = ItemSearchHistoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        return new SearchRecommendItemViewHolder(binding);
    }

    public static final class SearchRecommendItemViewHolder extends RecyclerView.ViewHolder {
        public final ItemSearchHistoryBinding binding;

        public SearchRecommendItemViewHolder(ItemSearchHistoryBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }
    }
}
