/*
 * Wraps the stock section layout of a purchase-reminder dialog: a flag image, a recycler view, and
 * the price and top-limit title labels, all under a constraint-layout root. inflate builds the
 * view tree and hands its root to bind; bind may also be called alone on an existing view. bind
 * resolves each child by id, one after another, and returns a binding only when every lookup
 * succeeds. The first failed lookup stops the search and raises a NullPointerException carrying
 * that id's resource name. The recycler view is exposed as is; no adapter or layout manager is set
 * on it here.
 */
package com.evtanix.component.wt.ipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.HXUIFontFitTextView;
import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.plat.android.R;

public final class HxWtIpoRemindPurchaseDialogStockViewBinding implements ViewBinding {
    @NonNull
    private final HXUIConstraintLayout rootView;

    @NonNull
    public final HXUIImageView imgFlagView;

    @NonNull
    public final HXUIRecyclerView recyclerView;

    @NonNull
    public final HXUIFontFitTextView tvPriceTitle;

    @NonNull
    public final HXUIFontFitTextView tvTopLimitTitle;

    private HxWtIpoRemindPurchaseDialogStockViewBinding(@NonNull HXUIConstraintLayout rootView,
            @NonNull HXUIImageView imgFlagView, @NonNull HXUIRecyclerView recyclerView,
            @NonNull HXUIFontFitTextView tvPriceTitle, @NonNull HXUIFontFitTextView tvTopLimitTitle) {
        this.rootView = rootView;
        this.imgFlagView = imgFlagView;
        this.recyclerView = recyclerView;
        this.tvPriceTitle = tvPriceTitle;
        this.tvTopLimitTitle = tvTopLimitTitle;
    }

    @Override
    @NonNull
    public HXUIConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HxWtIpoRemindPurchaseDialogStockViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates with a null parent, so the returned root is detached and has no parent-derived
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HxWtIpoRemindPurchaseDialogStockViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater's own attach is disabled, because with it on, inflate returns the parent
        // rather than the layout root, and bind must receive the root.
        View root = inflater.inflate(R.layout.hx_wt_ipo_remind_purchase_dialog_stock_view, parent, false);
        // A true attachToParent with a null parent throws NullPointerException at addView, so
        // callers asking to attach must pass a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HxWtIpoRemindPurchaseDialogStockViewBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so when the labeled block is left by break it
        // still holds the failing id. If img_flag_view resolves but recycler_view does not, the
        // error names recycler_view and the two title lookups never run.
        int id;
        missingId: {
            id = R.id.img_flag_view;
            // findChildViewById searches rootView's descendants, not rootView itself, and yields
            // null when nothing there has the id.
            HXUIImageView imgFlagView = ViewBindings.findChildViewById(rootView, id);
            if (imgFlagView == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            HXUIRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_price_title;
            HXUIFontFitTextView tvPriceTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceTitle == null) {
                break missingId;
            }

            id = R.id.tv_top_limit_title;
            HXUIFontFitTextView tvTopLimitTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTopLimitTitle == null) {
                break missingId;
            }

            // Reached only when all four lookups returned non-null. The cast fails with
            // ClassCastException if the root is not an HXUIConstraintLayout.
            return new HxWtIpoRemindPurchaseDialogStockViewBinding((HXUIConstraintLayout) rootView,
                    imgFlagView, recyclerView, tvPriceTitle, tvTopLimitTitle);
        }
        // Converts the numeric id to its "package:type/entry" name so the exception tells which
        // view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
