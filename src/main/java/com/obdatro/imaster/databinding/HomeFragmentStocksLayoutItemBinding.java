/*
 * Binds a stock row made of a LinearLayout root holding a name TextView and a rate TextView. The
 * inflate overloads build the home_fragment_stocks_layout_item tree, optionally attach it, then
 * rely on bind to find both text views. bind throws instead of returning a partial binding, so
 * both public fields are always set.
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

public final class HomeFragmentStocksLayoutItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView homeFragmentStockNameTv;

    @NonNull
    public final TextView homeFragmentStockRateTv;

    private HomeFragmentStocksLayoutItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView homeFragmentStockNameTv, @NonNull TextView homeFragmentStockRateTv) {
        this.rootView = rootView;
        this.homeFragmentStockNameTv = homeFragmentStockNameTv;
        this.homeFragmentStockRateTv = homeFragmentStockRateTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeFragmentStocksLayoutItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to supply layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeFragmentStocksLayoutItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false here; the optional attach below adds the root itself, and
        // passing attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.home_fragment_stocks_layout_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeFragmentStocksLayoutItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // The name view is looked up first. If it is absent, id still holds the name view's id
            // and the rate view is never searched.
            id = R.id.home_fragment_stock_name_tv;
            TextView homeFragmentStockNameTv = ViewBindings.findChildViewById(rootView, id);
            if (homeFragmentStockNameTv == null) {
                break missingId;
            }

            // Reached only after the name view was found, so a failure here reports the rate
            // view's id.
            id = R.id.home_fragment_stock_rate_tv;
            TextView homeFragmentStockRateTv = ViewBindings.findChildViewById(rootView, id);
            if (homeFragmentStockRateTv == null) {
                break missingId;
            }

            // Requires the inflated root to be a LinearLayout, as the cast throws otherwise.
            return new HomeFragmentStocksLayoutItemBinding((LinearLayout) rootView,
                    homeFragmentStockNameTv, homeFragmentStockRateTv);
        }
        // Turns the failing id into a readable resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
