/*
 * Gives typed access to the four text views of one stock row layout, under a constraint-layout
 * root, so callers don't look them up by id themselves. Both inflate methods end in bind, and bind
 * can also be called on a view that is already inflated. bind looks up the children in a fixed
 * order and builds the object only when all four are found. Otherwise it throws, naming the first
 * id it could not find. An instance holds only these final view references and changes nothing
 * after it is built.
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
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtIpoRemindPurchaseDialogStockItemViewBinding implements ViewBinding {
    @NonNull
    private final HXUIConstraintLayout rootView;

    @NonNull
    public final HXUITextView tvPrice;

    @NonNull
    public final HXUITextView tvStockFlag;

    @NonNull
    public final HXUITextView tvStockName;

    @NonNull
    public final HXUITextView tvTopLimit;

    private HxWtIpoRemindPurchaseDialogStockItemViewBinding(@NonNull HXUIConstraintLayout rootView,
            @NonNull HXUITextView tvPrice, @NonNull HXUITextView tvStockFlag,
            @NonNull HXUITextView tvStockName, @NonNull HXUITextView tvTopLimit) {
        this.rootView = rootView;
        this.tvPrice = tvPrice;
        this.tvStockFlag = tvStockFlag;
        this.tvStockName = tvStockName;
        this.tvTopLimit = tvTopLimit;
    }

    @Override
    @NonNull
    public HXUIConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HxWtIpoRemindPurchaseDialogStockItemViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Uses no parent and no attach, so the root gets no layout params from a container; the
        // caller must add getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HxWtIpoRemindPurchaseDialogStockItemViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, because with attach it would return the
        // parent instead of the layout's root. The parent only supplies layout params here, and
        // any attaching is done below with addView.
        View root = inflater.inflate(R.layout.hx_wt_ipo_remind_purchase_dialog_stock_item_view, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HxWtIpoRemindPurchaseDialogStockItemViewBinding bind(@NonNull View rootView) {
        // id always holds the last id tried, so after a break it names the view that was missing.
        // For example, if tv_price and tv_stock_flag are found but tv_stock_name is not, the
        // exception names tv_stock_name and tv_top_limit is never looked up.
        int id;
        missingId: {
            id = R.id.tv_price;
            HXUITextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_stock_flag;
            HXUITextView tvStockFlag = ViewBindings.findChildViewById(rootView, id);
            if (tvStockFlag == null) {
                break missingId;
            }

            id = R.id.tv_stock_name;
            HXUITextView tvStockName = ViewBindings.findChildViewById(rootView, id);
            if (tvStockName == null) {
                break missingId;
            }

            id = R.id.tv_top_limit;
            HXUITextView tvTopLimit = ViewBindings.findChildViewById(rootView, id);
            if (tvTopLimit == null) {
                break missingId;
            }

            // The cast requires the layout root to be an HXUIConstraintLayout; any other root type
            // makes bind throw ClassCastException instead of the missing-id exception.
            return new HxWtIpoRemindPurchaseDialogStockItemViewBinding((HXUIConstraintLayout) rootView,
                    tvPrice, tvStockFlag, tvStockName, tvTopLimit);
        }
        // getResourceName turns the int id into a readable "package:type/entry" string, which ends
        // in id/ and the entry name, for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
