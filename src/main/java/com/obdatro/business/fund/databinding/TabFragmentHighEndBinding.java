/*
 * Binds the tab_fragment_high_end layout. inflate creates the view tree, and bind finds three
 * required descendants in a fixed order: an ImageView, an inner LinearLayout and a
 * NestedScrollView. A binding exists only when all three are found; otherwise bind throws with the
 * name of the first missing ID.
 */
package com.obdatro.business.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.business.fund.R;

public final class TabFragmentHighEndBinding implements ViewBinding {
    public final ImageView ivFundHighEndBannar;
    public final LinearLayout llyFundHighEnd;
    public final NestedScrollView scrollContainer;
    /**
     * This root is distinct from llyFundHighEnd, which is found by ID beneath it.
     */
    private final LinearLayout rootView;

    private TabFragmentHighEndBinding(LinearLayout rootView, ImageView ivFundHighEndBannar, LinearLayout llyFundHighEnd, NestedScrollView scrollContainer) {
        this.rootView = rootView;
        this.ivFundHighEndBannar = ivFundHighEndBannar;
        this.llyFundHighEnd = llyFundHighEnd;
        this.scrollContainer = scrollContainer;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static TabFragmentHighEndBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies LayoutParams during inflation and is added to only when attachToParent is
     * true, which then requires a non-null parent. bind runs after that addView.
     */
    public static TabFragmentHighEndBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.tab_fragment_high_end, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is reassigned before each search, so after a null result it names the view that was not
     * found. For example, with scroll_container absent, the first two lookups pass and the message
     * names scroll_container.
     */
    public static TabFragmentHighEndBinding bind(View rootView) {
        int id = R.id.iv_fund_high_end_bannar;
        ImageView ivFundHighEndBannar = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivFundHighEndBannar != null) {
            id = R.id.lly_fund_high_end;
            LinearLayout llyFundHighEnd = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llyFundHighEnd != null) {
                id = R.id.scroll_container;
                NestedScrollView scrollContainer = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
                if (scrollContainer != null) {
                    // The root is cast to LinearLayout only after all three lookups succeed, so a
                    // root of another type fails here with ClassCastException.
                    return new TabFragmentHighEndBinding((LinearLayout) rootView, ivFundHighEndBannar, llyFundHighEnd, scrollContainer);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
