/*
 * Binds the hx_stock_search_item_empty layout, a root HXUILinearLayout holding an icon and a text
 * view. inflate creates the layout and passes it to bind, which looks up the icon and then the
 * text by id. It either returns a binding with both or throws naming the first id not found.
 */
package com.evtanix.component.stocksearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxStockSearchItemEmptyBinding implements ViewBinding {
    @NonNull
    private final HXUILinearLayout rootView;

    @NonNull
    public final HXUIImageView emptyIcon;

    @NonNull
    public final HXUITextView emptyText;

    private HxStockSearchItemEmptyBinding(@NonNull HXUILinearLayout rootView,
            @NonNull HXUIImageView emptyIcon, @NonNull HXUITextView emptyText) {
        this.rootView = rootView;
        this.emptyIcon = emptyIcon;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public HXUILinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HxStockSearchItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HxStockSearchItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false keeps the inflated root as the result, with any given parent supplying only
        // layout params. attachToParent true needs that parent to be non-null.
        View root = inflater.inflate(R.layout.hx_stock_search_item_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HxStockSearchItemEmptyBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.empty_icon;
            HXUIImageView emptyIcon = rootView.findViewById(id);
            if (emptyIcon == null) {
                break missingId;
            }

            id = R.id.empty_text;
            HXUITextView emptyText = rootView.findViewById(id);
            if (emptyText == null) {
                break missingId;
            }

            // The root is cast to HXUILinearLayout, which throws ClassCastException if the layout
            // root has another type.
            return new HxStockSearchItemEmptyBinding((HXUILinearLayout) rootView, emptyIcon,
                    emptyText);
        }
        // If the icon is missing, id is R.id.empty_icon and the text is not searched. If only the
        // text is missing, id is R.id.empty_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
