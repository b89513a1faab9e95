/*
 * Binds the hot_tab_stock_fragment layout. inflate creates the view tree, and bind fetches five
 * required descendants, checking each in turn and throwing with the ID of the first one that is
 * absent. The root LinearLayout is held twice: as the private rootView behind getRoot and as the
 * public llyHotTabStockFragment field.
 */
package com.obdatro.business.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.obdatro.business.fund.R;

public final class HotTabStockFragmentBinding implements ViewBinding {
    public final FrameLayout flHotStockView;
    public final TabLayout hotStockTablayout;
    public final FrameLayout hotStockTablayoutFramelayout;
    private final LinearLayout rootView;
    public final LinearLayout llyHotTabStockFragment;
    public final TextView tvGroupSubTitle;
    public final TextView tvGroupTitlle;

    private HotTabStockFragmentBinding(LinearLayout rootView, FrameLayout flHotStockView, TabLayout hotStockTablayout, FrameLayout hotStockTablayoutFramelayout, LinearLayout llyHotTabStockFragment, TextView tvGroupSubTitle, TextView tvGroupTitlle) {
        this.rootView = rootView;
        this.flHotStockView = flHotStockView;
        this.hotStockTablayout = hotStockTablayout;
        this.hotStockTablayoutFramelayout = hotStockTablayoutFramelayout;
        this.llyHotTabStockFragment = llyHotTabStockFragment;
        this.tvGroupSubTitle = tvGroupSubTitle;
        this.tvGroupTitlle = tvGroupTitlle;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static HotTabStockFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies LayoutParams during inflation but receives the root through addView only
     * when attachToParent is true, which then requires a non-null parent.
     */
    public static HotTabStockFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.hot_tab_stock_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HotTabStockFragmentBinding bind(View rootView) {
        int id = R.id.fl_hot_stock_view;
        FrameLayout flHotStockView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (flHotStockView != null) {
            id = R.id.hot_stock_tablayout;
            TabLayout hotStockTablayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (hotStockTablayout != null) {
                id = R.id.hot_stock_tablayout_framelayout;
                FrameLayout hotStockTablayoutFramelayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                if (hotStockTablayoutFramelayout != null) {
                    // No lookup happens here: this field is the root itself, cast to LinearLayout
                    // partway through the chain. A root of another type throws ClassCastException
                    // after the first three lookups succeed but before the text views are checked.
                    LinearLayout llyHotTabStockFragment = (LinearLayout) rootView;
                    id = R.id.tv_group_sub_title;
                    TextView tvGroupSubTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvGroupSubTitle != null) {
                        id = R.id.tv_group_titlle;
                        TextView tvGroupTitlle = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvGroupTitlle != null) {
                            // The same root object is passed as both rootView and
                            // llyHotTabStockFragment.
                            return new HotTabStockFragmentBinding(llyHotTabStockFragment, flHotStockView, hotStockTablayout, hotStockTablayoutFramelayout, llyHotTabStockFragment, tvGroupSubTitle, tvGroupTitlle);
                        }
                    }
                }
            }
        }
        // id still holds the last ID tried, which is the missing one. For example, if
        // tv_group_sub_title is absent, the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
