/*
 * Inflates or wraps the item_acheive_stock_layout view tree and keeps typed references to its
 * LinearLayout root and six TextView children, so later reads of the fields need no tree search.
 * Both inflate overloads end in bind, which looks up each child by ID once and builds an object
 * whose fields cannot change afterwards. getRoot returns the root so it can be placed in a parent.
 * If the layout lacks any of the six IDs, bind throws rather than returning a partly filled
 * object.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class ItemAcheiveStockLayoutBinding implements ViewBinding {
    /**
     * Root of the bound tree; it is private and reachable only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvStockCode;

    @NonNull
    public final TextView tvStockDate;

    @NonNull
    public final TextView tvStockName;

    @NonNull
    public final TextView tvStockNum;

    @NonNull
    public final TextView tvStockPrice;

    @NonNull
    public final TextView tvStockWeek;

    /**
     * Private, so instances come only from bind, which has already checked every argument against
     * null.
     */
    private ItemAcheiveStockLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvStockCode,
            @NonNull TextView tvStockDate, @NonNull TextView tvStockName, @NonNull TextView tvStockNum,
            @NonNull TextView tvStockPrice, @NonNull TextView tvStockWeek) {
        this.rootView = rootView;
        this.tvStockCode = tvStockCode;
        this.tvStockDate = tvStockDate;
        this.tvStockName = tvStockName;
        this.tvStockNum = tvStockNum;
        this.tvStockPrice = tvStockPrice;
        this.tvStockWeek = tvStockWeek;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAcheiveStockLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the XML layout params of the root are not resolved against
        // any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAcheiveStockLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false even when attaching, because inflating with true would return parent
        // instead of the new root and bind would then search the wrong tree; parent is still given
        // so the root's layout params are built for it. When attachToParent is true, parent must
        // not be null or addView below fails.
        View root = inflater.inflate(R.layout.item_acheive_stock_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAcheiveStockLayoutBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step stores the ID in id before the lookup, so a failed lookup breaks out with id
        // still naming the missing view; e.g. if tv_stock_name is absent, id holds
        // R.id.tv_stock_name and the lookups for tv_stock_num onward never run.
        missingId: {
            id = R.id.tv_stock_code;
            TextView tvStockCode = ViewBindings.findChildViewById(rootView, id);
            if (tvStockCode == null) {
                break missingId;
            }

            id = R.id.tv_stock_date;
            TextView tvStockDate = ViewBindings.findChildViewById(rootView, id);
            if (tvStockDate == null) {
                break missingId;
            }

            id = R.id.tv_stock_name;
            TextView tvStockName = ViewBindings.findChildViewById(rootView, id);
            if (tvStockName == null) {
                break missingId;
            }

            id = R.id.tv_stock_num;
            TextView tvStockNum = ViewBindings.findChildViewById(rootView, id);
            if (tvStockNum == null) {
                break missingId;
            }

            id = R.id.tv_stock_price;
            TextView tvStockPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvStockPrice == null) {
                break missingId;
            }

            id = R.id.tv_stock_week;
            TextView tvStockWeek = ViewBindings.findChildViewById(rootView, id);
            if (tvStockWeek == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root throws
            // ClassCastException here, and only after all six lookups succeed.
            return new ItemAcheiveStockLayoutBinding((LinearLayout) rootView, tvStockCode, tvStockDate, tvStockName,
                    tvStockNum, tvStockPrice, tvStockWeek);
        }
        // Reached only through a break; turns the numeric ID into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
