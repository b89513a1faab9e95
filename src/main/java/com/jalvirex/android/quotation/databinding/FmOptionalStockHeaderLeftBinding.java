/*
 * Holds the LinearLayout root of a fm_optional_stock_header_left tree and its two TextViews,
 * tvNameCode and tvQuitSort. inflate creates the tree, optionally attaches it to parent, and hands
 * the root to bind. bind finds both children by id and throws a NullPointerException carrying the
 * resource name of the first one it cannot find.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

public final class FmOptionalStockHeaderLeftBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvNameCode;

    @NonNull
    public final TextView tvQuitSort;

    private FmOptionalStockHeaderLeftBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvNameCode, @NonNull TextView tvQuitSort) {
        this.rootView = rootView;
        this.tvNameCode = tvNameCode;
        this.tvQuitSort = tvQuitSort;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FmOptionalStockHeaderLeftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FmOptionalStockHeaderLeftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done by addView after inflating with attachToRoot false, so the method
        // returns a binding for the inflated view, not for parent. parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fm_optional_stock_header_left, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FmOptionalStockHeaderLeftBinding bind(@NonNull View rootView) {
        // On the first missing child, break out with its id and report it.
        int id;
        missingId: {
            id = R.id.tv_name_code;
            TextView tvNameCode = ViewBindings.findChildViewById(rootView, id);
            if (tvNameCode == null) {
                break missingId;
            }

            // Reached only if tv_name_code was found; with both missing, the error names
            // tv_name_code.
            id = R.id.tv_quit_sort;
            TextView tvQuitSort = ViewBindings.findChildViewById(rootView, id);
            if (tvQuitSort == null) {
                break missingId;
            }

            return new FmOptionalStockHeaderLeftBinding((LinearLayout) rootView, tvNameCode,
                    tvQuitSort);
        }
        // id still holds the value set just before the failed lookup, which is what gets resolved
        // to a name here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
