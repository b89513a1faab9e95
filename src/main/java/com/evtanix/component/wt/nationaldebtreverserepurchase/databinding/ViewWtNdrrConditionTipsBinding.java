/*
 * Gives typed access to the arrow image and setting text of the view_wt_ndrr_condition_tips
 * layout, whose root is the ConditionTipsView widget. bind finds the two children in order, and
 * both inflate overloads go through it.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.wt.nationaldebtreverserepurchase.widget.ConditionTipsView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class ViewWtNdrrConditionTipsBinding implements ViewBinding {

    @NonNull
    public final HXUIImageView ivArrowRight;

    @NonNull
    private final ConditionTipsView rootView;

    @NonNull
    public final HXUITextView tvSetting;

    private ViewWtNdrrConditionTipsBinding(@NonNull ConditionTipsView rootView, @NonNull HXUIImageView ivArrowRight, @NonNull HXUITextView tvSetting) {
        this.rootView = rootView;
        this.ivArrowRight = ivArrowRight;
        this.tvSetting = tvSetting;
    }

    /**
     * The image is looked up first; if it is missing, the text lookup is skipped and id still
     * names iv_arrow_right in the error.
     */
    @NonNull
    public static ViewWtNdrrConditionTipsBinding bind(@NonNull View view) {
        int id = R.id.iv_arrow_right;
        HXUIImageView ivArrowRight = (HXUIImageView) ViewBindings.findChildViewById(view, id);
        if (ivArrowRight != null) {
            id = R.id.tv_setting;
            HXUITextView tvSetting = (HXUITextView) ViewBindings.findChildViewById(view, id);
            if (tvSetting != null) {
                // The root must be a ConditionTipsView; any other root type throws
                // ClassCastException here, after both children were found.
                return new ViewWtNdrrConditionTipsBinding((ConditionTipsView) view, ivArrowRight, tvSetting);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ViewWtNdrrConditionTipsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ViewWtNdrrConditionTipsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToRoot false gives parent-based layout params without attaching;
        // attaching is left to the branch below, which needs a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.view_wt_ndrr_condition_tips, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConditionTipsView getRoot() {
        return this.rootView;
    }
}
