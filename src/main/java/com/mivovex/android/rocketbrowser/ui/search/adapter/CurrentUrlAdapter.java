/*
 * Shows a single row with a title and a URL plus a copy button, for the address currently in the
 * search input. The host sets the public title and url fields, then asks for a rebind.
 * onBindViewHolder reads both fields at that moment and wires the copy button to the shared
 * UrlCopyCallback. onCreateViewHolder inflates the row and builds its binding by hand, throwing if
 * the layout lacks a required child.
 */
package com.mivovex.android.rocketbrowser.ui.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.mivovex.android.rocketbrowser.databinding.ItemCurrentUrlBinding;
import com.cshzm.browser.R;

import callback.UrlCopyCallback;
import text.StringUtils;
import util.ViewUtils;

/**
 * 输入框里面的链接
 */
public final class CurrentUrlAdapter extends RecyclerView.Adapter {
    /**
     * Receives copy clicks; this same instance is handed to every copy listener built in
     * onBindViewHolder.
     */
    public final UrlCopyCallback callback;
    /**
     * Both fields start empty so onBindViewHolder never reads null; a blank url makes the bind
     * skip the row entirely.
     */
    public String title = "";
    public String url = "";

    public CurrentUrlAdapter(@NonNull UrlCopyCallback callback) {
        super();
        this.callback = callback;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_current_url, parent, false);
        // missingId moves forward before each lookup, so the exception names the first child not
        // found; e.g. with btn_copy present and iv_search_link absent, the message names
        // iv_search_link. iv_search_link is only checked, not kept in the binding.
        int missingId = R.id.btn_copy;
        AppCompatTextView btnCopy = ViewBindings.findChildViewById(view, R.id.btn_copy);
        if (btnCopy != null) {
            missingId = R.id.iv_search_link;
            if (ViewBindings.findChildViewById(view, R.id.iv_search_link) != null) {
                missingId = R.id.tv_search_link;
                TextView tvSearchLink = ViewBindings.findChildViewById(view, R.id.tv_search_link);
                if (tvSearchLink != null) {
                    missingId = R.id.tv_search_link_address;
                    TextView tvSearchLinkAddress = ViewBindings.findChildViewById(view, R.id.tv_search_link_address);
                    if (tvSearchLinkAddress != null) {
                        // The root is cast to ConstraintLayout, so a layout with any other root
                        // type fails here with ClassCastException.
                        ItemCurrentUrlBinding binding = new ItemCurrentUrlBinding((ConstraintLayout) view, btnCopy,
                                tvSearchLink, tvSearchLinkAddress);
                        return new CurrentUrlViewHolder(binding);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public int getItemCount() {
        // Always one row, even when url is blank; that row then keeps whatever text it already
        // had.
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CurrentUrlViewHolder urlViewHolder = (CurrentUrlViewHolder) holder;
        String title = this.title;
        String url = this.url;
        UrlCopyCallback callback = this.callback;
        // Returning here also leaves any earlier copy listener attached, still carrying the url it
        // captured before.
        if (StringUtils.isBlank(url)) return;

        ItemCurrentUrlBinding binding = urlViewHolder.binding;
        binding.tvSearchLink.setText(title);
        binding.tvSearchLinkAddress.setText(url);
        // The listener captures url as read now, so a later change to the field reaches the copy
        // action only after a rebind.
        ViewUtils.onClick(binding.btnCopy, new UrlCopyClickListener(callback, url));
    }

    public static final class CurrentUrlViewHolder extends RecyclerView.ViewHolder {
        public final ItemCurrentUrlBinding binding;

        public CurrentUrlViewHolder(ItemCurrentUrlBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }
    }
}
