/*
 * Binds the hx_hangqing_bankuai_prosperity_list_item_elder layout, whose root view is the only
 * bound view, an HXUIAutoAdaptContentTextView. inflate reads the layout and hands the root to
 * bind, which stores that one view as both the root and tvItem.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.plat.android.R;

public final class HxHangqingBankuaiProsperityListItemElderBinding implements ViewBinding {
    private final HXUIAutoAdaptContentTextView rootView;
    public final HXUIAutoAdaptContentTextView tvItem;

    private HxHangqingBankuaiProsperityListItemElderBinding(HXUIAutoAdaptContentTextView rootView, HXUIAutoAdaptContentTextView tvItem) {
        this.rootView = rootView;
        this.tvItem = tvItem;
    }

    /**
     * Needs no child lookups: the view passed in is itself the text view, so the only checks are
     * for null and the cast.
     */
    public static HxHangqingBankuaiProsperityListItemElderBinding bind(View rootView) {
        // Rejected before the cast, which would otherwise let null through and return a binding
        // holding null fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the view is not an HXUIAutoAdaptContentTextView, for
        // example when a view from another layout is passed.
        HXUIAutoAdaptContentTextView tvItem = (HXUIAutoAdaptContentTextView) rootView;
        // Root and tvItem are the same object, so a change made through either one is seen through
        // the other.
        return new HxHangqingBankuaiProsperityListItemElderBinding(tvItem, tvItem);
    }

    public static HxHangqingBankuaiProsperityListItemElderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HxHangqingBankuaiProsperityListItemElderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.hx_hangqing_bankuai_prosperity_list_item_elder, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override // androidx.viewbinding.ViewBinding
    public HXUIAutoAdaptContentTextView getRoot() {
        return this.rootView;
    }
}
