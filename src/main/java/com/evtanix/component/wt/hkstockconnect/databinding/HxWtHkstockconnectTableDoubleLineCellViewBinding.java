/*
 * Binds the double-line table cell layout: an HXUIConstraintLayout root holding an icon and two
 * HXUIFontFitTextView text views. bind finds the three children in order, then casts the root and
 * builds the binding. inflate creates the view from the layout resource, optionally adds it to a
 * parent, and then runs the same bind checks, so an inflated cell and an existing view are
 * validated in the same way.
 */
package com.evtanix.component.wt.hkstockconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.HXUIFontFitTextView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.plat.android.R;

/**
 * View Binding类，对应{@link R.layout#hx_wt_hkstockconnect_table_double_line_cell_view}。
 *
 */
public final class HxWtHkstockconnectTableDoubleLineCellViewBinding implements ViewBinding {

    /**
     * Stored with the layout's root class so that getRoot can return it without a cast.
     */
    @NonNull
    private final HXUIConstraintLayout rootView;

    @NonNull
    public final HXUIImageView ivIcon;

    /**
     * Both text fields are HXUIFontFitTextView. If the layout declares a different class under
     * tv_col1 or tv_col2, the implicit cast in bind throws a ClassCastException.
     */
    @NonNull
    public final HXUIFontFitTextView tvCol1;

    @NonNull
    public final HXUIFontFitTextView tvCol2;

    private HxWtHkstockconnectTableDoubleLineCellViewBinding(@NonNull HXUIConstraintLayout rootView,
            @NonNull HXUIImageView ivIcon, @NonNull HXUIFontFitTextView tvCol1,
            @NonNull HXUIFontFitTextView tvCol2) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvCol1 = tvCol1;
        this.tvCol2 = tvCol2;
    }

    @Override
    @NonNull
    public HXUIConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HxWtHkstockconnectTableDoubleLineCellViewBinding bind(@NonNull View rootView) {
        // The first missing child view breaks out with its id, which is reported below.
        int id;
        // The checks run iv_icon, tv_col1, tv_col2 in that order. A layout missing both text views
        // reports tv_col1, because the block is left at the first null.
        missingId: {
            id = R.id.iv_icon;
            HXUIImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_col1;
            HXUIFontFitTextView tvCol1 = ViewBindings.findChildViewById(rootView, id);
            if (tvCol1 == null) {
                break missingId;
            }

            id = R.id.tv_col2;
            HXUIFontFitTextView tvCol2 = ViewBindings.findChildViewById(rootView, id);
            if (tvCol2 == null) {
                break missingId;
            }

            // The cast to HXUIConstraintLayout comes after all three lookups succeed.
            return new HxWtHkstockconnectTableDoubleLineCellViewBinding((HXUIConstraintLayout) rootView,
                    ivIcon, tvCol1, tvCol2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static HxWtHkstockconnectTableDoubleLineCellViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HxWtHkstockconnectTableDoubleLineCellViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here so that the inflated cell root, not the parent, is returned and
        // passed to bind.
        View root = inflater.inflate(R.layout.hx_wt_hkstockconnect_table_double_line_cell_view, parent, false);
        // A true attachToParent with a null parent would fail at addView, so callers that attach
        // must supply a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
