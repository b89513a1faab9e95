/*
 * Binds the compenent_collateralroll_stockinfo layout to typed fields: a divider, two HXUIEditText
 * inputs and two HXUITextView labels under an HXUIRelativeLayout root. The inflate methods inflate
 * the layout and always pass the root to bind. bind finds each child by id and throws if any child
 * is missing.
 */
package com.evtanix.component.wt.margintransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUIEditText;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class CompenentCollateralrollStockinfoBinding implements ViewBinding {
    public final HXUIView divider;
    public final HXUIEditText etAmount;
    public final HXUIEditText etRollStockinfo;
    private final HXUIRelativeLayout rootView;
    public final HXUITextView tvAmount;
    public final HXUITextView tvRoll;

    private CompenentCollateralrollStockinfoBinding(HXUIRelativeLayout rootView, HXUIView divider, HXUIEditText etAmount, HXUIEditText etRollStockinfo, HXUITextView tvAmount, HXUITextView tvRoll) {
        this.rootView = rootView;
        this.divider = divider;
        this.etAmount = etAmount;
        this.etRollStockinfo = etRollStockinfo;
        this.tvAmount = tvAmount;
        this.tvRoll = tvRoll;
    }

    @Override // androidx.viewbinding.ViewBinding
    public HXUIRelativeLayout getRoot() {
        return this.rootView;
    }

    public static CompenentCollateralrollStockinfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CompenentCollateralrollStockinfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attachToRoot false so that the returned view is the
        // layout's own root and not the parent. It is attached by hand afterwards, so
        // attachToParent true with a null parent fails with a NullPointerException at addView. The
        // one-argument overload passes a null parent, so no layout params are generated from a
        // parent.
        View root = inflater.inflate(R.layout.compenent_collateralroll_stockinfo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CompenentCollateralrollStockinfoBinding bind(View rootView) {
        // id always holds the id of the view most recently looked up, so the exception below names
        // the first missing one. For example, if divider and et_amount are found but
        // et_roll_stockinfo is not, id still holds R.id.et_roll_stockinfo when the lookups stop.
        int id = R.id.divider;
        HXUIView divider = (HXUIView) ViewBindings.findChildViewById(rootView, id);
        if (divider != null) {
            id = R.id.et_amount;
            HXUIEditText etAmount = (HXUIEditText) ViewBindings.findChildViewById(rootView, id);
            if (etAmount != null) {
                id = R.id.et_roll_stockinfo;
                HXUIEditText etRollStockinfo = (HXUIEditText) ViewBindings.findChildViewById(rootView, id);
                if (etRollStockinfo != null) {
                    id = R.id.tv_amount;
                    HXUITextView tvAmount = (HXUITextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvAmount != null) {
                        id = R.id.tv_roll;
                        HXUITextView tvRoll = (HXUITextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvRoll != null) {
                            // The root must be an HXUIRelativeLayout; any other root type throws
                            // ClassCastException at this cast.
                            return new CompenentCollateralrollStockinfoBinding((HXUIRelativeLayout) rootView, divider, etAmount, etRollStockinfo, tvAmount, tvRoll);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the stored id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
