/*
 * Binds the hx_stock_search_item_wt layout: a root HXUIConstraintLayout with a label, a code text
 * view and an auto-adapting name text view. inflate creates the layout and passes it to bind,
 * which looks up label, code and name in that order. It returns a binding holding all three, or
 * throws naming the first id missing.
 */
package com.evtanix.component.stocksearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.view.ShapeTextView;
import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

/**
 * Fields are final and set once from bind, so none of them is null.
 */
public final class HxStockSearchItemWtBinding implements ViewBinding {
    @NonNull
    private final HXUIConstraintLayout rootView;

    @NonNull
    public final ShapeTextView label;

    @NonNull
    public final HXUITextView stockcodeTv;

    @NonNull
    public final HXUIAutoAdaptContentTextView stocknameTv;

    private HxStockSearchItemWtBinding(@NonNull HXUIConstraintLayout rootView,
            @NonNull ShapeTextView label, @NonNull HXUITextView stockcodeTv,
            @NonNull HXUIAutoAdaptContentTextView stocknameTv) {
        this.rootView = rootView;
        this.label = label;
        this.stockcodeTv = stockcodeTv;
        this.stocknameTv = stocknameTv;
    }

    @Override
    @NonNull
    public HXUIConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HxStockSearchItemWtBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HxStockSearchItemWtBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout root rather than the parent, and a given
        // parent only supplies layout params. attachToParent true needs that parent to be non-null
        // for addView.
        View root = inflater.inflate(R.layout.hx_stock_search_item_wt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HxStockSearchItemWtBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.label;
            ShapeTextView label = rootView.findViewById(id);
            if (label == null) {
                break missingId;
            }

            id = R.id.stockcode_tv;
            HXUITextView stockcodeTv = rootView.findViewById(id);
            if (stockcodeTv == null) {
                break missingId;
            }

            id = R.id.stockname_tv;
            HXUIAutoAdaptContentTextView stocknameTv = rootView.findViewById(id);
            if (stocknameTv == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded. The cast throws ClassCastException if
            // the root is not an HXUIConstraintLayout.
            return new HxStockSearchItemWtBinding((HXUIConstraintLayout) rootView, label,
                    stockcodeTv, stocknameTv);
        }
        // For example, with the label found but no stockcode_tv, id is R.id.stockcode_tv,
        // stockname_tv is never searched, and the message names stockcode_tv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
