/*
 * Binds the fm_home_master_trade_list_label layout and exposes its four TextViews as public
 * fields. Callers can use it on its own through inflate. FmHomeMasterTradeListItemMainBinding also
 * applies its bind method to an included view, so a missing child here makes that outer bind fail
 * too.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class FmHomeMasterTradeListLabelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvTradeAvgPrice;

    @NonNull
    public final TextView tvTradeAvgPriceLabel;

    @NonNull
    public final TextView tvTradeTime;

    @NonNull
    public final TextView tvTradeTimeLabel;

    private FmHomeMasterTradeListLabelBinding(@NonNull ConstraintLayout rootView,
                                              @NonNull TextView tvTradeAvgPrice,
                                              @NonNull TextView tvTradeAvgPriceLabel,
                                              @NonNull TextView tvTradeTime,
                                              @NonNull TextView tvTradeTimeLabel) {
        this.rootView = rootView;
        this.tvTradeAvgPrice = tvTradeAvgPrice;
        this.tvTradeAvgPriceLabel = tvTradeAvgPriceLabel;
        this.tvTradeTime = tvTradeTime;
        this.tvTradeTimeLabel = tvTradeTimeLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FmHomeMasterTradeListLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FmHomeMasterTradeListLabelBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the inflated root rather than the parent, and
        // attaching is done by hand below. A null parent with attachToParent true throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.fm_home_master_trade_list_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FmHomeMasterTradeListLabelBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go in the order tv_trade_avg_price, tv_trade_avg_price_label, tv_trade_time,
        // tv_trade_time_label. The first null breaks out with id left at that view's id and skips
        // the rest.
        missingId: {
            id = R.id.tv_trade_avg_price;
            TextView tvTradeAvgPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvTradeAvgPrice == null) {
                break missingId;
            }

            id = R.id.tv_trade_avg_price_label;
            TextView tvTradeAvgPriceLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvTradeAvgPriceLabel == null) {
                break missingId;
            }

            id = R.id.tv_trade_time;
            TextView tvTradeTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTradeTime == null) {
                break missingId;
            }

            id = R.id.tv_trade_time_label;
            TextView tvTradeTimeLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvTradeTimeLabel == null) {
                break missingId;
            }

            // The cast assumes the root is a ConstraintLayout; a root of any other class throws
            // ClassCastException here.
            return new FmHomeMasterTradeListLabelBinding((ConstraintLayout) rootView, tvTradeAvgPrice,
                    tvTradeAvgPriceLabel, tvTradeTime, tvTradeTimeLabel);
        }
        // Example: if only tv_trade_time is missing, the message ends with the full resource name
        // of R.id.tv_trade_time.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
