/*
 * Lists search history keywords as chips, each with a close button that is visible only in edit
 * mode. Data arrives through submitList, and DiffUtil matches rows by keyword. Edit-mode changes
 * arrive from the section adapter's view holder: it sets the public editMode flag and then
 * requests a partial rebind with payload 1, which only flips close-button visibility. Any other
 * payload, or none, falls through to a full bind that also wires the close, long-press and tap
 * listeners.
 */
package com.mivovex.android.rocketbrowser.ui.search.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewKt;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.mivovex.android.rocketbrowser.databinding.ItemSearchHistoryBinding;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import callback.HistoryLongClickListener;
import callback.SearchHistoryCallback;
import callback.SearchHistoryItemCallback;
import model.SearchHistoryItem;
import kotlin.jvm.internal.Intrinsics;
import util.ViewUtils;

/**
 * 搜索历史Adapter
 */
public final class SearchHistoryAdapter extends ListAdapter<SearchHistoryItem, SearchHistoryAdapter.SearchHistoryViewHolder> {

    /**
     * Two entries with the same keyword count as the same row, so duplicate keywords would confuse
     * the diff; areContentsTheSame then uses full equality to decide whether a matched row is
     * rebound.
     */
    public static final DiffUtil.ItemCallback<SearchHistoryItem> diffCallback = new DiffUtil.ItemCallback<SearchHistoryItem>() {
        @Override
        public boolean areItemsTheSame(SearchHistoryItem oldItem, SearchHistoryItem newItem) {
            return Intrinsics.areEqual(oldItem.keyword, newItem.keyword);
        }

        @Override
        public boolean areContentsTheSame(SearchHistoryItem oldItem, SearchHistoryItem newItem) {
            return Intrinsics.areEqual(oldItem, newItem);
        }
    };

    @NotNull
    public final SearchHistoryItemCallback callback;

    /**
     * Read only at bind time; setting it changes nothing on screen until a notify follows.
     */
    public boolean editMode;

    public SearchHistoryAdapter(@NotNull SearchHistoryCallback callback) {
        super(diffCallback);
        this.callback = callback;
    }

    @Override
    public void onBindViewHolder(@NonNull SearchHistoryViewHolder holder, int position, @NonNull List<Object> payloads) {
        // RecyclerView passes an empty payload list for a full rebind, and the super call routes
        // to the two-argument onBindViewHolder.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            for (Object payload : payloads) {
                // Payload 1 is the boxed Integer sent by
                // SearchHistorySectionViewHolder.updateEditMode; areEqual matches it by value, not
                // by reference.
                if (Intrinsics.areEqual(payload, 1)) {
                    // 更新
                    ViewKt.setVisible(holder.binding.btnClose, this.editMode);
                } else {
                    super.onBindViewHolder(holder, position, payloads);
                }
            }
        }
    }

    @NonNull
    @Override
    public SearchHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemSearchHistoryBinding binding = ItemSearchHistoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        return new SearchHistoryViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchHistoryViewHolder holder, int position) {
        // data
        SearchHistoryItem item = getItem(position);
        boolean edit = this.editMode;
        SearchHistoryItemCallback callback = this.callback;
        ItemSearchHistoryBinding binding = holder.binding;

        // Each bind replaces all three listeners, so a recycled view always acts on the item now
        // at its position.
        binding.tvKeyword.setText(item.keyword);

        // 关闭
        ViewUtils.onClick(binding.btnClose, new HistoryCloseClickListener(holder, callback, item));
        // The close listener is attached even while the button is hidden, so it already works when
        // the payload path later reveals the button.
        ViewKt.setVisible(binding.btnClose, edit);

        // 长按
        binding.rootView.setOnLongClickListener(new HistoryLongClickListener());

        // 点击
        ViewUtils.onClick(binding.rootView, new HistoryItemClickListener(callback, item));
    }

    public static final class SearchHistoryViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_VALUE = 0;

        public final ItemSearchHistoryBinding binding;

        public SearchHistoryViewHolder(ItemSearchHistoryBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }
    }
}
