/*
 * Binds the view_wt_margin_trade_capital_info_value_item_elder layout: a constraint layout root
 * with a title text, a title icon and an HXUIAutoAdaptContentTextView value. Either inflate method
 * creates the tree and calls bind, or a caller binds a tree it already has; bind looks up the
 * three children once, in a fixed order, and stops with a NullPointerException naming the first
 * one absent.
 */
package com.evtanix.component.wt.margintransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class ViewWtMarginTradeCapitalInfoValueItemElderBinding implements ViewBinding {
    @NonNull
    private final HXUIConstraintLayout rootView;
    @NonNull
    public final HXUITextView titleText;
    @NonNull
    public final HXUIImageView titleTextIcon;
    @NonNull
    public final HXUIAutoAdaptContentTextView valueText;

    /**
     * Only reachable through bind, so every argument has passed a null check.
     */
    private ViewWtMarginTradeCapitalInfoValueItemElderBinding(@NonNull HXUIConstraintLayout rootView, @NonNull HXUITextView titleText, @NonNull HXUIImageView titleTextIcon, @NonNull HXUIAutoAdaptContentTextView valueText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.titleTextIcon = titleTextIcon;
        this.valueText = valueText;
    }

    @NonNull
    public static ViewWtMarginTradeCapitalInfoValueItemElderBinding bind(@NonNull View view) {
        // Reassigning id before each search keeps the failing id available to the throw; with
        // value_text alone absent, the message names value_text.
        int id = R.id.title_text;
        HXUITextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText != null) {
            id = R.id.title_text_icon;
            HXUIImageView titleTextIcon = ViewBindings.findChildViewById(view, id);
            if (titleTextIcon != null) {
                id = R.id.value_text;
                HXUIAutoAdaptContentTextView valueText = ViewBindings.findChildViewById(view, id);
                if (valueText != null) {
                    // This cast is not checked, so the layout root must be an
                    // HXUIConstraintLayout.
                    return new ViewWtMarginTradeCapitalInfoValueItemElderBinding((HXUIConstraintLayout) view, titleText, titleTextIcon, valueText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ViewWtMarginTradeCapitalInfoValueItemElderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes no parent, so the root is neither given container layout params nor attached.
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public HXUIConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewWtMarginTradeCapitalInfoValueItemElderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only for layout params; attachToRoot false makes the call return
        // the layout root that bind expects, and attachment below requires a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.view_wt_margin_trade_capital_info_value_item_elder, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
