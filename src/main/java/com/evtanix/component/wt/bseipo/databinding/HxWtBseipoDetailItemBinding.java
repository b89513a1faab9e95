/*
 * Binds a detail row layout that holds a label and a value view under a linear-layout root. bind
 * finds the label first, then the value, and constructs the binding only when both exist, so both
 * public fields are non-null. Otherwise it throws a NullPointerException naming the first id it
 * could not find.
 */
package com.evtanix.component.wt.bseipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIFontFitTextView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtBseipoDetailItemBinding implements ViewBinding {
    /**
     * Same object as the view passed to bind; the cast there requires an HXUILinearLayout.
     */
    @NonNull
    private final HXUILinearLayout rootView;

    @NonNull
    public final HXUITextView itemLabel;

    @NonNull
    public final HXUIFontFitTextView itemValue;

    private HxWtBseipoDetailItemBinding(@NonNull HXUILinearLayout rootView,
            @NonNull HXUITextView itemLabel, @NonNull HXUIFontFitTextView itemValue) {
        this.rootView = rootView;
        this.itemLabel = itemLabel;
        this.itemValue = itemValue;
    }

    @Override
    @NonNull
    public HXUILinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HxWtBseipoDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: null parent and no attach, so the caller adds the root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HxWtBseipoDetailItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hx_wt_bseipo_detail_item, parent, false);
        if (attachToParent) {
            // Attaching after inflation keeps the returned root as the row; a null parent with
            // attachToParent true fails here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HxWtBseipoDetailItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId:
        {
            id = R.id.item_label;
            HXUITextView itemLabel = ViewBindings.findChildViewById(rootView, id);
            if (itemLabel == null) {
                break missingId;
            }

            id = R.id.item_value;
            // Reached only after item_label was found, so a failure here always reports
            // item_value.
            HXUIFontFitTextView itemValue = ViewBindings.findChildViewById(rootView, id);
            if (itemValue == null) {
                break missingId;
            }

            return new HxWtBseipoDetailItemBinding((HXUILinearLayout) rootView, itemLabel,
                    itemValue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
