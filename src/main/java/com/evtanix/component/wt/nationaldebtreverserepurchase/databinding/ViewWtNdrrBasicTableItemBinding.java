/*
 * Gives typed access to the views of the view_wt_ndrr_basic_table_item layout. bind looks up eight
 * auto-adapting text views, four top and four bottom, and passes them with the root to the private
 * constructor. Both inflate overloads build the tree and then go through bind, so every instance
 * has passed the same lookups. Every field is final and set once, so one binding holds the views
 * of exactly one inflated tree.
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

public final class ViewWtNdrrBasicTableItemBinding implements ViewBinding {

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

    private ViewWtNdrrBasicTableItemBinding(@NonNull HXUIConstraintLayout rootView, @NonNull HXUIAutoAdaptContentTextView tvBottom1, @NonNull HXUIAutoAdaptContentTextView tvBottom2, @NonNull HXUIAutoAdaptContentTextView tvBottom3, @NonNull HXUIAutoAdaptContentTextView tvBottom4, @NonNull HXUIAutoAdaptContentTextView tvTop1, @NonNull HXUIAutoAdaptContentTextView tvTop2, @NonNull HXUIAutoAdaptContentTextView tvTop3, @NonNull HXUIAutoAdaptContentTextView tvTop4) {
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

    /**
     * Each lookup runs only if the one before it found its view, so the first absent view ends the
     * search. Lookups go through the children of the given view, which must itself be the layout's
     * root.
     */
    @NonNull
    public static ViewWtNdrrBasicTableItemBinding bind(@NonNull View view) {
        // id is reassigned before every lookup, so it always names the view being sought. For
        // example, if tv_bottom1 through tv_top2 resolve but tv_top3 does not, id still holds
        // R.id.tv_top3 when control falls out of the nest, and the error names that view.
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
                                        // The cast assumes the given view is the
                                        // HXUIConstraintLayout root; any other root type fails
                                        // here with a ClassCastException rather than the
                                        // missing-view error.
                                        return new ViewWtNdrrBasicTableItemBinding((HXUIConstraintLayout) view, tvBottom1, tvBottom2, tvBottom3, tvBottom4, tvTop1, tvTop2, tvTop3, tvTop4);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the remembered id
        // into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ViewWtNdrrBasicTableItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ViewWtNdrrBasicTableItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent goes to the inflater with attachToRoot false, so layout params are built from
        // it without adding the view; adding happens below, so bind always receives the bare root.
        View root = layoutInflater.inflate(R.layout.view_wt_ndrr_basic_table_item, viewGroup, false);
        // viewGroup must be non-null whenever attachToParent is true, because it is dereferenced
        // here.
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
