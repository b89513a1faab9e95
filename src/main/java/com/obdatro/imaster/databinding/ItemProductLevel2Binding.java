package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

/**
 * A view binding class for the layout item_product_level2.xml 
 * as well as simplify finding the view elements we need in this layout.
 */
public final class ItemProductLevel2Binding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final ImageView ivProductCheckbox;

    public final TextView tvPeriod;

    public final TextView tvPrice;

    public final ConstraintLayout viewRoot;

    private ItemProductLevel2Binding(ConstraintLayout rootView, ImageView ivProductCheckbox, TextView tvPeriod, TextView tvPrice, ConstraintLayout viewRoot) {
        this.rootView = rootView;
        this.ivProductCheckbox = ivProductCheckbox;
        this.tvPeriod = tvPeriod;
        this.tvPrice = tvPrice;
        this.viewRoot = viewRoot;
    }

    /**
     * The return type is narrowed to ConstraintLayout, which is the same object held in viewRoot.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout file item_product_level2.xml to get information
     * for all its views.
     */
    @NonNull
    public static ItemProductLevel2Binding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root element's layout_ attributes are not turned into layout
        // params.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout file item_product_level2.xml to get information
     * for all its views and add the layout to the root view.
     */
    @NonNull
    public static ItemProductLevel2Binding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean addToRoot) {
       	// attachToRoot is always false, so root only supplies layout params. Passing addToRoot
       	// true with a null root throws at addView.
       	final View rootView = inflater.inflate(R.layout.item_product_level2, root, false);
        if (addToRoot) {
            root.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Binds the given root view layout with the corresponding fields.
     */
    @NonNull
    public static ItemProductLevel2Binding bind(@NonNull View rootView) {
        int id;
        // id is updated before each search so that a break reports the first missing child. Only
        // the three child lookups can break out of this block.
        missingId: {
            id = R.id.iv_product_checkbox;
            final ImageView ivProductCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (ivProductCheckbox == null) break missingId;

            id = R.id.tv_period;
            final TextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
            if (tvPeriod == null) break missingId;

            id = R.id.tv_price;
            final TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) break missingId;

            // The root layout itself carries the view_root id
            final ConstraintLayout viewRoot = (ConstraintLayout) rootView;

            // The first and last arguments are the same object, so getRoot() and viewRoot always
            // refer to one view. Both come from a cast that fails if the root is not a
            // ConstraintLayout.
            return new ItemProductLevel2Binding((ConstraintLayout) rootView, ivProductCheckbox, tvPeriod, tvPrice,
                viewRoot);
        }

        // This is reached only by a break. Its message names the id of the first child that was
        // not found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
