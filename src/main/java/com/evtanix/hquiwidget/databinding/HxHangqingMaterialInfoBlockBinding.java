/*
 * Gives typed access to the material info block: a HXUIConstraintLayout root holding a stock name,
 * a price, two rise values and three Space views. bind resolves seven children by ID and throws
 * NullPointerException naming the first one missing. The inflate overloads load the layout
 * resource and delegate to bind. Because the Space views are bound as well, removing any of them
 * from the layout makes binding fail even though they display nothing.
 */
package com.evtanix.hquiwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.HXUIDigitalTextView;
import com.evtanix.plat.android.R;

/**
 * Class to represent hx_hangqing_material_info_block.
 */
        public final class
        HxHangqingMaterialInfoBlockBinding implements ViewBinding {
    /** Backing view for this class */
    @NonNull
    private final HXUIConstraintLayout rootView;

    /**
     * A Space draws nothing and only occupies room in the layout, yet bind requires it like any
     * other child.
     */
    @NonNull
    public final Space horiontalSpace;
    @NonNull
    public final HXUIAutoAdaptContentTextView tvRisePercent;
    @NonNull
    public final HXUIAutoAdaptContentTextView tvRisePrice;
    @NonNull
    public final HXUIAutoAdaptContentTextView tvStockName;
    /**
     * The price is an HXUIDigitalTextView, while the name and both rise fields are
     * HXUIAutoAdaptContentTextView.
     */
    @NonNull
    public final HXUIDigitalTextView tvStockPrice;
    @NonNull
    public final Space verticalSpace1;
    @NonNull
    public final Space verticalSpace2;

    /**
     * Private; the seven children arrive from bind already checked for null.
     */
    private HxHangqingMaterialInfoBlockBinding(@NonNull final HXUIConstraintLayout rootView,
            @NonNull final Space horiontalSpace,
            @NonNull final HXUIAutoAdaptContentTextView tvRisePercent,
            @NonNull final HXUIAutoAdaptContentTextView tvRisePrice,
            @NonNull final HXUIAutoAdaptContentTextView tvStockName,
            @NonNull final HXUIDigitalTextView tvStockPrice,
            @NonNull final Space verticalSpace1, @NonNull final Space verticalSpace2) {
        this.rootView = rootView;
        this.horiontalSpace = horiontalSpace;
        this.tvRisePercent = tvRisePercent;
        this.tvRisePrice = tvRisePrice;
        this.tvStockName = tvStockName;
        this.tvStockPrice = tvStockPrice;
        this.verticalSpace1 = verticalSpace1;
        this.verticalSpace2 = verticalSpace2;
    }

    @Override
            @NonNull
    public HXUIConstraintLayout getRoot() { return rootView; }

    @NonNull
    public static HxHangqingMaterialInfoBlockBinding bind(@NonNull final View rootView) {
        // Checks run from horiontal_space through vertical_space2 in the order written, and the
        // first missing ID stops binding with its resource name in the message.
        int id = R.id.horiontal_space;
        final Space horiontalSpace = rootView.findViewById(id);
        if (horiontalSpace == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_rise_percent;
        final HXUIAutoAdaptContentTextView tvRisePercent = rootView.findViewById(id);
        if (tvRisePercent == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_rise_price;
        final HXUIAutoAdaptContentTextView tvRisePrice = rootView.findViewById(id);
        if (tvRisePrice == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_stock_name;
        final HXUIAutoAdaptContentTextView tvStockName = rootView.findViewById(id);
        if (tvStockName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_stock_price;
        final HXUIDigitalTextView tvStockPrice = rootView.findViewById(id);
        if (tvStockPrice == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.vertical_space1;
        final Space verticalSpace1 = rootView.findViewById(id);
        if (verticalSpace1 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.vertical_space2;
        final Space verticalSpace2 = rootView.findViewById(id);
        if (verticalSpace2 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The root is cast only after every child is found; a root that is not an
        // HXUIConstraintLayout throws ClassCastException here.
        return new HxHangqingMaterialInfoBlockBinding((HXUIConstraintLayout) rootView,
                horiontalSpace, tvRisePercent, tvRisePrice, tvStockName, tvStockPrice,
                verticalSpace1, verticalSpace2);
    }

    @NonNull
    public static HxHangqingMaterialInfoBlockBinding inflate(
            @NonNull final LayoutInflater inflater) {
        // The same as inflating with a null parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HxHangqingMaterialInfoBlockBinding
            inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        final View root = inflater.inflate(
                R.layout.hx_hangqing_material_info_block, parent, false);
        // The view is added only after inflation, so parent must be non-null when attachToParent
        // is true.
        if (attachToParent) { parent.addView(root); }
        return bind(root);
    }
}
