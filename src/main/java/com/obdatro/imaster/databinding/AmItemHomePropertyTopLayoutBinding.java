/*
 * Binds the views of the am_item_home_property_top_layout resource to typed, non-null fields, so
 * callers can reach each child without their own ID lookups. Both inflate overloads create the
 * view tree and pass its root to bind. bind fetches every required child by ID in a fixed order
 * and builds an instance only when all of them are found. The root is held privately, returned by
 * getRoot, and also exposed as llyContainItem. A missing child ends binding with a
 * NullPointerException naming the first absent ID, so a half-filled binding never reaches a
 * caller.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class AmItemHomePropertyTopLayoutBinding implements ViewBinding {
    /**
     * The LinearLayout handed to bind; it is the same object as llyContainItem, so a change made
     * through one is seen through the other.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView companyNameTv;

    @NonNull
    public final TextView confirmTv;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final View dividerView;

    @NonNull
    public final ImageView iconIv;

    @NonNull
    public final LinearLayout linearLayout;

    /**
     * Not a child lookup: bind fills this with the root view cast to LinearLayout, so it needs no
     * ID of its own inside the layout.
     */
    @NonNull
    public final LinearLayout llyContainItem;

    @NonNull
    public final TextView riskGradeTv;

    @NonNull
    public final TextView riskTitleTv;

    @NonNull
    public final LinearLayout titleLayout;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final TextView unityTitleTv;

    @NonNull
    public final TextView unityValueTv;

    @NonNull
    public final TextView yearRateTv;

    @NonNull
    public final TextView yearTitleTv;

    private AmItemHomePropertyTopLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView companyNameTv,
            @NonNull TextView confirmTv, @NonNull LinearLayout contentLayout, @NonNull View dividerView,
            @NonNull ImageView iconIv, @NonNull LinearLayout linearLayout,
            @NonNull LinearLayout llyContainItem, @NonNull TextView riskGradeTv,
            @NonNull TextView riskTitleTv, @NonNull LinearLayout titleLayout,
            @NonNull TextView titleTv, @NonNull TextView unityTitleTv,
            @NonNull TextView unityValueTv, @NonNull TextView yearRateTv,
            @NonNull TextView yearTitleTv) {
        this.rootView = rootView;
        this.companyNameTv = companyNameTv;
        this.confirmTv = confirmTv;
        this.contentLayout = contentLayout;
        this.dividerView = dividerView;
        this.iconIv = iconIv;
        this.linearLayout = linearLayout;
        this.llyContainItem = llyContainItem;
        this.riskGradeTv = riskGradeTv;
        this.riskTitleTv = riskTitleTv;
        this.titleLayout = titleLayout;
        this.titleTv = titleTv;
        this.unityTitleTv = unityTitleTv;
        this.unityValueTv = unityValueTv;
        this.yearRateTv = yearRateTv;
        this.yearTitleTv = yearTitleTv;
    }


    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static AmItemHomePropertyTopLayoutBinding inflate(
            @NonNull LayoutInflater inflater
    ) {
        // With a null parent the new tree is returned detached, and the inflater has no container
        // from which to build the root's layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AmItemHomePropertyTopLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is false, so the inflater returns the layout's own root rather than the
        // parent, and bind always sees the LinearLayout it expects. A given parent is still used
        // to build layout parameters; attaching is done by hand below.
        View root = inflater.inflate(R.layout.am_item_home_property_top_layout, parent, false);
        if (attachToParent) {
            // When attachToParent is true the parent must be non-null, because addView is called
            // on it directly.
            parent.addView(root);
        }
        return bind(root);
    }


    @NonNull
    public static AmItemHomePropertyTopLayoutBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it holds the ID that was not found.
        int id;
        // Every successful path returns from inside this labeled block; control reaches the code
        // after it only through a break on a null lookup.
        missingId:
        {
            // Lookups run in this order and stop at the first failure; if both confirm_tv and
            // title_tv were absent, the message would name confirm_tv only.
            id = R.id.company_name_tv;
            TextView companyNameTv = ViewBindings.findChildViewById(rootView, id);
            if (companyNameTv == null) {
                break missingId;
            }

            id = R.id.confirm_tv;
            TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
            if (confirmTv == null) {
                break missingId;
            }

            id = R.id.content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.divider_view;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.icon_iv;
            ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
            if (iconIv == null) {
                break missingId;
            }

            id = R.id.linear_layout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            // Uses the root directly, so id is not changed and no null check applies; a root that
            // is not a LinearLayout fails here with a ClassCastException instead.
            LinearLayout llyContainItem = (LinearLayout) rootView;

            id = R.id.risk_grade_tv;
            TextView riskGradeTv = ViewBindings.findChildViewById(rootView, id);
            if (riskGradeTv == null) {
                break missingId;
            }

            id = R.id.risk_title_tv;
            TextView riskTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (riskTitleTv == null) {
                break missingId;
            }

            id = R.id.title_layout;
            LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.unity_title_tv;
            TextView unityTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (unityTitleTv == null) {
                break missingId;
            }

            id = R.id.unity_value_tv;
            TextView unityValueTv = ViewBindings.findChildViewById(rootView, id);
            if (unityValueTv == null) {
                break missingId;
            }

            id = R.id.year_rate_tv;
            TextView yearRateTv = ViewBindings.findChildViewById(rootView, id);
            if (yearRateTv == null) {
                break missingId;
            }

            id = R.id.year_title_tv;
            TextView yearTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (yearTitleTv == null) {
                break missingId;
            }

            // Reached only when all fourteen child lookups returned views; the root is cast again
            // for the private rootView field.
            return new AmItemHomePropertyTopLayoutBinding((LinearLayout) rootView, companyNameTv,
                    confirmTv, contentLayout, dividerView, iconIv,
                    linearLayout, llyContainItem, riskGradeTv,
                    riskTitleTv, titleLayout, titleTv,
                    unityTitleTv, unityValueTv, yearRateTv,
                    yearTitleTv);
        }
        // Turns the numeric ID back into its full resource name, of the form package:type/entry,
        // so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so callers of bind or inflate either get a fully
        // filled binding or no binding at all.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
