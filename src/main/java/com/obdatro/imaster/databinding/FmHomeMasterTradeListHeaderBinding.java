/*
 * Wraps the fm_home_master_trade_list_header layout in an object whose public fields hold its tip
 * icon and three label TextViews. Both inflate overloads end in bind, which can also be called on
 * a view that is already inflated. bind resolves every required child in a fixed order and either
 * returns a binding with all fields set or throws, so no field of a returned binding is null.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class FmHomeMasterTradeListHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconTip;

    @NonNull
    public final TextView tvMasterNameLabel;

    @NonNull
    public final TextView tvTradeAmountLabel;

    @NonNull
    public final TextView tvTradePerLabel;

    private FmHomeMasterTradeListHeaderBinding(@NonNull ConstraintLayout rootView,
                                               @NonNull ImageView iconTip, @NonNull TextView tvMasterNameLabel,
                                               @NonNull TextView tvTradeAmountLabel,
                                               @NonNull TextView tvTradePerLabel) {
        this.rootView = rootView;
        this.iconTip = iconTip;
        this.tvMasterNameLabel = tvMasterNameLabel;
        this.tvTradeAmountLabel = tvTradeAmountLabel;
        this.tvTradePerLabel = tvTradePerLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FmHomeMasterTradeListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FmHomeMasterTradeListHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value the inflated view rather than the parent, and bind
        // needs that view. A non-null parent still supplies layout params, and attaching happens
        // below. With attachToParent true and a null parent, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fm_home_master_trade_list_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FmHomeMasterTradeListHeaderBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup, so breaking out of this labelled block leaves it
        // naming the first missing view. When several are absent, only the earliest in this order
        // is reported.
        missingId: {
            id = R.id.iconTip;
            ImageView iconTip = ViewBindings.findChildViewById(rootView, id);
            if (iconTip == null) {
                break missingId;
            }

            id = R.id.tv_master_name_label;
            TextView tvMasterNameLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvMasterNameLabel == null) {
                break missingId;
            }

            id = R.id.tv_trade_amount_label;
            TextView tvTradeAmountLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvTradeAmountLabel == null) {
                break missingId;
            }

            id = R.id.tv_trade_per_label;
            TextView tvTradePerLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvTradePerLabel == null) {
                break missingId;
            }

            return new FmHomeMasterTradeListHeaderBinding((ConstraintLayout) rootView, iconTip,
                    tvMasterNameLabel, tvTradeAmountLabel, tvTradePerLabel);
        }
        // Example: with tv_trade_amount_label absent, id keeps R.id.tv_trade_amount_label, and the
        // message becomes the fixed prefix followed by that id's full package:id/entry resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
