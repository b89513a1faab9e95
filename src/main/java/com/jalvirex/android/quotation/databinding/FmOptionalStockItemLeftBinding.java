/*
 * Holds the LinearLayout root of a fm_optional_stock_item_left tree and three children: the
 * TextView code, the ImageView ivStockType and the TextView tvName. inflate builds the tree from
 * that layout, optionally adds it to parent, and calls bind. bind looks up the three ids in that
 * order and throws on the first one that is absent.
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

public final class FmOptionalStockItemLeftBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView code;

    @NonNull
    public final ImageView ivStockType;

    @NonNull
    public final TextView tvName;

    private FmOptionalStockItemLeftBinding(@NonNull LinearLayout rootView, @NonNull TextView code,
            @NonNull ImageView ivStockType, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.code = code;
        this.ivStockType = ivStockType;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FmOptionalStockItemLeftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FmOptionalStockItemLeftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A true attachToParent with a null parent fails at addView. Otherwise the returned
        // binding wraps the inflated view, whether or not it was attached.
        View root = inflater.inflate(R.layout.fm_optional_stock_item_left, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FmOptionalStockItemLeftBinding bind(@NonNull View rootView) {
        // On the first missing child, break out with its id and report it.
        int id;
        missingId: {
            id = R.id.code;
            TextView code = ViewBindings.findChildViewById(rootView, id);
            if (code == null) {
                break missingId;
            }

            // The ImageView sits between the two text lookups. A view of another class under
            // iv_stock_type throws ClassCastException at this assignment rather than producing the
            // missing-view message.
            id = R.id.iv_stock_type;
            ImageView ivStockType = ViewBindings.findChildViewById(rootView, id);
            if (ivStockType == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order; code and tvName are both
            // TextView, so swapping them would still compile.
            return new FmOptionalStockItemLeftBinding((LinearLayout) rootView, code, ivStockType,
                    tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
