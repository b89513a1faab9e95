/*
 * Holds the LinearLayout root of a fm_plate_stock tree, a FrameLayout fmStockContainer and a
 * TextView tvFmTitle. inflate creates the tree, optionally attaches it to parent, and calls bind.
 * bind finds the two children by id and throws a NullPointerException naming the first missing
 * one.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

public final class FmPlateStockBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Exposed as a FrameLayout; this class only fetches it and never adds children to it.
     */
    @NonNull
    public final FrameLayout fmStockContainer;

    @NonNull
    public final TextView tvFmTitle;

    private FmPlateStockBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout fmStockContainer, @NonNull TextView tvFmTitle) {
        this.rootView = rootView;
        this.fmStockContainer = fmStockContainer;
        this.tvFmTitle = tvFmTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FmPlateStockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FmPlateStockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params. The addView below attaches the view when asked
        // and needs parent non-null in that case.
        View root = inflater.inflate(R.layout.fm_plate_stock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FmPlateStockBinding bind(@NonNull View rootView) {
        // On the first missing child, break out with its id and report it.
        int id;
        missingId: {
            // Checked before tv_fm_title, so a tree missing both is reported by the container's
            // id.
            id = R.id.fm_stock_container;
            FrameLayout fmStockContainer = ViewBindings.findChildViewById(rootView, id);
            if (fmStockContainer == null) {
                break missingId;
            }

            id = R.id.tv_fm_title;
            TextView tvFmTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFmTitle == null) {
                break missingId;
            }

            // The root cast to LinearLayout runs only after both lookups succeed.
            return new FmPlateStockBinding((LinearLayout) rootView, fmStockContainer, tvFmTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
