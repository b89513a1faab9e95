/*
 * Gives typed access to the views of the item_repay_security_list layout: five required TextViews
 * and a LinearLayout root. The inflate overloads produce the view tree and pass it to bind, which
 * resolves each TextView by id. bind either returns a fully populated binding or throws at the
 * first id it cannot find. The binding holds only final references, so it reflects the tree it was
 * built from for its whole life.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

/**
 * A view binding class for the layout item_repay_security_list.xml 
 * as well as simplify finding the view elements we need in this layout.
 */
public final class ItemRepaySecurityListBinding implements ViewBinding {

    /**
     * Set from the view given to bind after a cast to LinearLayout, and exposed through getRoot
     * with that narrower type.
     */
    private final LinearLayout rootView;

    public final TextView tvRepayInterest;

    public final TextView tvRepayNum;

    public final TextView tvSecurityCode;

    public final TextView tvSecurityEarnings;

    public final TextView tvSecurityName;

    private ItemRepaySecurityListBinding(LinearLayout rootView, TextView tvRepayInterest, TextView tvRepayNum, TextView tvSecurityCode, TextView tvSecurityEarnings, TextView tvSecurityName) {
        this.rootView = rootView;
        this.tvRepayInterest = tvRepayInterest;
        this.tvRepayNum = tvRepayNum;
        this.tvSecurityCode = tvSecurityCode;
        this.tvSecurityEarnings = tvSecurityEarnings;
        this.tvSecurityName = tvSecurityName;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout file item_repay_security_list.xml to get information
     * for all its views.
     */
    @NonNull
    public static ItemRepaySecurityListBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to calling the three-argument inflate with a null parent and no attaching, so
        // no addView call is made.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout file item_repay_security_list.xml to get information
     * for all its views and add the layout to the root view.
     */
    @NonNull
    public static ItemRepaySecurityListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean addToRoot) {
       	// Inflating with attachToRoot false returns the item's own root, which is what bind needs;
       	// a caller that passes true for addToRoot must also pass a non-null root, because
       	// root.addView is called on it directly.
       	final View rootView = inflater.inflate(R.layout.item_repay_security_list, root, false);
        if (addToRoot) {
            root.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Binds the given root view layout with the corresponding fields.
     */
    @NonNull
    public static ItemRepaySecurityListBinding bind(@NonNull View rootView) {
        int id;
        // A break from any step skips the remaining lookups and the constructor, leaving id at the
        // value that failed; for example, a missing tv_security_code stops the search after
        // tv_repay_interest and tv_repay_num were found.
        missingId: {
            id = R.id.tv_repay_interest;
            final TextView tvRepayInterest = ViewBindings.findChildViewById(rootView, id);
            if (tvRepayInterest == null) break missingId;

            id = R.id.tv_repay_num;
            final TextView tvRepayNum = ViewBindings.findChildViewById(rootView, id);
            if (tvRepayNum == null) break missingId;

            id = R.id.tv_security_code;
            final TextView tvSecurityCode = ViewBindings.findChildViewById(rootView, id);
            if (tvSecurityCode == null) break missingId;

            id = R.id.tv_security_earnings;
            final TextView tvSecurityEarnings = ViewBindings.findChildViewById(rootView, id);
            if (tvSecurityEarnings == null) break missingId;

            id = R.id.tv_security_name;
            final TextView tvSecurityName = ViewBindings.findChildViewById(rootView, id);
            if (tvSecurityName == null) break missingId;

            // Reached only after all five lookups returned non-null views; the LinearLayout cast
            // on the root happens here, after those checks.
            return new ItemRepaySecurityListBinding((LinearLayout) rootView, tvRepayInterest, tvRepayNum, tvSecurityCode,
                tvSecurityEarnings, tvSecurityName);
        }

        // id here is always the one assigned just before the failed lookup, and getResourceName
        // resolves it to the readable resource name used in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
