/*
 * Shows one row holding the clipboard text as a tappable link on the search screen. The host
 * assigns the public text field and triggers a rebind. onBindViewHolder copies the text into the
 * row and makes the whole row clickable through ClipboardCallback. onCreateViewHolder builds the
 * binding by hand after checking that every required child exists.
 */
package com.mivovex.android.rocketbrowser.ui.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.mivovex.android.rocketbrowser.databinding.ItemSearchClipboardBinding;
import com.cshzm.browser.R;

import search.ui.ClipboardCallback;
import util.ViewUtils;

/**
 * 剪切板里面的链接
 */
public final class SearchClipboardAdapter extends RecyclerView.Adapter {

    public final ClipboardCallback callback;
    /**
     * Null or zero-length means there is nothing to show; onBindViewHolder then returns without
     * touching the row.
     */
    public CharSequence text;

    public SearchClipboardAdapter(@NonNull ClipboardCallback callback) {
        super();
        this.callback = callback;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_clipboard, parent, false);
        // Each id is stored before its lookup, so the thrown message names the first missing
        // child. iv_search_link and tv_search_link are only verified; only tv_search_link_address
        // goes into the binding.
        int missingId = R.id.iv_search_link;
        if (ViewBindings.findChildViewById(view, R.id.iv_search_link) != null) {
            missingId = R.id.tv_search_link;
            if (ViewBindings.findChildViewById(view, R.id.tv_search_link) != null) {
                missingId = R.id.tv_search_link_address;
                TextView tvSearchLinkAddress = ViewBindings.findChildViewById(view, R.id.tv_search_link_address);
                if (tvSearchLinkAddress != null) {
                    ItemSearchClipboardBinding binding = new ItemSearchClipboardBinding((ConstraintLayout) view,
                            tvSearchLinkAddress);
                    return new SearchClipboardViewHolder(binding);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public int getItemCount() {
        // The count is fixed at one regardless of text, so an empty clipboard still takes a row
        // whose contents are simply left unset.
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SearchClipboardViewHolder clipboardViewHolder = (SearchClipboardViewHolder) holder;
        CharSequence text = this.text;
        ClipboardCallback callback = this.callback;
        // Only null or length zero counts as empty here; text made only of whitespace is still
        // shown.
        boolean invisible = (text == null || text.length() == 0);

        if (invisible) return;

        ItemSearchClipboardBinding binding = clipboardViewHolder.binding;
        binding.tvSearchLinkAddress.setText(text);
        // The click target is the root view rather than a button, and the listener holds the text
        // captured at bind time.
        ViewUtils.onClick(binding.rootView, new ClipboardClickListener(callback, text));
    }

    public static final class SearchClipboardViewHolder extends RecyclerView.ViewHolder {
        public final ItemSearchClipboardBinding binding;

        public SearchClipboardViewHolder(ItemSearchClipboardBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }
    }
}
