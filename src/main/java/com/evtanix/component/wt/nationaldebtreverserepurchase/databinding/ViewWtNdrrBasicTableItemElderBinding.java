/*
 * Gives typed access to the views of the view_wt_ndrr_basic_table_item_elder layout. The shape
 * matches ViewWtNdrrBasicTableItemBinding: eight auto-adapting text views, tvTop1 to tvTop4 and
 * tvBottom1 to tvBottom4, under an HXUIConstraintLayout root. Only the layout resource that
 * inflate uses differs. bind checks every view before the private constructor stores it, and both
 * inflate overloads end in bind, so no instance exists with a missing view.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.plat.android.R;

public final class ViewWtNdrrBasicTableItemElderBinding implements ViewBinding {

    @NonNull
    private final HXUIConstraintLayout rootView;

    @NonNull
    public final HXUIAutoAdaptContentTextView tvBottom1;

    @NonNull
    public final HXUIAutoAdaptContentTextView tvBottom2;

    @NonNull
    public final HXUIAutoAdaptContentTextView tvBottom3;

    @NonNull
    public final HXUIAutoAdaptContentTextView tvBottom4;

    @NonNull
    public final HXUIAutoAdaptContentTextView tvTop1;

    @NonNull
    public final HXUIAutoAdaptContentTextView tvTop2;

    @NonNull
    public final HXUIAutoAdaptContentTextView tvTop3;

    @NonNull
    public final HXUIAutoAdaptContentTextView tvTop4;

    private ViewWtNdrrBasicTableItemElderBinding(@NonNull HXUIConstraintLayout rootView, @NonNull HXUIAutoAdaptContentTextView tvBottom1, @NonNull HXUIAutoAdaptContentTextView tvBottom2, @NonNull HXUIAutoAdaptContentTextView tvBottom3, @NonNull HXUIAutoAdaptContentTextView tvBottom4, @NonNull HXUIAutoAdaptContentTextView tvTop1, @NonNull HXUIAutoAdaptContentTextView tvTop2, @NonNull HXUIAutoAdaptContentTextView tvTop3, @NonNull HXUIAutoAdaptContentTextView tvTop4) {
        this.rootView = rootView;
        this.tvBottom1 = tvBottom1;
        this.tvBottom2 = tvBottom2;
        this.tvBottom3 = tvBottom3;
        this.tvBottom4 = tvBottom4;
        this.tvTop1 = tvTop1;
        this.tvTop2 = tvTop2;
        this.tvTop3 = tvTop3;
        this.tvTop4 = tvTop4;
    }

    @NonNull
    public static ViewWtNdrrBasicTableItemElderBinding bind(@NonNull View view) {
        // The lookups are nested, so a failure skips every later one, and id keeps the id of the
        // view that was not found. If tv_bottom1 and tv_bottom2 resolve but tv_bottom3 is absent,
        // the throw below reports tv_bottom3 and never tries the four top views.
        int id = R.id.tv_bottom1;
        HXUIAutoAdaptContentTextView tvBottom1 = (HXUIAutoAdaptContentTextView) ViewBindings.findChildViewById(view, id);
        if (tvBottom1 != null) {
            id = R.id.tv_bottom2;
            HXUIAutoAdaptContentTextView tvBottom2 = (HXUIAutoAdaptContentTextView) ViewBindings.findChildViewById(view, id);
            if (tvBottom2 != null) {
                id = R.id.tv_bottom3;
                HXUIAutoAdaptContentTextView tvBottom3 = (HXUIAutoAdaptContentTextView) ViewBindings.findChildViewById(view, id);
                if (tvBottom3 != null) {
                    id = R.id.tv_bottom4;
                    HXUIAutoAdaptContentTextView tvBottom4 = (HXUIAutoAdaptContentTextView) ViewBindings.findChildViewById(view, id);
                    if (tvBottom4 != null) {
                        id = R.id.tv_top1;
                        HXUIAutoAdaptContentTextView tvTop1 = (HXUIAutoAdaptContentTextView) ViewBindings.findChildViewById(view, id);
                        if (tvTop1 != null) {
                            id = R.id.tv_top2;
                            HXUIAutoAdaptContentTextView tvTop2 = (HXUIAutoAdaptContentTextView) ViewBindings.findChildViewById(view, id);
                            if (tvTop2 != null) {
                                id = R.id.tv_top3;
                                HXUIAutoAdaptContentTextView tvTop3 = (HXUIAutoAdaptContentTextView) ViewBindings.findChildViewById(view, id);
                                if (tvTop3 != null) {
                                    id = R.id.tv_top4;
                                    HXUIAutoAdaptContentTextView tvTop4 = (HXUIAutoAdaptContentTextView) ViewBindings.findChildViewById(view, id);
                                    if (tvTop4 != null) {
                                        // Casting assumes the bound view is the layout's
                                        // constraint root; a differently typed root raises
                                        // ClassCastException here.
                                        return new ViewWtNdrrBasicTableItemElderBinding((HXUIConstraintLayout) view, tvBottom1, tvBottom2, tvBottom3, tvBottom4, tvTop1, tvTop2, tvTop3, tvTop4);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only a null lookup leads here, and the message carries the resource name of the id last
        // assigned.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ViewWtNdrrBasicTableItemElderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and no attaching, so the root is left detached and has no
        // parent-derived layout params.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ViewWtNdrrBasicTableItemElderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing viewGroup with attachToRoot false lets the inflater build matching layout params
        // while leaving the attaching to the branch below.
        View root = layoutInflater.inflate(R.layout.view_wt_ndrr_basic_table_item_elder, viewGroup, false);
        // With attachToParent true, viewGroup must not be null, or addView throws.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public HXUIConstraintLayout getRoot() {
        return this.rootView;
    }
}
