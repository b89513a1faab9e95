/*
 * Holds the LinearLayout root of a fm_optional_stock_header_column tree together with its
 * ImageView ivContentSort and TextView tvContentTitle. inflate builds the tree from that layout,
 * optionally adds it to parent, and passes the root to bind. bind looks up both children and
 * throws a NullPointerException naming the first absent id.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

public final class FmOptionalStockHeaderColumnBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivContentSort;

    @NonNull
    public final TextView tvContentTitle;

    private FmOptionalStockHeaderColumnBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivContentSort, @NonNull TextView tvContentTitle) {
        this.rootView = rootView;
        this.ivContentSort = ivContentSort;
        this.tvContentTitle = tvContentTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FmOptionalStockHeaderColumnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FmOptionalStockHeaderColumnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. Attachment is done by addView below, which
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fm_optional_stock_header_column, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FmOptionalStockHeaderColumnBinding bind(@NonNull View rootView) {
        // On the first missing child, break out with its id and report it.
        int id;
        missingId: {
            // ivContentSort is checked first, so when both children are absent the message names
            // ivContentSort.
            id = R.id.ivContentSort;
            ImageView ivContentSort = ViewBindings.findChildViewById(rootView, id);
            if (ivContentSort == null) {
                break missingId;
            }

            id = R.id.tvContentTitle;
            TextView tvContentTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvContentTitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout. Its cast runs only after both lookups succeed, so a
            // wrong root type with both children present ends in ClassCastException.
            return new FmOptionalStockHeaderColumnBinding((LinearLayout) rootView, ivContentSort,
                    tvContentTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
