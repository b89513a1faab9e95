/*
 * Gives typed access to the single arrow image inside the view_wt_ndrr_titlebar_back_btn_elder
 * layout, whose root is the TitleBarBackBtnElder widget. bind finds the image, and both inflate
 * overloads build the tree and pass its root through bind.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.wt.nationaldebtreverserepurchase.widget.TitleBarBackBtnElder;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.plat.android.R;

public final class ViewWtNdrrTitlebarBackBtnElderBinding implements ViewBinding {

    @NonNull
    public final HXUIImageView ivArrowLeft;

    @NonNull
    private final TitleBarBackBtnElder rootView;

    private ViewWtNdrrTitlebarBackBtnElderBinding(@NonNull TitleBarBackBtnElder rootView, @NonNull HXUIImageView ivArrowLeft) {
        this.rootView = rootView;
        this.ivArrowLeft = ivArrowLeft;
    }

    /**
     * With only one lookup, id is never reassigned, so a failure always names iv_arrow_left. The
     * given view must be a TitleBarBackBtnElder, or the cast below throws ClassCastException.
     */
    @NonNull
    public static ViewWtNdrrTitlebarBackBtnElderBinding bind(@NonNull View view) {
        int id = R.id.iv_arrow_left;
        HXUIImageView ivArrowLeft = (HXUIImageView) ViewBindings.findChildViewById(view, id);
        if (ivArrowLeft != null) {
            return new ViewWtNdrrTitlebarBackBtnElderBinding((TitleBarBackBtnElder) view, ivArrowLeft);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ViewWtNdrrTitlebarBackBtnElderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Leaves the root detached and without parent-derived layout params.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ViewWtNdrrTitlebarBackBtnElderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false, so the parent only shapes layout params; when attachToParent
        // is true, viewGroup must be non-null for the addView below.
        View root = layoutInflater.inflate(R.layout.view_wt_ndrr_titlebar_back_btn_elder, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public TitleBarBackBtnElder getRoot() {
        return this.rootView;
    }
}
