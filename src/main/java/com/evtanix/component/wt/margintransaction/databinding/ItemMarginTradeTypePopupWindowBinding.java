/*
 * Binds a popup-window item made of a linear-layout root and one title text view. With a single
 * required child, bind needs no labelled block: it looks the title up once and either throws with
 * its resource name or builds the holder.
 */
package com.evtanix.component.wt.margintransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class ItemMarginTradeTypePopupWindowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final HXUITextView tvTitle;

    private ItemMarginTradeTypePopupWindowBinding(@NonNull LinearLayout rootView, @NonNull HXUITextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMarginTradeTypePopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMarginTradeTypePopupWindowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent for the addView below; the inflater itself
        // is never asked to attach.
        View root = inflater.inflate(R.layout.item_margin_trade_type_popup_window, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMarginTradeTypePopupWindowBinding bind(@NonNull View rootView) {
        // The search covers only the root's children and their descendants, so tv_title must sit
        // below the root, not be the root view itself.
        int id = R.id.tv_title;
        HXUITextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Throws ClassCastException if the root is not a LinearLayout.
        return new ItemMarginTradeTypePopupWindowBinding((LinearLayout) rootView, tvTitle);
    }
}
