/*
 * Binds a popup-window list item whose linear-layout root holds a selection image and a title.
 * inflate creates the item and optionally attaches it. bind then requires both children and fails
 * with the first missing ID's resource name.
 */
package com.evtanix.component.wt.margintransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class ItemMarginTradeContractPopupWindowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivSelect;

    @NonNull
    public final HXUITextView tvTitle;

    private ItemMarginTradeContractPopupWindowBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSelect,
            @NonNull HXUITextView tvTitle) {
        this.rootView = rootView;
        this.ivSelect = ivSelect;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMarginTradeContractPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMarginTradeContractPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given for layout params only; attachment, when requested, happens through
        // addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_margin_trade_contract_popup_window, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMarginTradeContractPopupWindowBinding bind(@NonNull View rootView) {
        int id;
        // ivSelect is checked before tvTitle, so when both are absent the message names iv_select.
        missingId: {
            id = R.id.iv_select;
            ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
                break missingId;
            }

            id = R.id.tv_title;
            HXUITextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout, otherwise ClassCastException follows both
            // successful lookups.
            return new ItemMarginTradeContractPopupWindowBinding((LinearLayout) rootView, ivSelect, tvTitle);
        }
        // Only a break from the block above reaches this, with id still holding the ID of the view
        // not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
