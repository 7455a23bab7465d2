/*
 * Holds one search history row: the keyword text and a close button. inflate builds the row, and
 * the private constructor finds both views by id.
 */
package com.mivovex.android.rocketbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.cshzm.browser.R;

/** View binding of item_search_history. */
public final class ItemSearchHistoryBinding implements ViewBinding {
    public final View rootView;

    public final TextView tvKeyword;

    public final View btnClose;

    private ItemSearchHistoryBinding(View rootView) {
        this.rootView = rootView;
        tvKeyword = rootView.findViewById(R.id.tv_keyword);
        // A missing id leaves its field null.
        btnClose = rootView.findViewById(R.id.btn_close);
    }

    public static ItemSearchHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Always inflated without attaching: the parent only supplies layout params, and the
        // caller adds the row later.
        return new ItemSearchHistoryBinding(inflater.inflate(R.layout.item_search_history, parent, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
